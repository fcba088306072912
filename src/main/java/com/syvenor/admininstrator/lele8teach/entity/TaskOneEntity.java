/*
 * Wraps one TaskBean, which holds TypeName, TeacherName, ClassName, BeginTime and a list of
 * ChildListBean entries that each carry only a ChildName.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class TaskOneEntity {

    /**
     * Null until set, so getTask().getChildList() needs a null check at each level.
     */
    private TaskBean Task;

    public TaskBean getTask() {
        return Task;
    }

    public void setTask(TaskBean Task) {
        this.Task = Task;
    }

    public static class TaskBean {

        /**
         * Children are wrapped in ChildListBean objects rather than kept as plain strings, so
         * reading names means calling getChildName on each entry. The list is null until set.
         */
        private List<ChildListBean> ChildList;
        private String TypeName;
        private String TeacherName;
        private String ClassName;
        /**
         * BeginTime is text; no date parsing or time zone handling happens here.
         */
        private String BeginTime;

        public List<ChildListBean> getChildList() {
            return ChildList;
        }

        public void setChildList(List<ChildListBean> ChildList) {
            this.ChildList = ChildList;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public static class ChildListBean {

            private String ChildName;

            public String getChildName() {
                return ChildName;
            }

            public void setChildName(String ChildName) {
                this.ChildName = ChildName;
            }
        }
    }
}
