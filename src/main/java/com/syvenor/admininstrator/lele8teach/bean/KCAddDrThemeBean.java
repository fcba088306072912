/*
 * Bundles the same code and password pair as KCAddDrCBean with a ThemeAIDList of String ids, and
 * has no ResID.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KCAddDrThemeBean {
    private String UserCode;

    private String PassWord;
    /**
     * Stored as passed, so the caller's list is shared and null stays null.
     */
    private List<String> ThemeAIDList;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public List<String> getThemeAIDList() {
        return ThemeAIDList;
    }

    public void setThemeAIDList(List<String> themeAIDList) {
        ThemeAIDList = themeAIDList;
    }
}
