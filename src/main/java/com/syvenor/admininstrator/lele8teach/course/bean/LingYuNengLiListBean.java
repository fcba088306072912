/*
 * Holds only a list of entries, each with one FieldCapCode. Unlike most replies here, it has no
 * Return status.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class LingYuNengLiListBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        private String FieldCapCode;

        public String getFieldCapCode() {
            return FieldCapCode;
        }

        public void setFieldCapCode(String FieldCapCode) {
            this.FieldCapCode = FieldCapCode;
        }
    }
}
