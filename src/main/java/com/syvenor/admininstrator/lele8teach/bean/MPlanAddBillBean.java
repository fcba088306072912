/*
 * Bundles a UserCode and PassWord pair with a plan header and a list of plan items. MainBean
 * carries the plan, kind, class, term and month codes, and each ItemListBean carries a week code,
 * two flag strings and the plan content. Nothing in the code ties an item's WeekCode to the
 * header's TermCode or MonthCode, so any consistency between them is up to the code that fills the
 * object.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class MPlanAddBillBean {


    private String UserCode;
    private String PassWord;
    private MainBean Main;
    /**
     * The list reference is stored as given, so the caller and this object share one list, and it
     * stays null until set.
     */
    private List<ItemListBean> ItemList;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public MainBean getMain() {
        return Main;
    }

    public void setMain(MainBean Main) {
        this.Main = Main;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class MainBean {
        /**
         * All header codes are free-form Strings with no format check in the setters.
         */
        private String WPlanMainID;
        private String KindCode;
        private String ClassCode;
        private String TermCode;
        private String MonthCode;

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

        public void setMonthCode(String MonthCode) {
            this.MonthCode = MonthCode;
        }
    }

    public static class ItemListBean {

        private String ItemID;
        private String WeekCode;
        /**
         * IsDay and IsWeek are flags held as Strings, not booleans, so the writer and the reader
         * must agree on the exact text values; nothing here restricts them.
         */
        private String IsDay;
        private String IsWeek;
        private String PlanContent;

        /**
         * Builds one line of text with all five fields in quotes. A null field prints as the word
         * null inside the quotes, for example ItemID unset gives ItemID='null'.
         */
        @Override
        public String toString() {
            return "SubListBean{" +
                    "ItemID='" + ItemID + '\'' +
                    ", WeekCode='" + WeekCode + '\'' +
                    ", IsDay='" + IsDay + '\'' +
                    ", IsWeek='" + IsWeek + '\'' +
                    ", PlanContent='" + PlanContent + '\'' +
                    '}';
        }

        public String getItemID() {
            return ItemID;
        }

        public void setItemID(String ItemID) {
            this.ItemID = ItemID;
        }

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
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

        public String getPlanContent() {
            return PlanContent;
        }

        public void setPlanContent(String PlanContent) {
            this.PlanContent = PlanContent;
        }
    }
}
