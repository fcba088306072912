/*
 * Reply with the shared Return status plus two values, BorDays and BorDaysDefault.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;

public class JieShuDaysBean {

    private Return Return;
    /**
     * Both values are kept as Strings; no parsing or range check happens here, so callers convert
     * them themselves.
     */
    private String BorDays;
    private String BorDaysDefault;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public String getBorDays() {
        return BorDays;
    }

    public void setBorDays(String BorDays) {
        this.BorDays = BorDays;
    }

    public String getBorDaysDefault() {
        return BorDaysDefault;
    }

    public void setBorDaysDefault(String BorDaysDefault) {
        this.BorDaysDefault = BorDaysDefault;
    }
}
