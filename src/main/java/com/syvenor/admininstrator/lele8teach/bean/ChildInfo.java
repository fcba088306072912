/*
 * Five string fields describing one child (class code, phone number, child code, name and gender),
 * each behind a getter and setter that store and return the value unchanged.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class ChildInfo {
    private String ClassCode;
    private String PhoneNumber;
    private String ChildCode;
    private String ChildName;
    private String Gender;

    public String getClassCode() {
        return ClassCode;
    }

    /**
     * The parameter is lowercase, so the bare name ClassCode on the left refers to the field. The
     * other setters here rely on the same difference.
     */
    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getChildCode() {
        return ChildCode;
    }

    public void setChildCode(String childCode) {
        ChildCode = childCode;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }
}
