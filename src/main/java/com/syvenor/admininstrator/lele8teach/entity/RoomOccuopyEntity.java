/*
 * Holds a list of DataBean rows, each giving an ActivityDate with a StartDate and an EndDate, all
 * as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class RoomOccuopyEntity {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Distinct from RoomEntity.DataBean despite the same simple name, so imports must pick the
     * right outer class.
     */
    public static class DataBean {

        private String ActivityDate;
        /**
         * Start and end are plain text; nothing here orders or compares them.
         */
        private String StartDate;
        private String EndDate;

        public String getActivityDate() {
            return ActivityDate;
        }

        public void setActivityDate(String ActivityDate) {
            this.ActivityDate = ActivityDate;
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
    }
}
