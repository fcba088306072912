/*
 * Holds a course design listing: a ReturnBean status block and a list of HPageListBean rows. Each
 * row describes one planned activity with its title, begin time, time difference, class, creator
 * and plan state. ReturnBean adds ID and PlanState to the usual success, message, count and paging
 * fields. PlanState therefore exists at two levels, and nothing ties the outer value to the values
 * in the rows. Every value is a string.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

/**
 * 设计课程的列表
 */
public class CourseDesignReturn {


    /**
     * Return : {"Success":"true","Message":"调用成功","Count":"2","PagingInfo":{"TotalItems":0,"ItemsPerPage":0,"CurrentPage":0,"TotalPages":0}}
     */

    private ReturnBean Return;
    /**
     * Null until set; the getter returns the stored list.
     */
    private List<HPageListBean> HPageList;

    /**
     * The sample shows a Count of 2 with all-zero paging, so take the list length from Count or
     * from HPageList rather than from PagingInfo.
     */
    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<HPageListBean> getHPageList() {
        return HPageList;
    }

    public void setHPageList(List<HPageListBean> HPageList) {
        this.HPageList = HPageList;
    }

    public static class ReturnBean {
        /**
         * Success : true
         * Message : 调用成功
         * Count : 2
         * PagingInfo : {"TotalItems":0,"ItemsPerPage":0,"CurrentPage":0,"TotalPages":0}
         */

        private String Success;
        private String Message;
        private String Count;
        private PagingInfoBean PagingInfo;
        /**
         * These members do not appear in the other ReturnBean classes here. They are read and
         * written like the rest, with no link to HPageList.
         */
        private String ID;
        private String PlanState;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPlanState() {
            return PlanState;
        }

        /**
         * The lower-case parameter name keeps PlanState on the left bound to the field. Giving the
         * parameter the field's name would turn this into a self-assignment.
         */
        public void setPlanState(String planState) {
            PlanState = planState;
        }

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
         * Four string paging values, stored without parsing; convert them before comparing
         * numerically.
         */
        public static class PagingInfoBean {
            /**
             * TotalItems : 0
             * ItemsPerPage : 0
             * CurrentPage : 0
             * TotalPages : 0
             */

            private String TotalItems;
            private String ItemsPerPage;
            private String CurrentPage;
            private String TotalPages;

            public String getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(String TotalItems) {
                this.TotalItems = TotalItems;
            }

            public String getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(String ItemsPerPage) {
                this.ItemsPerPage = ItemsPerPage;
            }

            public String getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(String CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public String getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(String TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }

    /**
     * One row per planned activity. CreatePerson and CreatePName are separate strings, each set on
     * its own.
     */
    public static class HPageListBean {
        /**
         * ActivityTitle : 开始上课了
         * BeginTime : 2018-04-11
         * TimeDiff : 5
         * ClassCode :
         * ClassName : 一班(2017)(登录学校为补习学校不显示)
         * PlanState : 0
         */

        private String CurriculumID;
        private String ActivityTitle;
        private String BeginTime;
        /**
         * Kept as text; the sample value 5 is the string "5". Arithmetic needs Integer.parseInt,
         * with a NumberFormatException handled for blank or non-numeric input.
         */
        private String TimeDiff;
        /**
         * The sample leaves ClassCode blank while ClassName is filled, so code that groups rows by
         * class cannot count on ClassCode having a value.
         */
        private String ClassCode;
        private String ClassName;
        private String CreatePerson;
        private String CreatePName;
        /**
         * Separate from ReturnBean.PlanState; the sample shows 0, stored as the string "0".
         */
        private String PlanState;

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String TimeDiff) {
            this.TimeDiff = TimeDiff;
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

        public String getCreatePerson() {
            return CreatePerson;
        }

        public void setCreatePerson(String CreatePerson) {
            this.CreatePerson = CreatePerson;
        }

        public String getCreatePName() {
            return CreatePName;
        }

        public void setCreatePName(String CreatePName) {
            this.CreatePName = CreatePName;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String PlanState) {
            this.PlanState = PlanState;
        }
    }
}
