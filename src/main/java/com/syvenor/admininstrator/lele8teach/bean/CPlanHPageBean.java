/*
 * Holds one page of list results: a ReturnBean with status fields and paging counters, next to a
 * list of HPageListBean rows. Every member is a plain private field with a matching getter and
 * setter. Nothing here validates, converts or derives a value, so each field stays null (or 0 for
 * the paging ints) until something assigns it. Success and Count are kept as strings, so a reader
 * that needs a number or a boolean must parse them itself.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CPlanHPageBean {


    /**
     * Status block for the whole page. It is null until set, so a reader must check it before
     * reaching Success or PagingInfo through it.
     */
    private ReturnBean Return;
    /**
     * The rows are kept by reference. The setter stores the caller's list and the getter hands
     * back that same list, so a change made through either side shows up in both.
     */
    private List<HPageListBean> HPageList;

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

    /**
     * Result header. Its PlanState is a separate field from the PlanState on each HPageListBean
     * row, and nothing here keeps the two in step.
     */
    public static class ReturnBean {

        private String ID;
        private String PlanState;
        /**
         * Success and Count are strings, not boolean or int. No parsing happens here, so a value
         * such as "3" must be converted by whoever reads it.
         */
        private String Success;
        private String Message;
        private String Count;
        /**
         * Paging counters for the page. When this is null, none of the int counters can be read.
         */
        private PagingInfoBean PagingInfo;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String PlanState) {
            this.PlanState = PlanState;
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
         * Holds four independent int counters, each 0 by default. Nothing computes one from
         * another: with TotalItems 45 and ItemsPerPage 10, TotalPages stays at whatever was set (0
         * if never set), not 5. CurrentPage is not checked to lie between 1 and TotalPages.
         */
        public static class PagingInfoBean {

            private int TotalItems;
            private int ItemsPerPage;
            private int CurrentPage;
            private int TotalPages;

            public int getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(int TotalItems) {
                this.TotalItems = TotalItems;
            }

            public int getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(int ItemsPerPage) {
                this.ItemsPerPage = ItemsPerPage;
            }

            public int getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(int CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public int getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(int TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }

    /**
     * One row of the page list. Every field is a String, including codes, times and flags, so the
     * reader decides how to interpret each value. BeginTime and TimeDiff are not related by any
     * code here.
     */
    public static class HPageListBean {

        private String CurriculumID;
        private String CopyTimes;
        private String ActivityTitle;
        private String BeginTime;
        private String TimeDiff;
        private String GradeCode;
        private String GradeName;
        private String ClassCode;
        private String ClassName;
        private String CreatePerson;
        private String CreatePName;
        private String PlanState;
        /**
         * Kept as a raw string next to WatchMainID. No code here ties this flag's value to whether
         * WatchMainID is set.
         */
        private String IsHaveWatch;
        private String WatchMainID;
        private String ImageUrl;
        private String KCDscr;

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }

        public String getCopyTimes() {
            return CopyTimes;
        }

        public void setCopyTimes(String CopyTimes) {
            this.CopyTimes = CopyTimes;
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

        public String getGradeCode() {
            return GradeCode;
        }

        public void setGradeCode(String GradeCode) {
            this.GradeCode = GradeCode;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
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

        public String getIsHaveWatch() {
            return IsHaveWatch;
        }

        public void setIsHaveWatch(String IsHaveWatch) {
            this.IsHaveWatch = IsHaveWatch;
        }

        public String getWatchMainID() {
            return WatchMainID;
        }

        public void setWatchMainID(String WatchMainID) {
            this.WatchMainID = WatchMainID;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getKCDscr() {
            return KCDscr;
        }

        public void setKCDscr(String KCDscr) {
            this.KCDscr = KCDscr;
        }
    }
}
