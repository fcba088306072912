/*
 * Describes one class with paired code and name fields for the class, kind, year and grade, plus a
 * remark, all public strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Alltheclass_entity {

    public String ClassCode;
    public String ClassName;
    public String KindCode;
    public String KindName;
    public String YearCode;
    public String YearName;
    public String GradeCode;
    public String GradeName;
    public String Remark;

    /**
     * Prints every field in declaration order, each inside quotes. A null field prints as
     * ClassCode='null', which looks the same as the text null.
     */
    @Override
    public String toString() {
        return "Alltheclass_entity{" +
                "ClassCode='" + ClassCode + '\'' +
                ", ClassName='" + ClassName + '\'' +
                ", KindCode='" + KindCode + '\'' +
                ", KindName='" + KindName + '\'' +
                ", YearCode='" + YearCode + '\'' +
                ", YearName='" + YearName + '\'' +
                ", GradeCode='" + GradeCode + '\'' +
                ", GradeName='" + GradeName + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
