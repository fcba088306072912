/*
 * Adds a Return field, with getter and setter, to the ItemList inherited from WeekPlanItemBean.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class WPlanGetItemEtity extends WeekPlanItemBean {

    private Return Return;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }
}
