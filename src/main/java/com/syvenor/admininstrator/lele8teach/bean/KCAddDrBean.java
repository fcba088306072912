/*
 * Holds one ResID string, which stays null until the setter is called.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class KCAddDrBean {

    private String ResID;

    public String getResID() {
        return ResID;
    }

    public void setResID(String ResID) {
        this.ResID = ResID;
    }
}
