/*
 * Pairs one WatchMainBean with a list of WatchSubList entries. WatchMainBean carries ActivityName,
 * CurriculumID and LikeCount; each WatchSubList entry carries ActivityType, ActivityDate,
 * StartDate, EndDate, Url, CaremaList, RoomID and WatchSubID. Every value, including LikeCount and
 * the dates, is kept as a string with no parsing or checks.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class EmulateListEntity {

    private WatchMainBean WatchMain;
    /**
     * The field and its element class are both named WatchSubList; Java tells them apart by
     * context, and the setter keeps the caller's list itself.
     */
    private List<WatchSubList> WatchSubList;

    public WatchMainBean getWatchMain() {
        return WatchMain;
    }

    public void setWatchMain(WatchMainBean WatchMain) {
        this.WatchMain = WatchMain;
    }

    public List<WatchSubList> getWatchSubList() {
        return WatchSubList;
    }

    public void setWatchSubList(List<WatchSubList> WatchSubList) {
        this.WatchSubList = WatchSubList;
    }

    public static class WatchMainBean {

        private String ActivityName;
        private String CurriculumID;
        /**
         * LikeCount is a String, so counting or comparing it numerically requires parsing, and a
         * null or non-numeric value must be handled by the caller.
         */
        private String LikeCount;

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
        }

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String LikeCount) {
            this.LikeCount = LikeCount;
        }
    }

    public static class WatchSubList {

        private String ActivityType;
        private String ActivityDate;
        private String Url;
        private String EndDate;
        /**
         * CaremaList is held as a single String, not a collection; this class does not split it.
         */
        private String CaremaList;
        /**
         * StartDate and EndDate are free-form strings; nothing here checks their format or that
         * one comes before the other.
         */
        private String StartDate;
        private String RoomID;
        private String WatchSubID;

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String ActivityType) {
            this.ActivityType = ActivityType;
        }

        public String getActivityDate() {
            return ActivityDate;
        }

        public void setActivityDate(String ActivityDate) {
            this.ActivityDate = ActivityDate;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getCaremaList() {
            return CaremaList;
        }

        public void setCaremaList(String CaremaList) {
            this.CaremaList = CaremaList;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String RoomID) {
            this.RoomID = RoomID;
        }

        public String getWatchSubID() {
            return WatchSubID;
        }

        public void setWatchSubID(String WatchSubID) {
            this.WatchSubID = WatchSubID;
        }
    }
}
