/*
 * Holds the same five String fields as MyClassInfo but defines no toString, so printing it gives
 * the default Object text. No code shown here converts between the two types.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class NewClassInfo {
    private String ClassName;
    private String KindCode;
    private String YearCode;
    private String GradeCode;
    private String Remark;

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String kindCode) {
        KindCode = kindCode;
    }

    public String getYearCode() {
        return YearCode;
    }

    public void setYearCode(String yearCode) {
        YearCode = yearCode;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
