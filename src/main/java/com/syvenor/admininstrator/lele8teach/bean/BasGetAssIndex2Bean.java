/*
 * Groups a user code and password with field, course-target, stage and term selectors for
 * assessment scores, all as plain strings with getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

/**
 * 评估得分实体类
 */

public class BasGetAssIndex2Bean {


    /**
     * UserCode : <user-code>
     * PassWord : <password>
     * FieldCode : 4
     * CTargetCode : 7221567174526980
     * GradeCode : 13
     * EducationCode : [1,2,3,4,5,6]
     */

    private String UserCode;
    private String PassWord;
    private String FieldCode;     //领域
    /**
     * Kept as a String: the sample value 7221567174526980 has 16 digits, past int's maximum of
     * 2147483647 though it would fit a long, and as text it passes through unchanged.
     */
    private String CTargetCode;   //课程目标
    private String GradeCode;     //阶段
    /**
     * The field is typed List<String>, so code filling it from the sample's numbers [1,2,3,4,5,6]
     * must supply each one as text, such as "1".
     */
    private List<String> EducationCode;      //学期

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

    public String getCTargetCode() {
        return CTargetCode;
    }

    public void setCTargetCode(String CTargetCode) {
        this.CTargetCode = CTargetCode;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String GradeCode) {
        this.GradeCode = GradeCode;
    }

    public List<String> getEducationCode() {
        return EducationCode;
    }

    public void setEducationCode(List<String> EducationCode) {
        this.EducationCode = EducationCode;
    }
}
