/*
 * Wraps a list of ItemListBean rows, each with an ItemID, an ItemName and three flags, IsDay,
 * IsWeek and IsMonth.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WPlanGetModelBean {

    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        /**
         * The three Is fields are Strings, not booleans, so their values are stored and read back
         * as text. Callers must compare them as text and allow for null. Each flag is set on its
         * own, and nothing here keeps the three consistent with one another.
         */
        private String IsMonth;
        private String ItemID;
        private String ItemName;
        private String IsDay;
        private String IsWeek;

        public String getIsMonth() {
            return IsMonth;
        }

        public void setIsMonth(String IsMonth) {
            this.IsMonth = IsMonth;
        }

        public String getItemID() {
            return ItemID;
        }

        public void setItemID(String ItemID) {
            this.ItemID = ItemID;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getIsDay() {
            return IsDay;
        }

        public void setIsDay(String IsDay) {
            this.IsDay = IsDay;
        }

        public String getIsWeek() {
            return IsWeek;
        }

        public void setIsWeek(String IsWeek) {
            this.IsWeek = IsWeek;
        }
    }
}
