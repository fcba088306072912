/*
 * Wraps a list of items, each holding a ResID, an image URL, a ResTitle, a CreaterName and a
 * ResRemark, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KCHPageDrBean {

    /**
     * Null until set; no empty list is created.
     */
    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        /**
         * Shares the field name ResID with KCAddDrBean, but the two classes are unrelated types
         * and neither converts to the other.
         */
        private String ResID;
        private String ImageUrl;
        private String ResTitle;
        private String CreaterName;
        /**
         * ResRemark is free text that is stored without any check.
         */
        private String ResRemark;

        public String getResID() {
            return ResID;
        }

        public void setResID(String ResID) {
            this.ResID = ResID;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getResTitle() {
            return ResTitle;
        }

        public void setResTitle(String ResTitle) {
            this.ResTitle = ResTitle;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String CreaterName) {
            this.CreaterName = CreaterName;
        }

        public String getResRemark() {
            return ResRemark;
        }

        public void setResRemark(String ResRemark) {
            this.ResRemark = ResRemark;
        }
    }
}
