/*
 * Carries a user code, password, model ID and kind code, plus a list of ItemListBean rows, each
 * holding an item ID and three flag strings. All state is nullable strings or a list reference set
 * through setters, with nothing derived or checked. The header codes sit directly on this class
 * rather than in a nested object.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WPlanAddModelBean {

    private String UserCode;
    private String PassWord;
    private String ModelMainID;
    private String KindCode;
    /**
     * Stored as the exact list passed to setItemList, so later changes to that list show here;
     * null until set.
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

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    /**
     * The three flags are Strings rather than booleans, so whatever text is supplied is kept as is
     * and tests on them must be string comparisons.
     */
    public static class ItemListBean {

        private String ItemID;
        private String IsDay;
        private String IsWeek;
        private String IsMonth;

        public String getItemID() {
            return ItemID;
        }

        public void setItemID(String ItemID) {
            this.ItemID = ItemID;
        }

        public String getIsDay() {
            return IsDay;
        }

        public void setIsDay(String IsDay) {
            this.IsDay = IsDay;
        }

        public String getIsWeek() {
            return IsWeek;
        }

        public void setIsWeek(String IsWeek) {
            this.IsWeek = IsWeek;
        }

        public String getIsMonth() {
            return IsMonth;
        }

        public void setIsMonth(String IsMonth) {
            this.IsMonth = IsMonth;
        }
    }
}
