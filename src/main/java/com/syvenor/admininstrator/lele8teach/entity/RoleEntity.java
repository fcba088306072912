/*
 * Holds a post code and post name as private strings, each read and set through a plain getter and
 * setter; both stay null until set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class RoleEntity {

    /**
     * PostCode : String
     * PostName : String
     */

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
