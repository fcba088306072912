/*
 * Plain holder for a list response: an instance of Return plus a list of ItemListBean rows, each
 * row carrying seven string fields. Every getter returns the stored reference and every setter
 * replaces it. Nothing is copied, parsed or checked, and a field never set stays null.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class LookSayListEntity {

    /**
     * The field shares its type's name, so inside this class the simple name Return in an
     * expression means this field, while declarations still mean the type.
     */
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

    /**
     * Each row keeps all values as text, CreateTime included, so any date or code comparison is
     * left to the caller.
     */
    public static class ItemListBean {

        private String WatchMainID;
        private String ActivityName;
        private String CreaterName;
        private String TypeCode;
        private String CreateTime;
        private String ClassName;
        private String ChildName;

        public String getWatchMainID() {
            return WatchMainID;
        }

        public void setWatchMainID(String WatchMainID) {
            this.WatchMainID = WatchMainID;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String CreaterName) {
            this.CreaterName = CreaterName;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }
    }
}
