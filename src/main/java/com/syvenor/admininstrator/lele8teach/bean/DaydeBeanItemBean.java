/*
 * Describes one check record as flat String fields: the codes also found in DaydCheckSave
 * (CheckCode, UserCode, TitleCode, PostCode, ClassCode), a display name beside two of them, the
 * ObjectName, CheckContent and Ana texts, an IsPublic flag, and a Status and Msg. Unlike
 * DaydCheckSave it has no item list and no Operate value. It implements Serializable without a
 * declared serialVersionUID, so Java derives one from the class shape, and adding or removing a
 * field changes it.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;

public class DaydeBeanItemBean implements Serializable {

    private String CheckCode;
    /**
     * IsPublic is a String, not a boolean, so whatever value is set is kept as it is and its
     * meaning is fixed outside this class.
     */
    private String IsPublic;
    private String UserCode;
    /**
     * TitleCode and TitleName, like PostCode and PostName, are stored separately; setting a code
     * never updates its name.
     */
    private String TitleCode;
    private String TitleName;
    private String PostCode;
    private String PostName;
    private String ClassCode;
    private String ObjectName;
    private String CheckContent;
    private String Ana;
    /**
     * Status and Msg sit beside the record fields, so one instance can carry both the record and
     * the outcome of the call that returned it.
     */
    private String Status;
    private String Msg;

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String CheckCode) {
        this.CheckCode = CheckCode;
    }

    public String getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(String IsPublic) {
        this.IsPublic = IsPublic;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getTitleCode() {
        return TitleCode;
    }

    public void setTitleCode(String TitleCode) {
        this.TitleCode = TitleCode;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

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

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String CheckContent) {
        this.CheckContent = CheckContent;
    }

    public String getAna() {
        return Ana;
    }

    public void setAna(String Ana) {
        this.Ana = Ana;
    }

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
