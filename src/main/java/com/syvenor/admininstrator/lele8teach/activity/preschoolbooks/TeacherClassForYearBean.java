/*
 * Holds a status string plus a single class code and class name as flat fields, set and read
 * through plain accessors with no checks.
 */
package com.syvenor.admininstrator.lele8teach.activity.preschoolbooks;

public class TeacherClassForYearBean {

    /**
     * All three fields start null and stay null until their setters run.
     */
    private String Status;
    private String ClassCode;
    private String ClassName;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }
}
