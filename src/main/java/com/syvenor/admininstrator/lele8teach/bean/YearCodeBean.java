/*
 * Holds one year option as a code, a display name and an IsDefault flag. All three are plain
 * Strings that start null and are returned exactly as set, and IsDefault is compared as text
 * rather than parsed.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class YearCodeBean {

    private String YearCode;
    private String YearName;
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
