/*
 * Flat holder for four strings, UserCode, PassWord, CurriculumID and TReflect, each exposed
 * through a getter and a setter.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Opencou_entity_teachin {

    private String UserCode;
    private String PassWord;
    private String CurriculumID;
    /**
     * TReflect is stored as given; no length or content check is made.
     */
    private String TReflect;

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

    public String getCurriculumID() {
        return CurriculumID;
    }

    public void setCurriculumID(String CurriculumID) {
        this.CurriculumID = CurriculumID;
    }

    public String getTReflect() {
        return TReflect;
    }

    public void setTReflect(String TReflect) {
        this.TReflect = TReflect;
    }
}
