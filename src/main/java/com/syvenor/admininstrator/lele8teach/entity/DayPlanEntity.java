/*
 * Holds a list of PageList day-plan rows and an MReturn result block with success, message, count,
 * a PlanID and string paging. It has the same shape as DPlanCreateEntity's result block, except
 * that its paging class is named MPagingInfo. All nested types are inner, non-static classes, so
 * they must be created through a DayPlanEntity or MReturn instance.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class DayPlanEntity {

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    private MReturn Return;

    /**
     * Returns the stored list itself, so callers that add rows change this entity. The list is
     * null until setHPageList is called.
     */
    public ArrayList<PageList> getHPageList() {
        return HPageList;
    }

    public void setHPageList(ArrayList<PageList> HPageList) {
        this.HPageList = HPageList;
    }

    private ArrayList<PageList> HPageList;

    /**
     * One day-plan row of nine strings. CreateTime and TimeDiff are stored independently, and
     * nothing keeps them consistent.
     */
    public class PageList {

        public String getPlanID() {
            return PlanID;
        }

        public void setPlanID(String planID) {
            PlanID = planID;
        }

        public String getPlanDate() {
            return PlanDate;
        }

        public void setPlanDate(String planDate) {
            PlanDate = planDate;
        }

        public String getWeekDayName() {
            return WeekDayName;
        }

        public void setWeekDayName(String weekDayName) {
            WeekDayName = weekDayName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String timeDiff) {
            TimeDiff = timeDiff;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String classCode) {
            ClassCode = classCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getCreatePersonCode() {
            return CreatePersonCode;
        }

        public void setCreatePersonCode(String createPersonCode) {
            CreatePersonCode = createPersonCode;
        }

        public String getCreatePersonName() {
            return CreatePersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            CreatePersonName = createPersonName;
        }

        private String PlanID;
        private String PlanDate;
        private String WeekDayName;
        private String CreateTime;
        private String TimeDiff;
        private String ClassCode;
        private String ClassName;
        private String CreatePersonCode;
        private String CreatePersonName;
    }

    /**
     * PlanID sits next to Success, Message and Count, all strings that are null until set.
     */
    public class MReturn {
        private String Success;

        public String getPlanID() {
            return PlanID;
        }

        public void setPlanID(String planID) {
            PlanID = planID;
        }

        private String PlanID;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        private String Message;
        private String Count;

        public MPagingInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(MPagingInfo pagingInfo) {
            PagingInfo = pagingInfo;
        }

        private MPagingInfo PagingInfo;

        /**
         * Paging numbers are kept as text. Parse them before comparing, because
         * "10".compareTo("9") is negative.
         */
        public class MPagingInfo {
            public String getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(String totalItems) {
                TotalItems = totalItems;
            }

            public String getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(String itemsPerPage) {
                ItemsPerPage = itemsPerPage;
            }

            public String getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(String currentPage) {
                CurrentPage = currentPage;
            }

            public String getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(String totalPages) {
                TotalPages = totalPages;
            }

            private String TotalItems;
            private String ItemsPerPage;
            private String CurrentPage;
            private String TotalPages;
        }
    }

}
