/*
 * Extends Return with one string field, ID, exposed by its getter and setter.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StepOneReturn extends Return {

    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
