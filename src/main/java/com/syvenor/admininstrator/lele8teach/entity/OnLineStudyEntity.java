/*
 * Pairs one StudyOLMainBean, which carries only a StudyTitle, with a list of StudyOLSubBean rows
 * of seven string fields. Nothing is parsed: dates, types, CaremaList and Url stay as raw text for
 * the caller to interpret. Getters return and setters replace the stored references.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class OnLineStudyEntity {

    private StudyOLMainBean StudyOLMain;
    /**
     * Null until set; the setter keeps the caller's list rather than a copy, so later changes to
     * that list show through the getter.
     */
    private List<StudyOLSubBean> StudyOLSubList;

    public StudyOLMainBean getStudyOLMain() {
        return StudyOLMain;
    }

    public void setStudyOLMain(StudyOLMainBean StudyOLMain) {
        this.StudyOLMain = StudyOLMain;
    }

    public List<StudyOLSubBean> getStudyOLSubList() {
        return StudyOLSubList;
    }

    public void setStudyOLSubList(List<StudyOLSubBean> StudyOLSubList) {
        this.StudyOLSubList = StudyOLSubList;
    }

    public static class StudyOLMainBean {

        private String StudyTitle;

        public String getStudyTitle() {
            return StudyTitle;
        }

        public void setStudyTitle(String StudyTitle) {
            this.StudyTitle = StudyTitle;
        }
    }

    public static class StudyOLSubBean {

        private String ActivityDate;
        private String ActivityType;
        /**
         * CaremaList is a single String, not a list type, so any splitting into entries happens
         * outside this class.
         */
        private String CaremaList;
        private String ContentTitle;
        /**
         * StartDate and EndDate are independent strings; no check here keeps the start before the
         * end.
         */
        private String StartDate;
        private String EndDate;
        private String Url;

        public String getActivityDate() {
            return ActivityDate;
        }

        public void setActivityDate(String ActivityDate) {
            this.ActivityDate = ActivityDate;
        }

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String ActivityType) {
            this.ActivityType = ActivityType;
        }

        public String getCaremaList() {
            return CaremaList;
        }

        public void setCaremaList(String CaremaList) {
            this.CaremaList = CaremaList;
        }

        public String getContentTitle() {
            return ContentTitle;
        }

        public void setContentTitle(String ContentTitle) {
            this.ContentTitle = ContentTitle;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
