/*
 * Wraps a list of ListBean rows, each holding ClassName, State, ClassCode and Id as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class PlanStaSubmitBean {

    /**
     * The field is named List, like the imported java.util.List. Where only a type can appear, the
     * name still resolves to the type, so these declarations compile.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Every value, including State and Id, is a String. Nothing here parses or checks them, and
     * unset values read as null.
     */
    public static class ListBean {

        private String ClassName;
        private String State;
        private String ClassCode;
        private String Id;

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }
    }
}
