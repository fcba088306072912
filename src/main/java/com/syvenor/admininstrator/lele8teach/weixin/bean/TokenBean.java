/*
 * Holds four strings, scope, openid, access_token and unionid, each behind its own getter and
 * setter. The field names keep these exact spellings, underscore included, and nothing here checks
 * or converts the values, so each one stays null until it is set.
 */
package com.syvenor.admininstrator.lele8teach.weixin.bean;

public class TokenBean {

    private String scope;
    private String openid;
    private String access_token;
    private String unionid;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
