/*
 * Holds the choices for picking a term and a class: a list of terms each with an IsDefault flag, a
 * list of classes as code and name pairs, a DefaultClassCode, and a Status/Msg pair. There is no
 * logic; getters return what the setters stored, and all fields start null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WeekSummyBean {

    /**
     * DefaultClassCode is a separate string, not a link into ClassL; nothing here checks that it
     * matches any entry's ClassCode.
     */
    private String DefaultClassCode;
    private String Status;
    private String Msg;
    /**
     * Both lists start as null, not empty, and the getters hand back the stored list itself.
     */
    private List<TermLBean> TermL;
    private List<ClassLBean> ClassL;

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

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<TermLBean> getTermL() {
        return TermL;
    }

    public void setTermL(List<TermLBean> TermL) {
        this.TermL = TermL;
    }

    public List<ClassLBean> getClassL() {
        return ClassL;
    }

    public void setClassL(List<ClassLBean> ClassL) {
        this.ClassL = ClassL;
    }

    public static class TermLBean {

        private String TermCode;
        private String TermName;
        private String IsDefault;

        public String getTermCode() {
            return TermCode;
        }

        public void setTermCode(String TermCode) {
            this.TermCode = TermCode;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        /**
         * IsDefault is text, and nothing here ensures that only one term carries the default
         * value, so a reader choosing the default must handle none or several matches.
         */
        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }
    }

    public static class ClassLBean {

        private String ClassCode;
        private String ClassName;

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
}
