/*
 * Bundles a user's code and password with one ResID and a list of curriculum ids, all stored and
 * returned exactly as set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KCAddDrCBean {
    private String UserCode;

    private String PassWord;
    private String ResID;
    /**
     * The setter keeps the caller's list itself, so later changes to it show here, and a null or
     * empty list is stored as given.
     */
    private List<String> CurriculumIDList;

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

    public String getResID() {
        return ResID;
    }

    public void setResID(String resID) {
        ResID = resID;
    }

    public List<String> getCurriculumIDList() {
        return CurriculumIDList;
    }

    public void setCurriculumIDList(List<String> curriculumIDList) {
        CurriculumIDList = curriculumIDList;
    }
}
