/*
 * Holds a user code, password, type code, an old and a new class code, and a list of child
 * strings. All are stored as given and null until set, and nothing checks that the two class codes
 * differ.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.ArrayList;

public class SetChildBean {

    private String UserCode;
    private String PassWord;
    private String TypeCode;
    private String OldClassCode;
    private String NewClassCode;
    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList. The setter keeps
     * that reference, so later additions to it show through getChildList.
     */
    private ArrayList<String> ChildList;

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

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getOldClassCode() {
        return OldClassCode;
    }

    public void setOldClassCode(String oldClassCode) {
        OldClassCode = oldClassCode;
    }

    public String getNewClassCode() {
        return NewClassCode;
    }

    public void setNewClassCode(String newClassCode) {
        NewClassCode = newClassCode;
    }

    public ArrayList<String> getChildList() {
        return ChildList;
    }

    public void setChildList(ArrayList<String> childList) {
        ChildList = childList;
    }
}
