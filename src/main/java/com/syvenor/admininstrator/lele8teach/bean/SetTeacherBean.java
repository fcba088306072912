/*
 * Bundles UserCode, PassWord, TypeCode and NewClassCode strings with a HashSet of strings named
 * TeacherList.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.HashSet;

public class SetTeacherBean {

    private String UserCode;
    private String PassWord;
    private String TypeCode;
    private String NewClassCode;
    /**
     * As a HashSet it stores each distinct string once, so adding the same code twice leaves one
     * entry. Iteration order is not defined and can differ from insertion order. The getter
     * returns the set itself, so a caller that adds to it changes this object.
     */
    private HashSet<String> TeacherList;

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

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = TypeCode;
    }

    public String getNewClassCode() {
        return NewClassCode;
    }

    public void setNewClassCode(String NewClassCode) {
        this.NewClassCode = NewClassCode;
    }

    public HashSet<String> getTeacherList() {
        return TeacherList;
    }

    public void setTeacherList(HashSet<String> TeacherList) {
        this.TeacherList = TeacherList;
    }
}
