/*
 * Pairs a PostCode with a PostName. Both are plain strings that stay null until their setters run
 * and are returned as stored.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class PostCodeFUserCodeBackBean {

    private String PostCode;
    private String PostName;

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String PostName) {
        this.PostName = PostName;
    }
}
