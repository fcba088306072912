/*
 * Carries UserCode, PassWord and a list of EducationCode values, with pass-through accessors.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class LingYuParamsBean {

    private String UserCode;
    private String PassWord;
    private List<String> EducationCode;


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

    public List<String> getEducationCode() {
        return EducationCode;
    }

    public void setEducationCode(List<String> EducationCode) {
        this.EducationCode = EducationCode;
    }

    /**
     * Builds a one-line text of all three fields, password included, and prints null fields as
     * null. For example, UserCode u appears as UserCode='u', and the list appears through its own
     * toString.
     */
    @Override
    public String toString() {
        return "LingYuParamsBean{" +
                "UserCode='" + UserCode + '\'' +
                ", PassWord='" + PassWord + '\'' +
                ", EducationCode=" + EducationCode +
                '}';
    }
}
