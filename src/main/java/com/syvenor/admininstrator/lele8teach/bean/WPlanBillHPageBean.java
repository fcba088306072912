/*
 * Wraps a list of ItemListBean rows, each with nine string fields: WPlanMainID, ClassName,
 * CheckPass, OrderNb, DateBegin, DateEnd, TimeDiff, CreaterName and StatusName. The outer getter
 * returns the stored list itself. Each row is a plain holder with one setter and one getter per
 * field.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WPlanBillHPageBean {

    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    /**
     * Static nested, so rows can be created without an outer instance.
     */
    public static class ItemListBean {

        private String WPlanMainID;
        private String ClassName;
        /**
         * CheckPass is a String rather than a boolean, so callers compare it as text and must
         * handle null when it was never set.
         */
        private String CheckPass;
        private String OrderNb;
        /**
         * DateBegin, DateEnd and TimeDiff are all strings. Nothing here computes TimeDiff from the
         * two dates or checks that the three values agree.
         */
        private String DateBegin;
        private String DateEnd;
        private String TimeDiff;
        /**
         * Spelled CreaterName, matching the accessors getCreaterName and setCreaterName.
         */
        private String CreaterName;
        private String StatusName;

        public String getWPlanMainID() {
            return WPlanMainID;
        }

        public void setWPlanMainID(String WPlanMainID) {
            this.WPlanMainID = WPlanMainID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getCheckPass() {
            return CheckPass;
        }

        public void setCheckPass(String CheckPass) {
            this.CheckPass = CheckPass;
        }

        public String getOrderNb() {
            return OrderNb;
        }

        public void setOrderNb(String OrderNb) {
            this.OrderNb = OrderNb;
        }

        public String getDateBegin() {
            return DateBegin;
        }

        public void setDateBegin(String DateBegin) {
            this.DateBegin = DateBegin;
        }

        public String getDateEnd() {
            return DateEnd;
        }

        public void setDateEnd(String DateEnd) {
            this.DateEnd = DateEnd;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String TimeDiff) {
            this.TimeDiff = TimeDiff;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String CreaterName) {
            this.CreaterName = CreaterName;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }
    }
}
