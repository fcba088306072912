/*
 * Holds one CPlan with an ActivityTitle and a list of ATarget entries. Each ATarget has a
 * CTargetName and CTargetCode, an ATargetName and ATargetCode, and a list of AssIndex pairs of
 * MName and MCode. All nested classes are static, so each can be created on its own, unlike the
 * inner classes of StepTwoPostEntity.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class StepTwo_Entity {

    private CPlan CPlan;

    public CPlan getCPlan() {
        return CPlan;
    }

    public void setCPlan(CPlan CPlan) {
        this.CPlan = CPlan;
    }

    public static class CPlan {

        private String ActivityTitle;
        /**
         * Declared as List, while the post-side classes use ArrayList, so copying targets between
         * them needs a new ArrayList.
         */
        private List<ATarget> ATarget;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public List<ATarget> getATarget() {
            return ATarget;
        }

        public void setATarget(List<ATarget> ATarget) {
            this.ATarget = ATarget;
        }

        /**
         * Keeps CTargetName alongside the codes, a field the ATarget in StepTwoPostEntity lacks.
         * getAssIndex returns the stored list itself, so edits through it change this entry.
         */
        public static class ATarget {

            private String CTargetName;
            private String CTargetCode;
            private String ATargetCode;
            private String ATargetName;
            private List<AssIndex> AssIndex;

            public String getCTargetName() {
                return CTargetName;
            }

            public void setCTargetName(String CTargetName) {
                this.CTargetName = CTargetName;
            }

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

            public List<AssIndex> getAssIndex() {
                return AssIndex;
            }

            public void setAssIndex(List<AssIndex> AssIndex) {
                this.AssIndex = AssIndex;
            }

            /**
             * Each AssIndex holds one MName with one MCode, both strings and null until set.
             */
            public static class AssIndex {

                private String MName;
                private String MCode;

                public String getMName() {
                    return MName;
                }

                public void setMName(String MName) {
                    this.MName = MName;
                }

                public String getMCode() {
                    return MCode;
                }

                public void setMCode(String MCode) {
                    this.MCode = MCode;
                }
            }
        }
    }
}
