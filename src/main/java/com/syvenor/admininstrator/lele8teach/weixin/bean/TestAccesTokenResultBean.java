/*
 * Holds one integer errcode behind a getter and setter pair.
 */
package com.syvenor.admininstrator.lele8teach.weixin.bean;

public class TestAccesTokenResultBean {

    private int errcode;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
