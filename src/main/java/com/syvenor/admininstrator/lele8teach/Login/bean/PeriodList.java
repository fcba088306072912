/*
 * One period, made up of its code, its display name and a default flag, all held as text.
 */
package com.syvenor.admininstrator.lele8teach.Login.bean;

public class PeriodList {

    /**
     * IsDefault is a String, not a boolean, so callers compare its text rather than test it.
     */
    private String IsDefault;
    private String YearName;
    private String YearCode;

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getYearName() {
        return YearName;
    }

    public void setYearName(String yearName) {
        YearName = yearName;
    }

    public String getYearCode() {
        return YearCode;
    }

    public void setYearCode(String yearCode) {
        YearCode = yearCode;
    }
}
