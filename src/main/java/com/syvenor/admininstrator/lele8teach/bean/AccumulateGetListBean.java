/*
 * Holds a points listing grouped by child. The top level has a list of children, each with a name
 * and a list of service entries. Each entry has a score, a bill date and a service name, all
 * stored as strings. Every field starts null and is filled only through its setter.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class AccumulateGetListBean {

    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    /**
     * One child in the listing, pairing the child's name with that child's service entries.
     */
    public static class ItemListBean {

        private List<ServiceListBean> ServiceList;
        private String ChildName;

        public List<ServiceListBean> getServiceList() {
            return ServiceList;
        }

        public void setServiceList(List<ServiceListBean> ServiceList) {
            this.ServiceList = ServiceList;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        /**
         * One scored service; the score is kept as text, not as a number.
         */
        public static class ServiceListBean {

            private String Accumulate;
            private String BillDate;
            private String ServiceName;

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

            public String getServiceName() {
                return ServiceName;
            }

            public void setServiceName(String ServiceName) {
                this.ServiceName = ServiceName;
            }
        }
    }
}
