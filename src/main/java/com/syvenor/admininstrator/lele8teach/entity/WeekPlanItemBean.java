/*
 * Holds a list of items, each an ItemID and ItemName string, with plain getters and setters;
 * WPlanGetItemEtity extends it to add a Return field.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class WeekPlanItemBean {

    /**
     * Null until set; getItemList hands back the same list object, not a copy.
     */
    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        private String ItemID;
        private String ItemName;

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
    }
}
