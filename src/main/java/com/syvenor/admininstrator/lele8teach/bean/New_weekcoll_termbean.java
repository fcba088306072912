/*
 * Describes one term's week calendar. It holds a Status and Msg pair, the class name, the term
 * name and code, and an ordered list of WeekDateBean entries. Each entry holds begin and end date
 * strings, a week code, a week number and a list of day strings. All values are text, and the
 * class does not check any of them against the others.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class New_weekcoll_termbean {


    /**
     * Status and Msg are plain text, so a success check is a string comparison decided by the
     * caller.
     */
    private String Status;
    private String Msg;
    private String ClassName;
    private String TermName;
    private String TermCode;
    private List<WeekDateBean> WeekDate;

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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String TermName) {
        this.TermName = TermName;
    }

    public String getTermCode() {
        return TermCode;
    }

    public void setTermCode(String TermCode) {
        this.TermCode = TermCode;
    }

    public List<WeekDateBean> getWeekDate() {
        return WeekDate;
    }

    public void setWeekDate(List<WeekDateBean> WeekDate) {
        this.WeekDate = WeekDate;
    }

    /**
     * DateBegin and DateEnd are Strings, so nothing here checks that begin precedes end or that
     * the DayList entries fall between them.
     */
    public static class WeekDateBean {
        private String DateBegin;
        private String DateEnd;
        private String WeekCode;
        /**
         * WeekNumber is kept apart from WeekCode, and the setters do not derive one from the
         * other.
         */
        private String WeekNumber;
        /**
         * The day list is stored by reference, null until set.
         */
        private List<String> DayList;

        public String getWeekNumber() {
            return WeekNumber;
        }

        public void setWeekNumber(String WeekNumber) {
            this.WeekNumber = WeekNumber;
        }

        public String getDateBegin() {
            return DateBegin;
        }

        public void setDateBegin(String DateBegin) {
            this.DateBegin = DateBegin;
        }

        public String getDateEnd() {
            return DateEnd;
        }

        public void setDateEnd(String DateEnd) {
            this.DateEnd = DateEnd;
        }

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }

        public List<String> getDayList() {
            return DayList;
        }

        public void setDayList(List<String> DayList) {
            this.DayList = DayList;
        }
    }
}
