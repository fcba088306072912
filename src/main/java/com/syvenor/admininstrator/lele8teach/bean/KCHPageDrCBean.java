/*
 * Wraps CurriculumList, a list of entries each holding an activity title, a begin time, a class
 * name, a CreatePName, a CurriculumID and a WatchMainID, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KCHPageDrCBean {

    /**
     * Null until set, so iterate only after a null check.
     */
    private List<CurriculumListBean> CurriculumList;

    public List<CurriculumListBean> getCurriculumList() {
        return CurriculumList;
    }

    public void setCurriculumList(List<CurriculumListBean> CurriculumList) {
        this.CurriculumList = CurriculumList;
    }

    public static class CurriculumListBean {

        private String ActivityTitle;
        /**
         * BeginTime stays text; no parsing or ordering by time happens here.
         */
        private String BeginTime;
        private String ClassName;
        private String CreatePName;
        /**
         * CurriculumID and WatchMainID are independent strings; either may be null while the other
         * is set.
         */
        private String CurriculumID;
        private String WatchMainID;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getCreatePName() {
            return CreatePName;
        }

        public void setCreatePName(String CreatePName) {
            this.CreatePName = CreatePName;
        }

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }

        public String getWatchMainID() {
            return WatchMainID;
        }

        public void setWatchMainID(String WatchMainID) {
            this.WatchMainID = WatchMainID;
        }
    }
}
