/*
 * Holds a list of Task rows, each with TimeDiff, TaskTitle, ClassName, TeacherName, IsStop and
 * TaskID as strings. The list is typed as ArrayList, so a setter call needs that concrete class
 * rather than any List.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class TaskListEntity {

    private ArrayList<Task> TaskList;

    public ArrayList<Task> getTaskList() {
        return TaskList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getTaskList.
     */
    public void setTaskList(ArrayList<Task> TaskList) {
        this.TaskList = TaskList;
    }

    public static class Task {

        private String TimeDiff;
        private String TaskTitle;
        private String ClassName;
        private String TeacherName;
        /**
         * IsStop is a string, not a boolean, so a test of it compares text, and a null value must
         * be handled before calling equals on it.
         */
        private String IsStop;
        private String TaskID;

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String TimeDiff) {
            this.TimeDiff = TimeDiff;
        }

        public String getTaskTitle() {
            return TaskTitle;
        }

        public void setTaskTitle(String TaskTitle) {
            this.TaskTitle = TaskTitle;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getIsStop() {
            return IsStop;
        }

        public void setIsStop(String IsStop) {
            this.IsStop = IsStop;
        }

        public String getTaskID() {
            return TaskID;
        }

        public void setTaskID(String TaskID) {
            this.TaskID = TaskID;
        }
    }
}
