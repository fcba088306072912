/*
 * Holds one year entry: a code, a display name and an IsDefault marker, all strings that start
 * null.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

public class YearNameBean {
    private String YearCode;
    private String YearName;
    /**
     * IsDefault is a string rather than a boolean, so callers must compare its text themselves,
     * and nothing here restricts its value.
     */
    private String IsDefault;

    public String getYearCode() {
        return YearCode;
    }

    public void setYearCode(String YearCode) {
        this.YearCode = YearCode;
    }

    public String getYearName() {
        return YearName;
    }

    public void setYearName(String YearName) {
        this.YearName = YearName;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }
}
