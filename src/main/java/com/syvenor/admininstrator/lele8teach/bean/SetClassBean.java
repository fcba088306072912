/*
 * Bundles a UserCode and a PassWord string with a set of MyClassInfo entries, each read and
 * written through its own accessor.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.HashSet;

public class SetClassBean {

    private String PassWord;
    private String UserCode;
    /**
     * This is a HashSet, so entries that MyClassInfo's equals and hashCode treat as equal are kept
     * only once, and iteration order is not defined.
     */
    private HashSet<MyClassInfo> ClassList;

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public HashSet<MyClassInfo> getClassList() {
        return ClassList;
    }

    public void setClassList(HashSet<MyClassInfo> ClassList) {
        this.ClassList = ClassList;
    }
}
