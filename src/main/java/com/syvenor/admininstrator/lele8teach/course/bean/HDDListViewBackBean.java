/*
 * Holds a Main header, a Return status block and a SubList of items. HDDListViewAdapter renders
 * each SubListBean as one row, with ItemName as the title and ItemContent as the body. The
 * CTargetName of each TargetListBean becomes a line of its own. Accessors only pass values
 * through, so unset fields remain null.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class HDDListViewBackBean {

    /**
     * Header for the whole set: ids, date, class and the two teachers.
     */
    private MainBean Main;
    private ReturnBean Return;
    /**
     * When this list is given to HDDListViewAdapter, its order becomes the row order.
     */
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

    public static class MainBean {

        /**
         * NewHDDItemBean has fields with these same names: AL_MainID, AL_Date, ClassCode and the
         * teacher codes.
         */
        private String AL_MainID;
        private String AL_Date;
        private String ClassCode;
        private String ClassName;
        /**
         * Each teacher slot keeps a code and a display name: AM_Teacher with AM_TeacherName, and
         * PM_Teacher with PM_TeacherName.
         */
        private String AM_Teacher;
        private String AM_TeacherName;
        private String PM_Teacher;
        private String PM_TeacherName;

        public String getAL_MainID() {
            return AL_MainID;
        }

        public void setAL_MainID(String AL_MainID) {
            this.AL_MainID = AL_MainID;
        }

        public String getAL_Date() {
            return AL_Date;
        }

        public void setAL_Date(String AL_Date) {
            this.AL_Date = AL_Date;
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

        public String getAM_Teacher() {
            return AM_Teacher;
        }

        public void setAM_Teacher(String AM_Teacher) {
            this.AM_Teacher = AM_Teacher;
        }

        public String getAM_TeacherName() {
            return AM_TeacherName;
        }

        public void setAM_TeacherName(String AM_TeacherName) {
            this.AM_TeacherName = AM_TeacherName;
        }

        public String getPM_Teacher() {
            return PM_Teacher;
        }

        public void setPM_Teacher(String PM_Teacher) {
            this.PM_Teacher = PM_Teacher;
        }

        public String getPM_TeacherName() {
            return PM_TeacherName;
        }

        public void setPM_TeacherName(String PM_TeacherName) {
            this.PM_TeacherName = PM_TeacherName;
        }
    }

    /**
     * This status block has text fields only; unlike AssIdBackBean.ReturnBean, it has no paging
     * info.
     */
    public static class ReturnBean {

        private String Success;
        private String Message;
        private String Count;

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
    }

    public static class SubListBean {
        /**
         * IsAM is text, not a boolean, so callers compare its string value.
         */
        private String IsAM;
        private String AL_SubID;
        private String ItemCode;
        private String ItemName;
        private String ItemContent;
        /**
         * A null or empty TargetList makes the adapter hide the target label, divider and llTarget
         * for that row. Otherwise the adapter adds one TextView per entry.
         */
        private List<TargetListBean> TargetList;

        public String getIsAM() {
            return IsAM;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment writes the
         * field without this.
         */
        public void setIsAM(String isAM) {
            IsAM = isAM;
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

        public String getItemContent() {
            return ItemContent;
        }

        public void setItemContent(String ItemContent) {
            this.ItemContent = ItemContent;
        }

        public List<TargetListBean> getTargetList() {
            return TargetList;
        }

        public void setTargetList(List<TargetListBean> TargetList) {
            this.TargetList = TargetList;
        }

        /**
         * One target: its code and the name the adapter displays.
         */
        public static class TargetListBean {

            private String CTargetCode;
            private String CTargetName;

            public String getCTargetCode() {
                return CTargetCode;
            }

            public void setCTargetCode(String CTargetCode) {
                this.CTargetCode = CTargetCode;
            }

            public String getCTargetName() {
                return CTargetName;
            }

            public void setCTargetName(String CTargetName) {
                this.CTargetName = CTargetName;
            }
        }
    }
}
