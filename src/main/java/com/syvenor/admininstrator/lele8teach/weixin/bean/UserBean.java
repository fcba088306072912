/*
 * Holds a user's nickname, headimgurl, unionid and openid as plain strings, with a getter and
 * setter for each. The class does no checking or conversion, so any field stays null until
 * something sets it, and a setter stores whatever string it is given.
 */
package com.syvenor.admininstrator.lele8teach.weixin.bean;

public class UserBean {

    private String nickname;
    private String headimgurl;
    private String unionid;
    private String openid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
