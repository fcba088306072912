/*
 * Holds one bill as a MainBean header, a list of SubListBean rows and a Return value. The header
 * carries submitter, class, term and month fields plus an OrderNb and a WPlanMainID; each row
 * carries a WeekCode, an item ID and name, and the plan content text.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class MPlanGetBillBean {

    private MainBean Main;
    /**
     * Null until set; rows are stored in the given order and are not grouped or sorted here.
     */
    private List<SubListBean> SubList;
    /**
     * The field is named Return and has type Return; in getReturn, return Return reads the field,
     * while in type positions the name still means the class.
     */
    private Return Return;

    public MainBean getMain() {
        return Main;
    }

    public void setMain(MainBean Main) {
        this.Main = Main;
    }

    public List<SubListBean> getSubList() {
        return SubList;
    }

    public void setSubList(List<SubListBean> SubList) {
        this.SubList = SubList;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public static class MainBean {

        private String SubmitPerson;
        private String ClassName;
        private String TermName;
        /**
         * OrderNb is text, so comparing it as a string puts "10" before "9".
         */
        private String OrderNb;
        private String WPlanMainID;
        private String ClassCode;
        private String TermCode;
        private String MonthCode;

        public String getSubmitPerson() {
            return SubmitPerson;
        }

        public void setSubmitPerson(String SubmitPerson) {
            this.SubmitPerson = SubmitPerson;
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

        public String getOrderNb() {
            return OrderNb;
        }

        public void setOrderNb(String OrderNb) {
            this.OrderNb = OrderNb;
        }

        public String getWPlanMainID() {
            return WPlanMainID;
        }

        public void setWPlanMainID(String WPlanMainID) {
            this.WPlanMainID = WPlanMainID;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getTermCode() {
            return TermCode;
        }

        public void setTermCode(String TermCode) {
            this.TermCode = TermCode;
        }

        public String getMonthCode() {
            return MonthCode;
        }
    }

    public static class SubListBean {

        /**
         * Rows relate to weeks only through the WeekCode text; nothing here checks it against the
         * header.
         */
        private String WeekCode;
        private String ItemID;
        private String ItemName;
        private String PlanContent;

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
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

        public String getPlanContent() {
            return PlanContent;
        }

        public void setPlanContent(String PlanContent) {
            this.PlanContent = PlanContent;
        }
    }
}
