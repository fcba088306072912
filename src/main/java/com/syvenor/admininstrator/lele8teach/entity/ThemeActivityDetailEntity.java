/*
 * Pairs a Return object with a list of stages, each stage being three Strings (StageTitle,
 * CurriculumID, ActivityStageName), all reached through plain getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class ThemeActivityDetailEntity {

    /**
     * Null until setReturn is called.
     */
    private Return Return;
    /**
     * Null, not empty, until setStageList is called.
     */
    private List<StageListBean> StageList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<StageListBean> getStageList() {
        return StageList;
    }

    public void setStageList(List<StageListBean> StageList) {
        this.StageList = StageList;
    }

    public static class StageListBean {

        private String StageTitle;
        /**
         * An ID kept as a String, so no numeric range or format is checked.
         */
        private String CurriculumID;
        private String ActivityStageName;

        public String getStageTitle() {
            return StageTitle;
        }

        public void setStageTitle(String StageTitle) {
            this.StageTitle = StageTitle;
        }

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }

        public String getActivityStageName() {
            return ActivityStageName;
        }

        public void setActivityStageName(String ActivityStageName) {
            this.ActivityStageName = ActivityStageName;
        }
    }
}
