/*
 * Public-field record of one class member child, with every value a String and no accessors.
 */
package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 班级孩子成员
 */
public class Children_entity {
    public String ChildCode;
    public String ClassCode;
    public String PhoneNumber;
    public String ChildName;
    public String Gender;
    public String Remark;
}
