/*
 * Holds a single SKeyValue string, which stays null until the setter stores one.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class BasClassGetOneSKeyBean {

    private String SKeyValue;

    public String getSKeyValue() {
        return SKeyValue;
    }

    public void setSKeyValue(String SKeyValue) {
        this.SKeyValue = SKeyValue;
    }
}
