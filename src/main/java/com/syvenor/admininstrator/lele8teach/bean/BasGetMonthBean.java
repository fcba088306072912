/*
 * Wraps a list of period entries, each pairing a MonthCode with an OrderNb, both kept as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class BasGetMonthBean {

    /**
     * Null until set, and no empty list is created, so callers check for null before iterating.
     */
    private List<PeriodListBean> PeriodList;

    public List<PeriodListBean> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodListBean> PeriodList) {
        this.PeriodList = PeriodList;
    }

    public static class PeriodListBean {

        private String MonthCode;
        /**
         * OrderNb is text, so comparing two values as strings puts "10" before "9" unless they are
         * parsed as numbers first.
         */
        private String OrderNb;

        public String getMonthCode() {
            return MonthCode;
        }

        public void setMonthCode(String MonthCode) {
            this.MonthCode = MonthCode;
        }

        public String getOrderNb() {
            return OrderNb;
        }

        public void setOrderNb(String OrderNb) {
            this.OrderNb = OrderNb;
        }
    }
}
