/*
 * Holds a three-level result: top-level status and message strings and header fields, then a list
 * of DayMsgBean entries, each holding day strings and its own ItemListBean rows. Data is reached
 * outer to inner through getDayMsg, then getItemList on each day entry, and any level may be null
 * if it was never set. Most values are Strings, but three fields of DayMsgBean are typed Object,
 * so code reading them must check the runtime type before casting.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WPlanGetModelNewBean {

    /**
     * Status and Msg are free strings that nothing here interprets, so any test for success is
     * left to the caller.
     */
    private String Status;
    private String Msg;
    private String UserCode;
    private String TermCode;
    private String TermName;
    private String ClassCode;
    private String ClassName;
    private String CheckStatus;
    private String WeekSum;
    private String CreateName;
    /**
     * Null until set; each element groups one entry's header values with its own list of item
     * rows.
     */
    private List<DayMsgBean> DayMsg;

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

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String CheckStatus) {
        this.CheckStatus = CheckStatus;
    }

    public String getWeekSum() {
        return WeekSum;
    }

    public void setWeekSum(String WeekSum) {
        this.WeekSum = WeekSum;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
    }

    public List<DayMsgBean> getDayMsg() {
        return DayMsg;
    }

    public void setDayMsg(List<DayMsgBean> DayMsg) {
        this.DayMsg = DayMsg;
    }

    /**
     * Static nested, so instances exist without an outer object and can be placed straight into
     * the DayMsg list.
     */
    public static class DayMsgBean {

        /**
         * Typed Object, so it accepts any value a mapper produces, such as a String, a number or a
         * map; callers need an instanceof check before casting, and calling toString on it throws
         * NullPointerException when it is null.
         */
        private Object AL_MainID;
        private String AM_TeacherName;
        private String PM_TeacherName;
        /**
         * These per-entry ClassName and ClassCode are Object, while the outer fields of the same
         * names are String, so values cannot be passed between the two levels without conversion.
         */
        private Object ClassName;
        private Object ClassCode;
        /**
         * DayList is a separate list of strings; nothing ties its size or order to ItemList.
         */
        private List<String> DayList;
        private List<ItemListBean> ItemList;

        public Object getAL_MainID() {
            return AL_MainID;
        }

        public void setAL_MainID(Object AL_MainID) {
            this.AL_MainID = AL_MainID;
        }

        public Object getClassName() {
            return ClassName;
        }

        public void setClassName(Object ClassName) {
            this.ClassName = ClassName;
        }

        public Object getClassCode() {
            return ClassCode;
        }

        public void setClassCode(Object ClassCode) {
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

        public void setDayList(List<String> DayList) {
            this.DayList = DayList;
        }

        public List<ItemListBean> getItemList() {
            return ItemList;
        }

        public void setItemList(List<ItemListBean> ItemList) {
            this.ItemList = ItemList;
        }

        /**
         * Third level of nesting, reached as getDayMsg().get(i).getItemList().get(j); the
         * accessors appear in a different order from the fields, but each pairs with the field of
         * the same name.
         */
        public static class ItemListBean {

            private String Tag;
            private String ItemName;
            private String ItemCode;
            private String AL_SubID;
            private String IsAM;
            private String WeekSumDayMsgItemID;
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

            public void setWeekSumDayMsgItemID(String WeekSumDayMsgItemID) {
                this.WeekSumDayMsgItemID = WeekSumDayMsgItemID;
            }
        }
    }
}
