/*
 * Holds a status and message, term and class labels typed Object, and a list of WeekSumLBean rows,
 * each a set of string values. Reading goes from getWeekSumL to the getters of each row. Nothing
 * here sorts, filters or validates the rows, and every field is null until set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WeekBillBean {

    private String Status;
    private String Msg;
    /**
     * TermName and ClassName are Object and hold whatever runtime value is assigned, so display
     * code is better served by String.valueOf, which renders null as the text null, than by a cast
     * that throws on a non-String value.
     */
    private Object TermName;
    private Object ClassName;
    /**
     * Kept by reference as passed to setWeekSumL; callers iterating it must allow for null when it
     * was never set.
     */
    private List<WeekSumLBean> WeekSumL;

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

    public Object getTermName() {
        return TermName;
    }

    public void setTermName(Object TermName) {
        this.TermName = TermName;
    }

    public Object getClassName() {
        return ClassName;
    }

    public void setClassName(Object ClassName) {
        this.ClassName = ClassName;
    }

    public List<WeekSumLBean> getWeekSumL() {
        return WeekSumL;
    }

    public void setWeekSumL(List<WeekSumLBean> WeekSumL) {
        this.WeekSumL = WeekSumL;
    }

    /**
     * All seven fields are Strings, including the number and date, so sorting rows on WeekNumber
     * is lexical, with "10" before "9" unless the values are parsed first.
     */
    public static class WeekSumLBean {

        private String WeekSumID;
        private String WeekNumber;
        private String CheckStatus;
        /**
         * The accessors follow this field's exact spelling, getWeekPeroid and setWeekPeroid, so
         * any code or key that refers to it by name must match that spelling.
         */
        private String WeekPeroid;
        private String CreateName;
        private String CreateDate;
        private String WeekSum;

        public String getWeekSumID() {
            return WeekSumID;
        }

        public void setWeekSumID(String WeekSumID) {
            this.WeekSumID = WeekSumID;
        }

        public String getWeekNumber() {
            return WeekNumber;
        }

        public void setWeekNumber(String WeekNumber) {
            this.WeekNumber = WeekNumber;
        }

        public String getCheckStatus() {
            return CheckStatus;
        }

        public void setCheckStatus(String CheckStatus) {
            this.CheckStatus = CheckStatus;
        }

        public String getWeekPeroid() {
            return WeekPeroid;
        }

        public void setWeekPeroid(String WeekPeroid) {
            this.WeekPeroid = WeekPeroid;
        }

        public String getCreateName() {
            return CreateName;
        }

        public void setCreateName(String CreateName) {
            this.CreateName = CreateName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getWeekSum() {
            return WeekSum;
        }

        public void setWeekSum(String WeekSum) {
            this.WeekSum = WeekSum;
        }
    }
}
