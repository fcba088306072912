/*
 * Holds a week plan reply in three parts: a Main header naming the class, term and week, a Return
 * block with a success flag, a count and paging, and a SubList of entries, each tied to an item
 * and a day. Every class is a plain mutable holder: setters store and getters return the same
 * references, with no checks or copies. Field names keep the capitalized keys shown in the sample
 * comments. Most values, even numbers and flags, are Strings, apart from the int paging counters.
 * Fields whose sample value is null are typed Object.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

import java.util.List;

public class WeekPlanBean {

    /**
     * Any of the three parts stays null until set, so callers must check before reading nested
     * fields.
     */
    private MainBean Main;
    private ReturnBean Return;
    private List<SubListBean> SubList;

    public MainBean getMain() {
        return Main;
    }

    public void setMain(MainBean Main) {
        this.Main = Main;
    }

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<SubListBean> getSubList() {
        return SubList;
    }

    public void setSubList(List<SubListBean> SubList) {
        this.SubList = SubList;
    }

    /**
     * Header of one plan. Codes such as ClassCode and TermCode are Strings, so values like "013"
     * keep their leading zeros.
     */
    public static class MainBean {
        /**
         * WPlanMainID : 19108
         * KindCode : 002
         * KindName
         * ClassCode : 013
         * ClassName : 小（1）班
         * TermCode : 002
         * TermName : 2
         * MonthCode : null
         * WeekCode : 3
         * OrderNb : 2
         * Creater
         * SubmitPerson : null
         */

        private String WPlanMainID;
        private String KindCode;
        private String KindName;
        private String ClassCode;
        private String ClassName;
        private String TermCode;
        private String TermName;
        /**
         * MonthCode is Object because its sample value is null. Whatever is set comes back as is,
         * so callers must check its type before using it.
         */
        private Object MonthCode;
        /**
         * WeekCode is a String here but an Object in SubListBean, so the two cannot be compared
         * without a conversion.
         */
        private String WeekCode;
        private String OrderNb;
        private String Creater;
        private String SubmitPerson;

        public String getWPlanMainID() {
            return WPlanMainID;
        }

        public void setWPlanMainID(String WPlanMainID) {
            this.WPlanMainID = WPlanMainID;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String KindCode) {
            this.KindCode = KindCode;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String KindName) {
            this.KindName = KindName;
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

        public Object getMonthCode() {
            return MonthCode;
        }

        public void setMonthCode(Object MonthCode) {
            this.MonthCode = MonthCode;
        }

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }

        public String getOrderNb() {
            return OrderNb;
        }

        public void setOrderNb(String OrderNb) {
            this.OrderNb = OrderNb;
        }

        public String getCreater() {
            return Creater;
        }

        public void setCreater(String Creater) {
            this.Creater = Creater;
        }

        public String getSubmitPerson() {
            return SubmitPerson;
        }

        public void setSubmitPerson(String SubmitPerson) {
            this.SubmitPerson = SubmitPerson;
        }
    }

    /**
     * Outcome of the request. Success is a String, not a boolean, so a check has to compare text
     * against a value like the sample's true.
     */
    public static class ReturnBean {
        /**
         * Success : true
         * Message :
         * Count : 8
         * PagingInfo : {"TotalItems":8,"ItemsPerPage":20,"CurrentPage":1,"TotalPages":1}
         */

        private String Success;
        private String Message;
        /**
         * Count is kept as text; in the sample it equals PagingInfo's TotalItems of 8.
         */
        private String Count;
        private PagingInfoBean PagingInfo;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public PagingInfoBean getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfoBean PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * Paging counters are ints, so a value never set reads as 0 rather than null. The sample
         * fits together as 8 items at 20 per page on 1 page, with CurrentPage 1.
         */
        public static class PagingInfoBean {
            /**
             * TotalItems : 8
             * ItemsPerPage : 20
             * CurrentPage : 1
             * TotalPages : 1
             */

            private int TotalItems;
            private int ItemsPerPage;
            private int CurrentPage;
            private int TotalPages;

            public int getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(int TotalItems) {
                this.TotalItems = TotalItems;
            }

            public int getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(int ItemsPerPage) {
                this.ItemsPerPage = ItemsPerPage;
            }

            public int getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(int CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public int getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(int TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }

    /**
     * One entry of SubList. It is tied to an item by ItemID and ItemName and carries its text in
     * PlanContent; Day is a String, such as "5" in the sample.
     */
    public static class SubListBean {
        /**
         * WPlanSubID : 53837
         * Ano : null
         * Day : 5
         * WeekCode : null
         * ItemID : 1
         * ItemName : 班级生活
         * IsDay : True
         * IsWeek : False
         * IsMonth : null
         * PlanContent : 生活content
         */

        private String WPlanSubID;
        /**
         * Ano, WeekCode and IsMonth are Object because the sample shows null for each; a value
         * that is set comes back unchanged and unconverted.
         */
        private Object Ano;
        private String Day;
        private Object WeekCode;
        private String ItemID;
        private String ItemName;
        /**
         * IsDay and IsWeek are text flags such as "True" and "False", so a test must compare
         * strings; ReviewModule, for instance, matches its own IsDefault flag with
         * equalsIgnoreCase.
         */
        private String IsDay;
        private String IsWeek;
        private Object IsMonth;
        private String PlanContent;

        public Object getAno() {
            return Ano;
        }

        /**
         * Unlike the other setters, this one assigns without this. That works because the
         * parameter is the lower-case ano and does not shadow the field.
         */
        public void setAno(Object ano) {
            Ano = ano;
        }

        public String getWPlanSubID() {
            return WPlanSubID;
        }

        public void setWPlanSubID(String WPlanSubID) {
            this.WPlanSubID = WPlanSubID;
        }

        public String getDay() {
            return Day;
        }

        public void setDay(String Day) {
            this.Day = Day;
        }

        public Object getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(Object WeekCode) {
            this.WeekCode = WeekCode;
        }

        public String getItemID() {
            return ItemID;
        }

        public void setItemID(String ItemID) {
            this.ItemID = ItemID;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getIsDay() {
            return IsDay;
        }

        public void setIsDay(String IsDay) {
            this.IsDay = IsDay;
        }

        public String getIsWeek() {
            return IsWeek;
        }

        public void setIsWeek(String IsWeek) {
            this.IsWeek = IsWeek;
        }

        public Object getIsMonth() {
            return IsMonth;
        }

        public void setIsMonth(Object IsMonth) {
            this.IsMonth = IsMonth;
        }

        public String getPlanContent() {
            return PlanContent;
        }

        public void setPlanContent(String PlanContent) {
            this.PlanContent = PlanContent;
        }
    }
}
