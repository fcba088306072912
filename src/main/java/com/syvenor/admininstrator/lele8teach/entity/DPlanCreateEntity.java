/*
 * Carries a plan date, a list of PlanCreateList rows and an MReturn result block that adds a
 * PlanID to the success, message, count and paging strings. Every value is a string, including
 * IsAM and DPlanATypeID, and none is parsed or checked here. PlanCreateList, MReturn and
 * MPageingInfo are inner classes, so each must be created from an instance of its enclosing class,
 * for example entity.new PlanCreateList().
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class DPlanCreateEntity {

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    /**
     * Kept as raw text, and no date format is enforced here.
     */
    private String PlanDate;

    /**
     * The getter returns this same list object, so rows added through it become part of this
     * entity. The list is null until it is set.
     */
    private ArrayList<PlanCreateList> DPlanCreateList;

    public ArrayList<PlanCreateList> getDPlanCreateList() {
        return DPlanCreateList;
    }

    public void setDPlanCreateList(ArrayList<PlanCreateList> DPlanCreateList) {
        this.DPlanCreateList = DPlanCreateList;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    private MReturn Return;

    /**
     * One plan row of nine strings. TimeDiff is stored as given, and nothing here derives it from
     * a time value.
     */
    public class PlanCreateList {
        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            ActivityTitle = activityTitle;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String planState) {
            PlanState = planState;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String timeDiff) {
            TimeDiff = timeDiff;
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

        private String ActivityTitle;
        private String PlanState;
        private String TimeDiff;
        private String CreatePersonCode;
        private String CreatePersonName;
        private String ClassCode;
        private String ClassName;

        public String getDPlanATypeID() {
            return DPlanATypeID;
        }

        public void setDPlanATypeID(String DPlanATypeID) {
            this.DPlanATypeID = DPlanATypeID;
        }

        private String DPlanATypeID;

        /**
         * IsAM is text, not a boolean, so its meaning depends on the exact string a caller
         * compares against. String.equals is case-sensitive.
         */
        public String getIsAM() {
            return IsAM;
        }

        public void setIsAM(String isAM) {
            IsAM = isAM;
        }

        private String IsAM;
    }

    /**
     * Same shape as the other result blocks, plus a PlanID string that is null unless it is set.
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

        public MPageingInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(MPageingInfo pagingInfo) {
            PagingInfo = pagingInfo;
        }

        private MPageingInfo PagingInfo;

        /**
         * Paging values are strings, so parse them before comparing. As text, "10" sorts before
         * "9".
         */
        public class MPageingInfo {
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
