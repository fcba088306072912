/*
 * Holds one target's code and name as plain strings, both null until set and never checked.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

public class TargetBean {
    private String CTargetCode;
    private String CTargetName;

    public String getCTargetCode() {
        return CTargetCode;
    }

    public void setCTargetCode(String CTargetCode) {
        this.CTargetCode = CTargetCode;
    }

    public String getCTargetName() {
        return CTargetName;
    }

    public void setCTargetName(String CTargetName) {
        this.CTargetName = CTargetName;
    }
}
