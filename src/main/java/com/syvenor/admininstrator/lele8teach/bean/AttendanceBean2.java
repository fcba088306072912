/*
 * Holds a class attendance summary: two overall totals, a Status and Msg, and one AttenClassLBean
 * per class. Every count and rate is a String, so any numeric use needs parsing first.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

/**
 * *****  ---------考勤的信息展示界面用到的数据-------  ******
 */
public class AttendanceBean2 {


    /**
     * AllOffDays : 5
     * AllFullDutyDays : 20
     * Status : 200
     * Msg : null
     * AttenClassL : [{"ClassCode":"3","ClassName":"大班","AttenRate":"94","OffDays":"5","RecordNumber":"20","FullDutyNumber":"19"}]
     */

    private String AllOffDays;
    private String AllFullDutyDays;
    private String Status;
    private String Msg;
    private List<AttenClassLBean> AttenClassL;

    public String getAllOffDays() {
        return AllOffDays;
    }

    public void setAllOffDays(String AllOffDays) {
        this.AllOffDays = AllOffDays;
    }

    public String getAllFullDutyDays() {
        return AllFullDutyDays;
    }

    public void setAllFullDutyDays(String AllFullDutyDays) {
        this.AllFullDutyDays = AllFullDutyDays;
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

    public List<AttenClassLBean> getAttenClassL() {
        return AttenClassL;
    }

    public void setAttenClassL(List<AttenClassLBean> AttenClassL) {
        this.AttenClassL = AttenClassL;
    }

    /**
     * Per-class figures, static so they can be built without an AttendanceBean2 instance.
     * AttenRate is a whole-number string with no percent sign, and OffDays, RecordNumber and
     * FullDutyNumber are separate counts stored as sent.
     */
    public static class AttenClassLBean {
        /**
         * ClassCode : 3
         * ClassName : 大班
         * AttenRate : 94
         * OffDays : 5
         * RecordNumber : 20
         * FullDutyNumber : 19
         */

        private String ClassCode;
        private String ClassName;
        /**
         * Taken as sent rather than computed. In the sample, 19 full-duty records out of 20 would
         * give 95%, yet AttenRate is "94", so it shouldn't be assumed equal to FullDutyNumber
         * divided by RecordNumber.
         */
        private String AttenRate;
        private String OffDays;
        private String RecordNumber;
        private String FullDutyNumber;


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

        public String getAttenRate() {
            return AttenRate;
        }

        public void setAttenRate(String AttenRate) {
            this.AttenRate = AttenRate;
        }

        public String getOffDays() {
            return OffDays;
        }

        public void setOffDays(String OffDays) {
            this.OffDays = OffDays;
        }

        public String getRecordNumber() {
            return RecordNumber;
        }

        public void setRecordNumber(String RecordNumber) {
            this.RecordNumber = RecordNumber;
        }

        public String getFullDutyNumber() {
            return FullDutyNumber;
        }

        public void setFullDutyNumber(String FullDutyNumber) {
            this.FullDutyNumber = FullDutyNumber;
        }
    }
}
