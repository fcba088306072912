/*
 * Describes a staff member's position: user and login codes, name, kind name and code, post code
 * and name, and a teacher flag. The fields are public and also have getters and setters, so a
 * value written either way is read back the same either way.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Staffpositions_entity {
    public String UserCode;
    public String LoginCode;
    public String UserName;
    public String KindName;
    public String KindCode;
    public String PostCode;
    public String PostName;
    /**
     * The teacher flag is kept as a string, so callers compare text rather than test a boolean. It
     * is null when unset.
     */
    public String IsTeacher;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(String loginCode) {
        LoginCode = loginCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getKindName() {
        return KindName;
    }

    public void setKindName(String kindName) {
        KindName = kindName;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String kindCode) {
        KindCode = kindCode;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String postName) {
        PostName = postName;
    }

    public String getIsTeacher() {
        return IsTeacher;
    }

    public void setIsTeacher(String isTeacher) {
        IsTeacher = isTeacher;
    }
}
