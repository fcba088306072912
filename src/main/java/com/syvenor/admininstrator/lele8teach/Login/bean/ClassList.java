/*
 * Holds one class's code and name as plain strings, each with a getter and a setter.
 */
package com.syvenor.admininstrator.lele8teach.Login.bean;

/**
 * 班级信息
 */
public class ClassList {

    private String ClassCode;
    private String ClassName;
    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }
    public String getClassCode() {
        return ClassCode;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }
    public String getClassName() {
        return ClassName;
    }

}
