/*
 * Holds a weekly summary keyed by WeekSumID: a user code, the summary id and text, and a list of
 * DayMsgBean entries. Each day entry carries its own class code and name, morning and afternoon
 * teacher names, a list of day strings and a list of ItemListBean entries. Each item has its own
 * identifiers, code, name, tag and content. All values are strings held as given and start null.
 * Unlike SavaWeekColBean, the class data sits on each day rather than on the outer object, and a
 * day holds several day strings instead of one date.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class SavaWeekColBean2 {

    private String UserCode;
    private String WeekSumID;
    private String WeekSum;
    /**
     * The list is held by reference, so changes made through the caller's list show through
     * getDayMsg.
     */
    private List<DayMsgBean> DayMsg;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getWeekSumID() {
        return WeekSumID;
    }

    public void setWeekSumID(String WeekSumID) {
        this.WeekSumID = WeekSumID;
    }

    public String getWeekSum() {
        return WeekSum;
    }

    public void setWeekSum(String WeekSum) {
        this.WeekSum = WeekSum;
    }

    public List<DayMsgBean> getDayMsg() {
        return DayMsg;
    }

    public void setDayMsg(List<DayMsgBean> DayMsg) {
        this.DayMsg = DayMsg;
    }

    public static class DayMsgBean {
        /**
         * Day-level identifiers sit on each day entry, so two days in one DayMsg list may name
         * different classes.
         */
        private String AL_MainID;
        private String ClassName;
        private String ClassCode;
        private String AM_TeacherName;
        private String PM_TeacherName;
        /**
         * DayList lets one entry cover several day strings. Nothing here limits its size or checks
         * for duplicates, and it is null until setDayList is called.
         */
        private List<String> DayList;

        private List<ItemListBean> ItemList;

        public String getAL_MainID() {
            return AL_MainID;
        }

        public void setAL_MainID(String AL_MainID) {
            this.AL_MainID = AL_MainID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getAM_TeacherName() {
            return AM_TeacherName;
        }

        public void setAM_TeacherName(String AM_TeacherName) {
            this.AM_TeacherName = AM_TeacherName;
        }

        public String getPM_TeacherName() {
            return PM_TeacherName;
        }

        public void setPM_TeacherName(String PM_TeacherName) {
            this.PM_TeacherName = PM_TeacherName;
        }

        public List<String> getDayList() {
            return DayList;
        }

        public void setDayList(List<String> dayList) {
            DayList = dayList;
        }

        public List<ItemListBean> getItemList() {
            return ItemList;
        }

        public void setItemList(List<ItemListBean> ItemList) {
            this.ItemList = ItemList;
        }

        public static class ItemListBean {
            /**
             * WeekSumDayMsgItemID, AL_SubID and ItemCode are independent strings, and setting one
             * does not fill the others.
             */
            private String WeekSumDayMsgItemID;
            private String IsAM;
            private String AL_SubID;
            private String ItemCode;
            private String ItemName;
            private String Tag;

            /**
             * ItemContent is kept exactly as set, including null or empty text.
             */
            private String ItemContent;

            public String getItemContent() {
                return ItemContent;
            }

            public void setItemContent(String ItemContent) {
                this.ItemContent = ItemContent;
            }

            public String getIsAM() {
                return IsAM;
            }

            public void setIsAM(String IsAM) {
                this.IsAM = IsAM;
            }

            public String getAL_SubID() {
                return AL_SubID;
            }

            public void setAL_SubID(String AL_SubID) {
                this.AL_SubID = AL_SubID;
            }

            public String getItemCode() {
                return ItemCode;
            }

            public void setItemCode(String ItemCode) {
                this.ItemCode = ItemCode;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public String getTag() {
                return Tag;
            }

            public void setTag(String Tag) {
                this.Tag = Tag;
            }

            public String getWeekSumDayMsgItemID() {
                return WeekSumDayMsgItemID;
            }

            public void setWeekSumDayMsgItemID(String weekSumDayMsgItemID) {
                WeekSumDayMsgItemID = weekSumDayMsgItemID;
            }
        }
    }
}
