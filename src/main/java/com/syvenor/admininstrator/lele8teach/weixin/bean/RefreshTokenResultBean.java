/*
 * Holds a single access_token string, read and written only through its getter and setter.
 */
package com.syvenor.admininstrator.lele8teach.weixin.bean;

public class RefreshTokenResultBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
