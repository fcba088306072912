package com.syvenor.admininstrator.lele8teach.entity;

/**
 * Public fields with no accessors. Every value starts null until assigned.
 */
public class Registrationcompleted_One_entity {
    /**
     * UserCode String 用户账号
     */
    public String UserCode;
    /**
     * LoginCode String
     */
    public String LoginCode;
    /**
     * UserName String 用户名称
     */
    public String UserName;
    /**
     * DutyCode String 职务编号
     */
    public String DutyCode;
    /**
     * ClassCode String 班级编号
     */
    public String ClassCode;
    /**
     * ClassName String 班级名称
     */
    public String ClassName;
    /**
     * KindCode String 幼儿园编号
     */
    public String KindCode;
    /**
     * KindName String 幼儿园名称
     */
    public String KindName;

    /**
     * Lists all eight fields in the order they are declared, with null shown as the text null.
     */
    @Override
    public String toString() {
        return "Registrationcompleted_One_entity{" +
                "UserCode='" + UserCode + '\'' +
                ", LoginCode='" + LoginCode + '\'' +
                ", UserName='" + UserName + '\'' +
                ", DutyCode='" + DutyCode + '\'' +
                ", ClassCode='" + ClassCode + '\'' +
                ", ClassName='" + ClassName + '\'' +
                ", KindCode='" + KindCode + '\'' +
                ", KindName='" + KindName + '\'' +
                '}';
    }
}
