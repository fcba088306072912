/*
 * Gson model of a school-year list reply: Status and Msg, plus YearL, whose entries each pair a
 * YearCode with its display YearName. Field names must match the JSON keys, because Gson maps them
 * by name.
 */
package com.syvenor.admininstrator.lele8teach.activity.preschoolbooks;

import java.util.List;

public class SchoolYearBean {

    private String Status;
    private String Msg;
    private List<YearLBean> YearL;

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

    public List<YearLBean> getYearL() {
        return YearL;
    }

    public void setYearL(List<YearLBean> YearL) {
        this.YearL = YearL;
    }

    /**
     * One school year; the code is the value to send, and the name is the text to show.
     */
    public static class YearLBean {

        private String YearCode;
        private String YearName;

        public String getYearCode() {
            return YearCode;
        }

        public void setYearCode(String YearCode) {
            this.YearCode = YearCode;
        }

        public String getYearName() {
            return YearName;
        }

        public void setYearName(String YearName) {
            this.YearName = YearName;
        }
    }
}
