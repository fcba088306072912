/*
 * Holds a user code and password, a class code, a curriculum ID and a list of child codes, with
 * plain getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class Label_entity {
    private String UserCode;
    private String PassWord;
    private String ClassCode;
    private String CurriculumID;
    /**
     * Null until set; the setter keeps the caller's list reference, so later edits to that list
     * change what this object holds.
     */
    private List<String> ChildCodeList;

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

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getCurriculumID() {
        return CurriculumID;
    }

    public void setCurriculumID(String CurriculumID) {
        this.CurriculumID = CurriculumID;
    }

    public List<String> getChildCodeList() {
        return ChildCodeList;
    }

    public void setChildCodeList(List<String> ChildCodeList) {
        this.ChildCodeList = ChildCodeList;
    }
}
