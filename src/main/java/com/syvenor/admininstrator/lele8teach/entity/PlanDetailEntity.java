/*
 * Holds a plan date, a list of PlanCreateList entries and an MReturn status block, each behind a
 * getter and setter pair. MReturn nests an MPagingInfo block. Every item the listed shape marks
 * numeric or Boolean is kept here as a string. The nested classes are inner, so each must be
 * created through an instance of the class around it.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class PlanDetailEntity {


    /**
     * PlanDate : String
     * DPlanCreateList : [{"CurriculumID":"String","ActivityTitle":"String","PlanState":"numeric","TimeDiff":"String","CreatePersonCode":"String","CreatePersonName":"String","ClassCode":"String","ClassName":"String"}]
     * Return : {"Count":"numeric","Message":"String","PagingInfo":{"CurrentPage":"numeric","ItemsPerPage":"numeric","TotalItems":"numeric","TotalPages":"numeric"},"Success":"Boolean"}
     */

    private String PlanDate;
    /**
     * The field is named after the listed key, while its type is the nested MReturn, separate from
     * the top-level Return class in this package.
     */
    private MReturn Return;
    /**
     * Null until setDPlanCreateList is called; an empty list and a null field are different states
     * for a caller that iterates it.
     */
    private ArrayList<PlanCreateList> DPlanCreateList;

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this entity's list.
     */
    public ArrayList<PlanCreateList> getDPlanCreateList() {
        return DPlanCreateList;
    }

    public void setDPlanCreateList(ArrayList<PlanCreateList> DPlanCreateList) {
        this.DPlanCreateList = DPlanCreateList;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn Return) {
        this.Return = Return;
    }

    /**
     * Besides the keys listed below, MReturn also carries a PlanID, which the listed shape does
     * not include.
     */
    public class MReturn {
        /**
         * Count : numeric
         * Message : String
         * PagingInfo : {"CurrentPage":"numeric","ItemsPerPage":"numeric","TotalItems":"numeric","TotalPages":"numeric"}
         * Success : Boolean
         */

        private String Count;
        private String Message;
        private MPagingInfo PagingInfo;
        /**
         * Success and Count are held as text even though the listed shape marks them Boolean and
         * numeric, so a caller parses Count before arithmetic and compares Success as a string.
         */
        private String Success;
        private String PlanID;

        public String getPlanID() {
            return PlanID;
        }

        public void setPlanID(String planID) {
            PlanID = planID;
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

        public MPagingInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(MPagingInfo PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * MPagingInfo is inner to MReturn, so it can be created only through an MReturn instance,
         * which in turn needs a PlanDetailEntity.
         */
        public class MPagingInfo {
            /**
             * CurrentPage : numeric
             * ItemsPerPage : numeric
             * TotalItems : numeric
             * TotalPages : numeric
             */

            private String TotalItems;
            /**
             * The four paging values are stored independently as strings; no code here derives
             * TotalPages from TotalItems and ItemsPerPage or checks that CurrentPage lies within
             * range.
             */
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
     * One planned activity: its curriculum id and title, a plan state, a time difference, the
     * creator's code and name, and the class code and name. It also holds DPlanATypeID and IsAM,
     * which the listed shape does not include.
     */
    public class PlanCreateList {
        /**
         * CurriculumID : String
         * ActivityTitle : String
         * PlanState : numeric
         * TimeDiff : String
         * CreatePersonCode : String
         * CreatePersonName : String
         * ClassCode : String
         * ClassName : String
         */

        private String CurriculumID;
        private String ActivityTitle;
        /**
         * PlanState is listed as numeric but stored as text, so compare or parse it as a string.
         */
        private String PlanState;
        private String TimeDiff;
        private String CreatePersonCode;
        private String CreatePersonName;
        private String ClassCode;
        private String ClassName;
        private String DPlanATypeID;
        /**
         * IsAM holds text, not a boolean, as does the matching field in
         * PlanEditSaveEntity.ActList.
         */
        private String IsAM;

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }

        public String getDPlanATypeID() {
            return DPlanATypeID;
        }

        public void setDPlanATypeID(String DPlanATypeID) {
            this.DPlanATypeID = DPlanATypeID;
        }

        public String getIsAM() {
            return IsAM;
        }

        public void setIsAM(String IsAM) {
            this.IsAM = IsAM;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String PlanState) {
            this.PlanState = PlanState;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String TimeDiff) {
            this.TimeDiff = TimeDiff;
        }

        public String getCreatePersonCode() {
            return CreatePersonCode;
        }

        public void setCreatePersonCode(String CreatePersonCode) {
            this.CreatePersonCode = CreatePersonCode;
        }

        public String getCreatePersonName() {
            return CreatePersonName;
        }

        public void setCreatePersonName(String CreatePersonName) {
            this.CreatePersonName = CreatePersonName;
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
    }
}
