/*
 * Holds a version code, version text, an in-use flag, a status and a message. All are strings, set
 * and read independently.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class VersionActivityBean {
    /**
     * VersionCode and VersionStr are both text, so comparing versions requires parsing. Compared
     * as strings, "10" sorts before "9".
     */
    private String VersionCode;

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getVersionStr() {
        return VersionStr;
    }

    public void setVersionStr(String versionStr) {
        VersionStr = versionStr;
    }

    /**
     * Fields declared between the accessors belong to the instance like the others, and their
     * position changes nothing.
     */
    private String VersionStr;

    public String getIsUsing() {
        return IsUsing;
    }

    public void setIsUsing(String isUsing) {
        IsUsing = isUsing;
    }

    private String IsUsing;

    private String Status;
    private String Msg;


    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
