/*
 * Extends Return with one more string, PlanID, read and written through its own getter and setter.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class PlanEditSaveReturn extends Return {

    private String PlanID;

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
    }
}
