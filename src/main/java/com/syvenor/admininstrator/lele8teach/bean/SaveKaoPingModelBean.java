/*
 * Carries a rating model to save: a user code, password, post and kind codes, a ModelMainID, and a
 * list of ItemListBean rows. Each row holds an item code, name, value, content, selection flag and
 * order. All of these are strings, stored exactly as set and null until set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class SaveKaoPingModelBean {

    private String UserCode;
    private String PassWord;
    private String PostCode;
    private String KindCode;
    private String ModelMainID;
    /**
     * The list is held by reference. getItemList returns the same list the caller passed, so edits
     * made through either are shared.
     */
    private List<ItemListBean> ItemList;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getModelMainID() {
        return ModelMainID;
    }

    public void setModelMainID(String ModelMainID) {
        this.ModelMainID = ModelMainID;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        private String RaItemCode;
        private String RaItemName;
        private String RaItemValue;
        private String RaItemContent;
        /**
         * IsSelect is text, not a boolean, so any value can be stored in it.
         */
        private String IsSelect;
        /**
         * RaItemOrder is a String. Sorting rows by it as text puts "10" before "9" unless the
         * reader parses it as a number first.
         */
        private String RaItemOrder;

        public String getRaItemCode() {
            return RaItemCode;
        }

        public void setRaItemCode(String RaItemCode) {
            this.RaItemCode = RaItemCode;
        }

        public String getRaItemName() {
            return RaItemName;
        }

        public void setRaItemName(String RaItemName) {
            this.RaItemName = RaItemName;
        }

        public String getRaItemValue() {
            return RaItemValue;
        }

        public void setRaItemValue(String RaItemValue) {
            this.RaItemValue = RaItemValue;
        }

        public String getRaItemContent() {
            return RaItemContent;
        }

        public void setRaItemContent(String RaItemContent) {
            this.RaItemContent = RaItemContent;
        }

        public String getIsSelect() {
            return IsSelect;
        }

        public void setIsSelect(String IsSelect) {
            this.IsSelect = IsSelect;
        }

        public String getRaItemOrder() {
            return RaItemOrder;
        }

        public void setRaItemOrder(String RaItemOrder) {
            this.RaItemOrder = RaItemOrder;
        }
    }
}
