/*
 * Wraps a list of items, each with DRTypeName and DRTypeCode behind accessors, plus DRTypeCName
 * and DRTypeCCode as public fields.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class DrTypeListBean {

    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        private String DRTypeName;
        private String DRTypeCode;
        /**
         * These two fields are public with no getters or setters, so callers read and write them
         * directly on the object.
         */
        public String DRTypeCName;
        public String DRTypeCCode;

        public String getDRTypeName() {
            return DRTypeName;
        }

        public void setDRTypeName(String DRTypeName) {
            this.DRTypeName = DRTypeName;
        }

        public String getDRTypeCode() {
            return DRTypeCode;
        }

        public void setDRTypeCode(String DRTypeCode) {
            this.DRTypeCode = DRTypeCode;
        }
    }
}
