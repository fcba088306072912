/*
 * Holds the Gson-parsed reply of the task list request: a status string, a message and the list of
 * tasks. Field names match the JSON keys exactly, capital first letter included, because Gson
 * binds them by field name.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.mytask;

import java.util.List;

public class MyTaskBean {

    /**
     * MyTask treats the reply as successful only when this value equals "1", ignoring case.
     */
    private String Status;
    private String Msg;

    /**
     * Each entry becomes one list row, and the list's size is the number shown in the banner.
     */
    private List<TaskLBean> TaskL;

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

    public List<TaskLBean> getTaskL() {
        return TaskL;
    }

    public void setTaskL(List<TaskLBean> TaskL) {
        this.TaskL = TaskL;
    }

    /**
     * One task. TaskName, MaterialName, ApplyTime and ApplyName fill the list row, while TypeName
     * and PrimaryKey are handed to the detail screen so it can fetch this task.
     */
    public static class TaskLBean {
        private String TaskName;
        private String PrimaryKey;
        private String Num;
        private String TypeName;
        private String Rev;
        private String ApplyTime;
        private String ApplyName;
        private String MaterialName;

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public String getPrimaryKey() {
            return PrimaryKey;
        }

        public void setPrimaryKey(String PrimaryKey) {
            this.PrimaryKey = PrimaryKey;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getRev() {
            return Rev;
        }

        public void setRev(String Rev) {
            this.Rev = Rev;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public String getApplyName() {
            return ApplyName;
        }

        public void setApplyName(String ApplyName) {
            this.ApplyName = ApplyName;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }
    }
}
