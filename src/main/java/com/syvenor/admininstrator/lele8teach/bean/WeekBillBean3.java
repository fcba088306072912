/*
 * Holds status and message strings, header labels, a week code and two independent lists:
 * WeekSumTextLBean rows with one text each, and WeekSumArrLBean rows that each hold their own list
 * of WeekSumArrSubLBean entries. Both row types carry a WeekSumItemCode, the only value shared
 * between them, but nothing here enforces a match between the two lists. All fields are strings or
 * list references that stay null until set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WeekBillBean3 {

    private String Status;
    private String Msg;
    private String TermName;
    private String ClassName;
    private String UserName;
    private String WeekCode;
    /**
     * Flat list with one text content per row; its order and length are independent of
     * WeekSumArrL.
     */
    private List<WeekSumTextLBean> WeekSumTextL;
    /**
     * Two-level list, read as getWeekSumArrL().get(i).getWeekSumArrSubL().get(j); each inner list
     * may itself be null.
     */
    private List<WeekSumArrLBean> WeekSumArrL;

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

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String TermName) {
        this.TermName = TermName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getWeekCode() {
        return WeekCode;
    }

    public void setWeekCode(String WeekCode) {
        this.WeekCode = WeekCode;
    }

    public List<WeekSumTextLBean> getWeekSumTextL() {
        return WeekSumTextL;
    }

    public void setWeekSumTextL(List<WeekSumTextLBean> WeekSumTextL) {
        this.WeekSumTextL = WeekSumTextL;
    }

    public List<WeekSumArrLBean> getWeekSumArrL() {
        return WeekSumArrL;
    }

    public void setWeekSumArrL(List<WeekSumArrLBean> WeekSumArrL) {
        this.WeekSumArrL = WeekSumArrL;
    }

    /**
     * Holds two separate code strings; WeekSumItemCode has the same name and type as the one in
     * WeekSumArrLBean, so matching rows across the two lists needs equals, not ==, since they are
     * distinct String objects.
     */
    public static class WeekSumTextLBean {

        private String WeekSumTextCode;
        private String WeekSumItemCode;
        private String ItemName;
        private String TextContent;

        public String getWeekSumTextCode() {
            return WeekSumTextCode;
        }

        public void setWeekSumTextCode(String WeekSumTextCode) {
            this.WeekSumTextCode = WeekSumTextCode;
        }

        public String getWeekSumItemCode() {
            return WeekSumItemCode;
        }

        public void setWeekSumItemCode(String WeekSumItemCode) {
            this.WeekSumItemCode = WeekSumItemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getTextContent() {
            return TextContent;
        }

        public void setTextContent(String TextContent) {
            this.TextContent = TextContent;
        }
    }

    /**
     * Static nested, as is its inner WeekSumArrSubLBean, so entries at either level can be created
     * without any outer instance.
     */
    public static class WeekSumArrLBean {

        private String WeekSumItemCode;
        private String ItemName;
        /**
         * Stored by reference as given; null and empty are distinct, so callers looping over it
         * should check for null first.
         */
        private List<WeekSumArrSubLBean> WeekSumArrSubL;

        public String getWeekSumItemCode() {
            return WeekSumItemCode;
        }

        public void setWeekSumItemCode(String WeekSumItemCode) {
            this.WeekSumItemCode = WeekSumItemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public List<WeekSumArrSubLBean> getWeekSumArrSubL() {
            return WeekSumArrSubL;
        }

        public void setWeekSumArrSubL(List<WeekSumArrSubLBean> WeekSumArrSubL) {
            this.WeekSumArrSubL = WeekSumArrSubL;
        }

        /**
         * Each entry holds a day code and its content; list order is whatever the setter was
         * given, since nothing here sorts by DayCode.
         */
        public static class WeekSumArrSubLBean {

            private String WeekSumDayCode;
            /**
             * A String, so ordering or comparing day codes numerically requires parsing them
             * first.
             */
            private String DayCode;
            private String DayContent;

            public String getWeekSumDayCode() {
                return WeekSumDayCode;
            }

            public void setWeekSumDayCode(String WeekSumDayCode) {
                this.WeekSumDayCode = WeekSumDayCode;
            }

            public String getDayCode() {
                return DayCode;
            }

            public void setDayCode(String DayCode) {
                this.DayCode = DayCode;
            }

            public String getDayContent() {
                return DayContent;
            }

            public void setDayContent(String DayContent) {
                this.DayContent = DayContent;
            }
        }
    }
}
