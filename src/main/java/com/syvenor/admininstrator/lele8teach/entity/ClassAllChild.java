/*
 * Holds the same six child fields as Children_entity, but keeps them private behind getters and
 * setters. Each getter returns exactly what its setter stored, with no checks, so a field that was
 * never set reads as null.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class ClassAllChild {

    private String ChildCode;
    private String ClassCode;
    /**
     * Kept as a String, so leading zeros or a plus sign in a phone number are kept unchanged.
     */
    private String PhoneNumber;
    private String ChildName;
    private String Gender;
    private String Remark;

    public String getChildCode() {
        return ChildCode;
    }

    public void setChildCode(String ChildCode) {
        this.ChildCode = ChildCode;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String ChildName) {
        this.ChildName = ChildName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
