/*
 * Wraps a list of items, each holding an image URL, an activity title, a CreatePName string and a
 * CurriculumID, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class HPageOneBBean {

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

        private String ImageUrl;
        private String ActivityTitle;
        private String CreatePName;
        /**
         * CurriculumID is a String, so checks for equality must use equals, not ==.
         */
        private String CurriculumID;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public String getCreatePName() {
            return CreatePName;
        }

        public void setCreatePName(String CreatePName) {
            this.CreatePName = CreatePName;
        }

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }
    }
}
