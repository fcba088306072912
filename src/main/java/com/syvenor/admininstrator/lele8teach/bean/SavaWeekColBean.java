/*
 * Holds one class's week record for a term as a tree of plain values. The outer object carries
 * codes, names, a check status, a week number, summary text, begin and end values, and a list of
 * DayMsgBean entries. Each day entry carries a date, a morning and an afternoon teacher, and a
 * list of ItemListBean entries. Every value is a String, so dates, numbers and flags are kept as
 * text with no parsing or checking, and unset fields stay null. Callers fill items, attach them to
 * a day, then attach the days to the outer object, but no call order is enforced.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class SavaWeekColBean {

    private String UserCode;
    private String TermCode;
    private String TermName;
    private String WeekCode;
    private String ClassCode;
    private String ClassName;
    private String CreateName;
    private String CheckStatus;

    /**
     * setDayMsg stores the list reference it is given, and getDayMsg returns that same list.
     * Adding or removing days through either reference therefore changes this object. The field is
     * null until set.
     */
    private List<DayMsgBean> DayMsg;
    /**
     * WeekNumber, WeekBegin and WeekEnd are separate strings. Nothing here keeps them consistent
     * with each other or with WeekCode.
     */
    private String WeekNumber;
    private String WeekSumID;
    private String WeekSum;
    private String WeekBegin;


    public String getWeekBegin() {
        return WeekBegin;
    }

    public void setWeekBegin(String weekBegin) {
        WeekBegin = weekBegin;
    }

    public String getWeekEnd() {
        return WeekEnd;
    }

    public void setWeekEnd(String weekEnd) {
        WeekEnd = weekEnd;
    }

    /**
     * Declared below its accessors. Java resolves instance fields regardless of where they appear,
     * so the getter and setter above still read and write it.
     */
    private String WeekEnd;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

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

    public String getWeekCode() {
        return WeekCode;
    }

    public void setWeekCode(String WeekCode) {
        this.WeekCode = WeekCode;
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

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String CheckStatus) {
        this.CheckStatus = CheckStatus;
    }

    public String getWeekNumber() {
        return WeekNumber;
    }

    public void setWeekNumber(String weekNumber) {
        WeekNumber = weekNumber;
    }

    public String getWeekSumID() {
        return WeekSumID;
    }

    public void setWeekSumID(String weekSumID) {
        WeekSumID = weekSumID;
    }

    public String getWeekSum() {
        return WeekSum;
    }

    public void setWeekSum(String weekSum) {
        WeekSum = weekSum;
    }

    public List<DayMsgBean> getDayMsg() {
        return DayMsg;
    }

    public void setDayMsg(List<DayMsgBean> DayMsg) {
        this.DayMsg = DayMsg;
    }

    /**
     * A static nested type, so a day entry can be created with new SavaWeekColBean.DayMsgBean()
     * without any outer instance.
     */
    public static class DayMsgBean {
        private String Date;
        private String AM_Teacher;
        private String PM_Teacher;

        private List<ItemListBean> ItemList;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getAM_Teacher() {
            return AM_Teacher;
        }

        public void setAM_Teacher(String AM_Teacher) {
            this.AM_Teacher = AM_Teacher;
        }

        public String getPM_Teacher() {
            return PM_Teacher;
        }

        public void setPM_Teacher(String PM_Teacher) {
            this.PM_Teacher = PM_Teacher;
        }

        public List<ItemListBean> getItemList() {
            return ItemList;
        }

        public void setItemList(List<ItemListBean> ItemList) {
            this.ItemList = ItemList;
        }

        /**
         * IsAM is a String rather than a boolean, so any text can be stored in it and nothing here
         * limits it to two values.
         */
        public static class ItemListBean {
            private String IsAM;
            private String ItemName;
            private String ItemContent;
            private String Tag;

            public String getTag() {
                return Tag;
            }

            public void setTag(String tag) {
                this.Tag = tag;
            }

            public String getIsAM() {
                return IsAM;
            }

            public void setIsAM(String IsAM) {
                this.IsAM = IsAM;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public String getItemContent() {
                return ItemContent;
            }

            public void setItemContent(String ItemContent) {
                this.ItemContent = ItemContent;
            }
        }
    }
}
