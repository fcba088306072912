/*
 * Holds a list of classes, the code of a default class and a Status string; each entry pairs a
 * ClassName with a ClassCode.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class ClassesBean {

    private List<ClassLBean> ClassL;
    /**
     * DefaultClassCode is not checked against ClassL, so it may be null or name a code that
     * appears in no entry of the list.
     */
    private String DefaultClassCode;
    private String Status;

    public List<ClassLBean> getClassL() {
        return ClassL;
    }

    public void setClassL(List<ClassLBean> ClassL) {
        this.ClassL = ClassL;
    }

    public String getDefaultClassCode() {
        return DefaultClassCode;
    }

    public void setDefaultClassCode(String DefaultClassCode) {
        this.DefaultClassCode = DefaultClassCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Separate from ClasBeanList.ClassLBean despite having the same fields, so moving data between
     * them means copying each value.
     */
    public static class ClassLBean {

        private String ClassName;
        private String ClassCode;

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }
    }
}
