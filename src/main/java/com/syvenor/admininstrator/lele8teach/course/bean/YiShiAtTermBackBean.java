/*
 * Pairs a Return status with a list of ItemListBean rows, each holding a ChildCode, a ChildName
 * and an AneCounts value, all as strings. The setters store the given objects as they are, so the
 * list passed to setItemList is the same one getItemList later returns.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class YiShiAtTermBackBean {

    private Return Return;
    private List<ItemListBean> ItemList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        /**
         * Kept as a String, so any arithmetic on it needs parsing first, and a null or non-numeric
         * value must be handled by the caller.
         */
        private String AneCounts;
        private String ChildCode;
        private String ChildName;

        public String getAneCounts() {
            return AneCounts;
        }

        public void setAneCounts(String AneCounts) {
            this.AneCounts = AneCounts;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }
    }
}
