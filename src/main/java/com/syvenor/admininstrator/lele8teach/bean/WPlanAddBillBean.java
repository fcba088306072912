/*
 * Groups a user code and password string with one MainBean of header codes and a list of
 * ItemListBean rows, all plain mutable holders with no validation. Callers fill it through the
 * setters and read it back through the getters, and any field left unset stays null. Nothing links
 * the header to the rows. The capitalized field names are what a serializer that reads fields
 * directly would use as keys, so renaming a field would change the data shape.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WPlanAddBillBean {

    private String UserCode;
    private String PassWord;
    private MainBean Main;
    /**
     * setItemList keeps the caller's own list, not a copy, so adding to that list afterwards
     * changes what getItemList returns; the field is null, not empty, until set.
     */
    private List<ItemListBean> ItemList;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public MainBean getMain() {
        return Main;
    }

    public void setMain(MainBean main) {
        Main = main;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        ItemList = itemList;
    }

    /**
     * Static nested, so it holds no reference to an outer instance and can be built alone before
     * being passed to setMain; its five codes are independent strings with no format checks.
     */
    public static class MainBean {

        private String WPlanMainID;
        private String KindCode;
        private String ClassCode;
        private String TermCode;
        private String WeekCode;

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

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }
    }

    /**
     * One element of ItemList; every field is a nullable String stored exactly as given, so flags
     * such as IsDay and IsWeek must be compared as text.
     */
    public static class ItemListBean {

        private String ItemID;
        private String Day;
        private String IsDay;
        private String IsWeek;
        private String PlanContent;

        /**
         * Lists all five fields in declaration order after the label written in the code, each
         * value wrapped in single quotes; for example, with only ItemID set to "3" it yields
         * ItemID='3', Day='null', IsDay='null' and so on, since concatenating null gives the text
         * null.
         */
        @Override
        public String toString() {
            return "SubListBean{" +
                    "ItemID='" + ItemID + '\'' +
                    ", Day='" + Day + '\'' +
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

        public String getDay() {
            return Day;
        }

        public void setDay(String Day) {
            this.Day = Day;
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
