/*
 * Holds five independent strings: ClassName, ClassCode, KindCode, KindName and YearCode. Each
 * getter returns exactly what its setter stored, or null if it was never set. No field is checked
 * against another, so a code and its matching name can disagree.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class ClassEntity {

    private String ClassName;
    private String ClassCode;
    private String KindCode;
    private String KindName;
    private String YearCode;

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public String getKindName() {
        return KindName;
    }

    public void setKindName(String KindName) {
        this.KindName = KindName;
    }

    public String getYearCode() {
        return YearCode;
    }

    public void setYearCode(String YearCode) {
        this.YearCode = YearCode;
    }
}
