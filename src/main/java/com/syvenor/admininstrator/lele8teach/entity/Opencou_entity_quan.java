/*
 * Holds a user code and password, a curriculum id, a class code, two further codes and a list of
 * child codes. Each is read and written through a plain getter and setter pair, and the child code
 * list is stored and returned by reference rather than copied.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class Opencou_entity_quan {
    private  String UserCode;

    private  String PassWord;
    private  String CurriculumID;
    private  String ClassCode;
    private  String AssCode;
    private  String GRCode;

    private List<String> ChildCodeList;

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

    public String getCurriculumID() {
        return CurriculumID;
    }

    public void setCurriculumID(String curriculumID) {
        CurriculumID = curriculumID;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getAssCode() {
        return AssCode;
    }

    public void setAssCode(String assCode) {
        AssCode = assCode;
    }

    public String getGRCode() {
        return GRCode;
    }

    /**
     * The parameter has the field's exact name, so this. is what makes the assignment reach the
     * field; without it the value would be written back to the parameter and the field would stay
     * unchanged.
     */
    public void setGRCode(String GRCode) {
        this.GRCode = GRCode;
    }

    public List<String> getChildCodeList() {
        return ChildCodeList;
    }

    public void setChildCodeList(List<String> childCodeList) {
        ChildCodeList = childCodeList;
    }
}
