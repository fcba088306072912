/*
 * Wraps a list of WeekSumLBean rows, each with WeekCode, StatusName, CreateTime and WeekSumCode
 * strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WeekBillBean2 {

    private List<WeekSumLBean> WeekSumL;

    public List<WeekSumLBean> getWeekSumL() {
        return WeekSumL;
    }

    public void setWeekSumL(List<WeekSumLBean> WeekSumL) {
        this.WeekSumL = WeekSumL;
    }

    /**
     * This WeekSumLBean is a different type from WeekSummyListBean.WeekSumLBean despite the shared
     * simple name, and the two have different fields. Code that imports both must qualify each one
     * by its outer class.
     */
    public static class WeekSumLBean {

        private String WeekCode;
        private String StatusName;
        private String CreateTime;
        private String WeekSumCode;

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getWeekSumCode() {
            return WeekSumCode;
        }

        public void setWeekSumCode(String WeekSumCode) {
            this.WeekSumCode = WeekSumCode;
        }
    }
}
