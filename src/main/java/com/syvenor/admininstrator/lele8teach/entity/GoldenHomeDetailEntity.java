/*
 * Holds a list of VideoList entries, each with ActivityType, Url, ActivityDate, StartDate,
 * EndDate, CaremaList, RoomID, WatchSubID, FOrder and TOrder. Every value is a String with no
 * parsing, defaults or checks, and setVideoList stores the caller's list itself rather than a
 * copy.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class GoldenHomeDetailEntity {

    /**
     * The field and its element class are both named VideoList; Java resolves each use by context.
     */
    private List<VideoList> VideoList;

    public List<VideoList> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<VideoList> VideoList) {
        this.VideoList = VideoList;
    }

    public static class VideoList {

        private String ActivityType;
        private String Url;
        private String ActivityDate;
        /**
         * EndDate and StartDate are unparsed strings; no order between them is enforced here.
         */
        private String EndDate;
        private String StartDate;
        /**
         * CaremaList is a single String, not a collection.
         */
        private String CaremaList;
        private String RoomID;
        private String WatchSubID;
        /**
         * FOrder and TOrder are strings, so comparing them directly compares text: "10" sorts
         * before "9" unless the values are parsed first.
         */
        private String FOrder;
        private String TOrder;

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String ActivityType) {
            this.ActivityType = ActivityType;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getActivityDate() {
            return ActivityDate;
        }

        public void setActivityDate(String ActivityDate) {
            this.ActivityDate = ActivityDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getCaremaList() {
            return CaremaList;
        }

        public void setCaremaList(String CaremaList) {
            this.CaremaList = CaremaList;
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

        public String getFOrder() {
            return FOrder;
        }

        public void setFOrder(String FOrder) {
            this.FOrder = FOrder;
        }

        public String getTOrder() {
            return TOrder;
        }

        public void setTOrder(String TOrder) {
            this.TOrder = TOrder;
        }
    }
}
