/*
 * Wraps one KindCheckBean holding five String fields (PlanState, KindCheck, KindCheckTime,
 * KindCheckerName, ActivityTitle), all reached through plain getters and setters with no
 * validation.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class TeacherFeedBackGetEntity {

    /**
     * Null until setKindCheck is called, so anyone reading through getKindCheck must handle a
     * missing bean.
     */
    private KindCheckBean KindCheck;

    public KindCheckBean getKindCheck() {
        return KindCheck;
    }

    public void setKindCheck(KindCheckBean KindCheck) {
        this.KindCheck = KindCheck;
    }

    public static class KindCheckBean {

        private String PlanState;
        /**
         * Shares its name with the outer field KindCheck but is a String here, not a bean; the two
         * are separate values.
         */
        private String KindCheck;
        /**
         * Kept as raw text; no date format is applied or checked in this class.
         */
        private String KindCheckTime;
        private String KindCheckerName;
        private String ActivityTitle;

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String PlanState) {
            this.PlanState = PlanState;
        }

        public String getKindCheck() {
            return KindCheck;
        }

        public void setKindCheck(String KindCheck) {
            this.KindCheck = KindCheck;
        }

        public String getKindCheckTime() {
            return KindCheckTime;
        }

        public void setKindCheckTime(String KindCheckTime) {
            this.KindCheckTime = KindCheckTime;
        }

        public String getKindCheckerName() {
            return KindCheckerName;
        }

        public void setKindCheckerName(String KindCheckerName) {
            this.KindCheckerName = KindCheckerName;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }
    }
}
