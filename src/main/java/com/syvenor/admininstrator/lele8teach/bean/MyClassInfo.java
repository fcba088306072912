/*
 * Carries a class's name, its kind, year and grade codes, and a remark as five String fields, with
 * a toString that renders them as JSON-style text.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class MyClassInfo {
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



    /**
     * Builds JSON-looking text by plain concatenation, with each value placed between double
     * quotes as it stands. A null field becomes the quoted word null, so Remark unset gives
     * "Remark":"null". The result can therefore differ from what a JSON library would write for
     * the same object.
     */
    @Override
    public String toString() {
        return "{" +
                "\"ClassName\":\"" + ClassName + '\"' +
                ", \"KindCode\":\"" + KindCode + '\"' +
                ", \"YearCode\":\"" + YearCode + '\"' +
                ", \"GradeCode\":\"" + GradeCode + '\"' +
                ", \"Remark\":\"" + Remark + '\"' +
                '}';
    }
}
