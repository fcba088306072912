/*
 * Holds four text values for one class: ClassName, ClassCode, GradeName and YearName. Each value
 * is written by its setter and read back unchanged by its getter.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class MyClassBeanWeiXin {

    /**
     * All four fields start null and take any String without checks, so null or empty text passes
     * straight through.
     */
    private String ClassName;
    private String ClassCode;
    private String GradeName;
    private String YearName;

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

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getYearName() {
        return YearName;
    }

    public void setYearName(String YearName) {
        this.YearName = YearName;
    }
}
