/*
 * Holds a term and class selection together with its weeks and a list of link entries, as plain
 * mutable String fields and lists with no logic. WeekL nests two levels: each WeekLBean carries
 * its own list of WeekInfoBean date and weekday pairs. LinkL's entries have the same seven fields
 * as TemplateLBean in WeekSumListDetailBean, but the classes are separate, so moving data between
 * them means copying each field. Getters return exactly what setters stored, and every field
 * starts null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WeekSumListTemple {

    /**
     * Term and class each come as a code and name pair; nothing here keeps a pair consistent, so
     * set both halves when switching term or class.
     */
    private String TermCode;
    private String TermName;
    private String ClassCode;
    private String ClassName;
    private String TeacherStr;
    private String Status;
    private String Msg;
    /**
     * Both lists start as null rather than empty, so check for null before iterating.
     */
    private List<WeekLBean> WeekL;
    private List<LinkLBean> LinkL;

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

    public String getTeacherStr() {
        return TeacherStr;
    }

    public void setTeacherStr(String TeacherStr) {
        this.TeacherStr = TeacherStr;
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

    /**
     * Returns the live list, not a copy, so edits through it change this bean.
     */
    public List<WeekLBean> getWeekL() {
        return WeekL;
    }

    public void setWeekL(List<WeekLBean> WeekL) {
        this.WeekL = WeekL;
    }

    public List<LinkLBean> getLinkL() {
        return LinkL;
    }

    public void setLinkL(List<LinkLBean> LinkL) {
        this.LinkL = LinkL;
    }

    /**
     * One week: a code, a display name, the WeekPeroid text, and the WeekInfo entries for its
     * days.
     */
    public static class WeekLBean {

        private String WeekCode;
        private String WeekName;
        private String WeekPeroid;
        /**
         * WeekInfo is null until set, and nothing here fixes its size to seven or any other count.
         */
        private List<WeekInfoBean> WeekInfo;

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }

        public String getWeekName() {
            return WeekName;
        }

        public void setWeekName(String WeekName) {
            this.WeekName = WeekName;
        }

        public String getWeekPeroid() {
            return WeekPeroid;
        }

        public void setWeekPeroid(String WeekPeroid) {
            this.WeekPeroid = WeekPeroid;
        }

        public List<WeekInfoBean> getWeekInfo() {
            return WeekInfo;
        }

        public void setWeekInfo(List<WeekInfoBean> WeekInfo) {
            this.WeekInfo = WeekInfo;
        }

        /**
         * One day entry in which Date and Week are both plain text; no date parsing or validation
         * happens here, so a malformed date reaches whoever reads it unchanged.
         */
        public static class WeekInfoBean {

            private String Date;
            private String Week;

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public String getWeek() {
                return Week;
            }

            public void setWeek(String Week) {
                this.Week = Week;
            }
        }
    }

    /**
     * Shares its simple name with WeekSumListDetailBean.LinkLBean but is a different class that
     * also has OrderNumber, so qualify it as WeekSumListTemple.LinkLBean when both are in scope.
     */
    public static class LinkLBean {

        private String LinkItemName;
        private String OrderNumber;
        private String LinkCode;
        private String IsDay;
        private String LinkContent;
        private String LinkItemCode;
        private String IsAm;

        public String getLinkItemName() {
            return LinkItemName;
        }

        public void setLinkItemName(String LinkItemName) {
            this.LinkItemName = LinkItemName;
        }

        /**
         * OrderNumber is text, so a plain string sort puts "10" before "2"; parse it to order
         * entries numerically.
         */
        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getLinkCode() {
            return LinkCode;
        }

        public void setLinkCode(String LinkCode) {
            this.LinkCode = LinkCode;
        }

        public String getIsDay() {
            return IsDay;
        }

        public void setIsDay(String IsDay) {
            this.IsDay = IsDay;
        }

        public String getLinkContent() {
            return LinkContent;
        }

        public void setLinkContent(String LinkContent) {
            this.LinkContent = LinkContent;
        }

        public String getLinkItemCode() {
            return LinkItemCode;
        }

        public void setLinkItemCode(String LinkItemCode) {
            this.LinkItemCode = LinkItemCode;
        }

        public String getIsAm() {
            return IsAm;
        }

        public void setIsAm(String IsAm) {
            this.IsAm = IsAm;
        }
    }
}
