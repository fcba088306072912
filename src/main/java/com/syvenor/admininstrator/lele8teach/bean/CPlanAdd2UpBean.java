/*
 * Wraps a ParameterBean together with a CPlanBean; the CPlanBean holds an activity title and a
 * list of ATargetBean entries, each with its own list of AssCode strings. A caller can build it
 * bottom-up: fill each ATargetBean, collect them into a List, pass that list to setATarget, then
 * attach the CPlanBean and ParameterBean to the outer object.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CPlanAdd2UpBean {

    private CPlanBean CPlan;

    private ParameterBean Parameter;

    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public CPlanBean getCPlan() {
        return CPlan;
    }

    public void setCPlan(CPlanBean CPlan) {
        this.CPlan = CPlan;
    }

    public static class CPlanBean {
        private String ActivityTitle;

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * through getATarget. The field is null until set, so iterating over it needs a null
         * check.
         */
        private List<ATargetBean> ATarget;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public List<ATargetBean> getATarget() {
            return ATarget;
        }

        public void setATarget(List<ATargetBean> ATarget) {
            this.ATarget = ATarget;
        }

        public static class ATargetBean {
            private String ATargetCode;
            private String ATargetName;
            /**
             * AssCode is a list of plain code strings. In CPlanBillBean, by contrast, each target
             * group carries AssListBean objects that hold both a code and a name.
             */
            private List<String> AssCode;
            private String CTargetCode;

            public String getCTargetCode() {
                return CTargetCode;
            }

            public void setCTargetCode(String CTargetCode) {
                this.CTargetCode = CTargetCode;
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

            public List<String> getAssCode() {
                return AssCode;
            }

            public void setAssCode(List<String> AssCode) {
                this.AssCode = AssCode;
            }
        }
    }

    /**
     * Extends the three-field parameter set with Step and SourceID; both are Strings and start
     * null.
     */
    public static class ParameterBean {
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
