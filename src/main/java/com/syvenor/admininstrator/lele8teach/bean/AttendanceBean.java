/*
 * Carries the option lists for attendance settings, namely terms, months and attendance post
 * types, together with the Status and Msg of the response. The outer class and all three nested
 * types implement Serializable, so an instance can be written whole with Java object
 * serialization, provided the List implementations assigned are serializable too. The nested
 * classes are static, so they can be created without an AttendanceBean instance.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

/**
 * *****  ---------考勤设置界面用到的数据-------  ******
 */
public class AttendanceBean implements Serializable {

    /**
     * TermL : [{"TermCode":"1","TermName":"第一学期","IsDefault":"0"},{"TermCode":"2","TermName":"第二学期","IsDefault":"1"}]
     * MonthL : [{"MonthCode":"1","MonthName":"七月"},{"MonthCode":"2","MonthName":"八月"},{"MonthCode":"3","MonthName":"九月"},{"MonthCode":"4","MonthName":"十月"},{"MonthCode":"5","MonthName":"十一月"},{"MonthCode":"6","MonthName":"十二月"},{"MonthCode":"7","MonthName":"一月"}]
     * PostL : [{"PostCode":"01","PostName":"未出勤"},{"PostCode":"02","PostName":"已出勤"},{"PostCode":"03","PostName":"病假"},{"PostCode":"04","PostName":"事假"}]
     * Status : 200
     * Msg : null
     */

    private String Status;
    private String Msg;
    private List<TermLBean> TermL;
    private List<MonthLBean> MonthL;
    private List<PostLBean> PostL;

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

    public List<MonthLBean> getMonthL() {
        return MonthL;
    }

    public void setMonthL(List<MonthLBean> MonthL) {
        this.MonthL = MonthL;
    }

    public List<PostLBean> getPostL() {
        return PostL;
    }

    public void setPostL(List<PostLBean> PostL) {
        this.PostL = PostL;
    }

    /**
     * IsDefault is a "0" or "1" string in the sample, where the second term carries "1"; finding
     * the default term means scanning TermL for the entry whose IsDefault equals "1".
     */
    public static class TermLBean implements Serializable {
        /**
         * TermCode : 1
         * TermName : 第一学期
         * IsDefault : 0
         */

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

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }
    }

    /**
     * MonthCode is not a calendar month number: in the sample, code "1" is 七月 and code "7" is 一月,
     * so the code can't stand in for the month.
     */
    public static class MonthLBean implements Serializable {
        /**
         * MonthCode : 1
         * MonthName : 七月
         */

        private String MonthCode;
        private String MonthName;

        public String getMonthCode() {
            return MonthCode;
        }

        public void setMonthCode(String MonthCode) {
            this.MonthCode = MonthCode;
        }

        public String getMonthName() {
            return MonthName;
        }

        public void setMonthName(String MonthName) {
            this.MonthName = MonthName;
        }
    }

    /**
     * PostCode keeps its leading zero as text ("01" to "04" in the sample); parsing it to an int
     * would turn "01" into 1, which no longer matches the string code.
     */
    public static class PostLBean implements Serializable {
        /**
         * PostCode : 01
         * PostName : 未出勤
         */

        private String PostCode;
        private String PostName;

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String PostName) {
            this.PostName = PostName;
        }
    }
}
