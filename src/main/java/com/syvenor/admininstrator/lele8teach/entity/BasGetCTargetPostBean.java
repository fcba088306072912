/*
 * Holds a user code, password, field code and a list of education codes, with a getter and setter
 * for each.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class BasGetCTargetPostBean {


    /**
     * FieldCode : c6414dc886a8af80
     * EducationCode : ["7c06d03dc785ff4b,1,1"]
     */

    private String UserCode;
    private String PassWord;
    private String FieldCode;
    /**
     * As in the sample, each entry is a code followed by two comma-separated numbers in one
     * string.
     */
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

    public String getFieldCode() {
        return FieldCode;
    }

    public void setFieldCode(String FieldCode) {
        this.FieldCode = FieldCode;
    }

    public List<String> getEducationCode() {
        return EducationCode;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getEducationCode.
     */
    public void setEducationCode(List<String> EducationCode) {
        this.EducationCode = EducationCode;
    }
}
