/*
 * Two-part holder: a Parameter object with five strings, and a CPlan with an ActivityTitle and a
 * list of ATarget entries. Each ATarget carries codes, a name and a list of AssCode strings. CPlan
 * and Parameter are inner, not static, classes, and ATarget is inner to CPlan, so each instance is
 * tied to an enclosing object.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class StepTwoPostEntity {

    /**
     * Field names equal their type names, so inside this class Parameter and CPlan in an
     * expression mean these fields.
     */
    private Parameter Parameter;
    private CPlan CPlan;

    public Parameter getParameter() {
        return Parameter;
    }

    public void setParameter(Parameter Parameter) {
        this.Parameter = Parameter;
    }

    public CPlan getCPlan() {
        return CPlan;
    }

    public void setCPlan(CPlan CPlan) {
        this.CPlan = CPlan;
    }

    /**
     * Being non-static, a CPlan can only be created from a StepTwoPostEntity instance, as
     * outer.new CPlan(), and it keeps a hidden reference to that instance.
     */
    public class CPlan {

        private String ActivityTitle;
        private ArrayList<ATarget> ATarget;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public ArrayList<ATarget> getATarget() {
            return ATarget;
        }

        public void setATarget(ArrayList<ATarget> ATarget) {
            this.ATarget = ATarget;
        }

        /**
         * Creating an ATarget needs a CPlan instance, as plan.new ATarget(). AssCode is a list of
         * strings, unlike StepTwo_Entity, where each target holds AssIndex objects.
         */
        public class ATarget {

            private String CTargetCode;
            private ArrayList<String> AssCode;
            private String ATargetCode;
            private String ATargetName;

            public String getCTargetCode() {
                return CTargetCode;
            }

            public void setCTargetCode(String CTargetCode) {
                this.CTargetCode = CTargetCode;
            }

            public ArrayList<String> getAssCode() {
                return AssCode;
            }

            public void setAssCode(ArrayList<String> AssCode) {
                this.AssCode = AssCode;
            }

            public String getATargetCode() {
                return ATargetCode;
            }

            public void setATargetCode(String ATargetCode) {
                this.ATargetCode = ATargetCode;
            }

            public String getATargetName() {
                return ATargetName;
            }

            public void setATargetName(String ATargetName) {
                this.ATargetName = ATargetName;
            }
        }
    }

    /**
     * Also non-static, so it too needs an enclosing StepTwoPostEntity. Step is a string, so any
     * numeric use of it is up to the caller.
     */
    public class Parameter {

        private String UserCode;
        private String PassWord;
        private String ID;
        private String Step;
        private String SourceID;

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

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getStep() {
            return Step;
        }

        public void setStep(String Step) {
            this.Step = Step;
        }

        public String getSourceID() {
            return SourceID;
        }

        public void setSourceID(String SourceID) {
            this.SourceID = SourceID;
        }
    }
}
