/*
 * Pairs a year's code and name with a class's code and name, all as Strings, and provides a
 * toString for readable output.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class OldClassInfo {

    private String YearCode;
    private String YearName;
    private String ClassCode;
    private String ClassName;

    public String getYearCode() {
        return YearCode;
    }

    public void setYearCode(String yearCode) {
        YearCode = yearCode;
    }

    public String getYearName() {
        return YearName;
    }

    public void setYearName(String yearName) {
        YearName = yearName;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    /**
     * Produces text such as OldClassInfo{YearCode='a', YearName='b', ClassCode='c',
     * ClassName='d'}. Any null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "OldClassInfo{" +
                "YearCode='" + YearCode + '\'' +
                ", YearName='" + YearName + '\'' +
                ", ClassCode='" + ClassCode + '\'' +
                ", ClassName='" + ClassName + '\'' +
                '}';
    }
}
