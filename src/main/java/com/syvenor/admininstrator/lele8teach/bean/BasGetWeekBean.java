/*
 * Wraps a list of week entries, each with a WeekCode, an OrderNb string and a DayList of strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class BasGetWeekBean {

    private List<PeriodListBean> PeriodList;

    public List<PeriodListBean> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodListBean> PeriodList) {
        this.PeriodList = PeriodList;
    }

    public static class PeriodListBean {

        private String WeekCode;
        private String OrderNb;
        /**
         * The setter stores the caller's list itself, not a copy, so later changes to that list
         * show through getDayList; it is null until set.
         */
        private List<String> DayList;

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }

        public String getOrderNb() {
            return OrderNb;
        }

        public void setOrderNb(String OrderNb) {
            this.OrderNb = OrderNb;
        }

        public List<String> getDayList() {
            return DayList;
        }

        public void setDayList(List<String> DayList) {
            this.DayList = DayList;
        }
    }
}
