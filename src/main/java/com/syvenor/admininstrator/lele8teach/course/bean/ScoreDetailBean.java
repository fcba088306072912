/*
 * Holds only a list of entries, each with a ServiceName, an Accumulate value and a BillDate, all
 * stored as strings. It has no Return status.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class ScoreDetailBean {

    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        private String ServiceName;
        /**
         * Accumulate and BillDate are strings, so sorting by date or summing values means parsing
         * them first. Comparing "9" with "10" as strings, for example, puts "10" first.
         */
        private String Accumulate;
        private String BillDate;

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String ServiceName) {
            this.ServiceName = ServiceName;
        }

        public String getAccumulate() {
            return Accumulate;
        }

        public void setAccumulate(String Accumulate) {
            this.Accumulate = Accumulate;
        }

        public String getBillDate() {
            return BillDate;
        }

        public void setBillDate(String BillDate) {
            this.BillDate = BillDate;
        }
    }
}
