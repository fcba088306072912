/*
 * Holds per-child attendance details: a Status and Msg plus one ChildAttenLBean per child,
 * carrying a rate and several day counts, all stored as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

/**
 * *****  ---------考勤的详情展示界面用到的数据-------  ******
 */
public class AttendanceBean3 {

    /**
     * Status : 200
     * Msg : null
     * ChildAttenL : [{"ChildCode":"11","ChildName":"...","DutyRate":"89","DutyNumber":"17","OffNumber":"3","ThingNumber":"0","SickNumber":"1"}]
     */

    private String Status;
    private String Msg;
    private List<ChildAttenLBean> ChildAttenL;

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

    public List<ChildAttenLBean> getChildAttenL() {
        return ChildAttenL;
    }

    public void setChildAttenL(List<ChildAttenLBean> ChildAttenL) {
        this.ChildAttenL = ChildAttenL;
    }

    /**
     * The sample JSON includes ChildName, though the field list above omits it, and the field is
     * declared here. Counts such as DutyNumber "17", OffNumber "3" and SickNumber "1" are
     * independent strings. DutyRate "89" is given as sent, not derived from them: 17 / (17 + 3)
     * would give 85.
     */
    public static class ChildAttenLBean {
        /**
         * ChildCode : 11
         * DutyRate : 89
         * DutyNumber : 17
         * OffNumber : 3
         * ThingNumber : 0
         * SickNumber : 1
         */

        private String ChildCode;
        private String ChildName;
        private String DutyRate;
        private String DutyNumber;
        /**
         * ThingNumber and SickNumber sit alongside OffNumber with no relation kept between them,
         * so any total has to be computed from each string separately.
         */
        private String OffNumber;
        private String ThingNumber;
        private String SickNumber;

        public String getChildName() {
            return ChildName;
        }

        /**
         * The parameter is lower-case childName, so the bare assignment writes the field without
         * needing this.
         */
        public void setChildName(String childName) {
            ChildName = childName;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getDutyRate() {
            return DutyRate;
        }

        public void setDutyRate(String DutyRate) {
            this.DutyRate = DutyRate;
        }

        public String getDutyNumber() {
            return DutyNumber;
        }

        public void setDutyNumber(String DutyNumber) {
            this.DutyNumber = DutyNumber;
        }

        public String getOffNumber() {
            return OffNumber;
        }

        public void setOffNumber(String OffNumber) {
            this.OffNumber = OffNumber;
        }

        public String getThingNumber() {
            return ThingNumber;
        }

        public void setThingNumber(String ThingNumber) {
            this.ThingNumber = ThingNumber;
        }

        public String getSickNumber() {
            return SickNumber;
        }

        public void setSickNumber(String SickNumber) {
            this.SickNumber = SickNumber;
        }
    }
}
