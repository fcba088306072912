/*
 * Bundles a user code, password and kind code with a list of item ID strings; each setter stores
 * exactly the value it is given.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WPlanDelItemBean {

    private String UserCode;
    private String PassWord;
    private String KindCode;
    /**
     * Holds plain string IDs, not item objects; the list reference is stored directly, and it
     * stays null until set, so an unset list and an empty one are distinct states.
     */
    private List<String> ItemIDList;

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

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public List<String> getItemIDList() {
        return ItemIDList;
    }

    public void setItemIDList(List<String> ItemIDList) {
        this.ItemIDList = ItemIDList;
    }
}
