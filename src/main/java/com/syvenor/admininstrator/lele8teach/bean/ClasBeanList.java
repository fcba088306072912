/*
 * Holds a list of classes, each a ClassName and ClassCode pair, together with a Status and a Msg
 * string.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class ClasBeanList {

    /**
     * Null until set and possibly empty; nothing here keeps codes or names unique, so duplicates
     * pass through unchanged.
     */
    private List<ClassLBean> ClassL;
    /**
     * Status and Msg are free text that this class stores without interpreting.
     */
    private String Status;
    private String Msg;

    public List<ClassLBean> getClassL() {
        return ClassL;
    }

    public void setClassL(List<ClassLBean> ClassL) {
        this.ClassL = ClassL;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    /**
     * Has the same two fields as ClassesBean.ClassLBean but is a separate type, so one cannot be
     * assigned to the other without copying each value.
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
