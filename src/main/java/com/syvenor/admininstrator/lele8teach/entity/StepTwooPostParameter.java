/*
 * Same two-part shape as StepTwoPostEntity, a Parameter and a CPlan, with fewer fields: Parameter
 * has no SourceID, and each ATargetBean keeps only AssCode, ATargetName and CTargetCode. CPlan,
 * ATargetBean and Parameter are inner, not static, classes, so each instance needs an enclosing
 * one.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class StepTwooPostParameter {

    /**
     * Fields share their types' names, so Parameter and CPlan in an expression here mean the
     * fields.
     */
    private Parameter Parameter;
    private CPlan CPlan;

    public Parameter getParameter() {
        return Parameter;
    }

    public void setParameter(Parameter Parameter) {
        this.Parameter = Parameter;
    }

    /**
     * The CPlan accessors are spelled getcPlan and setcPlan, with a lowercase c, so callers must
     * use that spelling, unlike getCPlan in StepTwoPostEntity.
     */
    public CPlan getcPlan() {
        return CPlan;
    }

    public void setcPlan(CPlan CPlan) {
        this.CPlan = CPlan;
    }

    public class CPlan {

        private String ActivityTitle;
        private ArrayList<ATargetBean> ATarget;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public ArrayList<ATargetBean> getATarget() {
            return ATarget;
        }

        public void setATarget(ArrayList<ATargetBean> ATarget) {
            this.ATarget = ATarget;
        }

        /**
         * Needs a CPlan to create, as plan.new ATargetBean(). AssCode is a list of strings, and
         * there is no ATargetCode field here.
         */
        public class ATargetBean {

            private ArrayList<String> AssCode;
            private String ATargetName;
            private String CTargetCode;

            public ArrayList<String> getAssCode() {
                return AssCode;
            }

            public void setAssCode(ArrayList<String> AssCode) {
                this.AssCode = AssCode;
            }

            public String getATargetName() {
                return ATargetName;
            }

            public void setATargetName(String ATargetName) {
                this.ATargetName = ATargetName;
            }

            public String getCTargetCode() {
                return CTargetCode;
            }

            public void setCTargetCode(String CTargetCode) {
                this.CTargetCode = CTargetCode;
            }
        }
    }

    /**
     * Needs an enclosing StepTwooPostParameter instance; it holds four strings, with Step kept as
     * text.
     */
    public class Parameter {

        private String ID;
        private String UserCode;
        private String PassWord;
        private String Step;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public String getStep() {
            return Step;
        }

        public void setStep(String Step) {
            this.Step = Step;
        }
    }
}
