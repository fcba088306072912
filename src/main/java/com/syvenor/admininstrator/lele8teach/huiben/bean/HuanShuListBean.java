/*
 * Models a paged result made of a ReturnBean status block and a BackList of BackListBean records,
 * each a flat set of String fields. Nothing here parses or validates: every field is null, or 0
 * for the paging ints, until a setter fills it. The nested ReturnBean and PagingInfoBean are
 * separate types from the identically shaped nested classes in the other beans of this package, so
 * instances cannot be passed between them.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.List;

public class HuanShuListBean {

    /**
     * Field names keep their leading capitals, which differ from the accessor names. Any code that
     * maps this object by field name relies on that exact spelling.
     */
    private ReturnBean Return;
    /**
     * Stays null until setBackList runs, so a missing list and an empty list are different states
     * that callers must check for.
     */
    private List<BackListBean> BackList;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<BackListBean> getBackList() {
        // Returns the stored list itself, not a copy, so adding or removing items through the
        // result changes this bean.
        return BackList;
    }

    public void setBackList(List<BackListBean> BackList) {
        this.BackList = BackList;
    }

    /**
     * Success, Message and Count are kept as raw Strings, so any numeric or boolean reading is
     * left to the caller. For example, a Count of "12" must be parsed before any arithmetic.
     */
    public static class ReturnBean {

        private String Success;
        private String Message;
        private String Count;
        private PagingInfoBean PagingInfo;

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
         * The counters are primitive ints, so an unset PagingInfoBean reports 0 for all four. A
         * CurrentPage of 0 therefore looks the same as one never filled. No relation between the
         * counters is enforced: TotalItems 25, ItemsPerPage 10 and TotalPages 1 are kept as given.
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
     * Compared with JieShuListBean.TakeListBean, this record carries TakeUserNameT and TakeTime
     * but has no NumbersO or OutNumbersO.
     */
    public static class BackListBean {

        private String BorID;
        private String PbTitle;
        private String ClassName;
        private String ChildName;
        private String UserNameP;
        /**
         * BorDate, TakeTime and ExpireDate are plain Strings with no format enforced, so ordering
         * them needs parsing by the caller.
         */
        private String BorDate;
        private String TakeUserNameT;
        private String TakeTime;
        private String ExpireDate;
        private String BorState;

        public String getBorID() {
            return BorID;
        }

        public void setBorID(String BorID) {
            this.BorID = BorID;
        }

        public String getPbTitle() {
            return PbTitle;
        }

        public void setPbTitle(String PbTitle) {
            this.PbTitle = PbTitle;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getUserNameP() {
            return UserNameP;
        }

        public void setUserNameP(String UserNameP) {
            this.UserNameP = UserNameP;
        }

        public String getBorDate() {
            return BorDate;
        }

        public void setBorDate(String BorDate) {
            this.BorDate = BorDate;
        }

        public String getTakeUserNameT() {
            return TakeUserNameT;
        }

        public void setTakeUserNameT(String TakeUserNameT) {
            this.TakeUserNameT = TakeUserNameT;
        }

        public String getTakeTime() {
            return TakeTime;
        }

        public void setTakeTime(String TakeTime) {
            this.TakeTime = TakeTime;
        }

        public String getExpireDate() {
            return ExpireDate;
        }

        public void setExpireDate(String ExpireDate) {
            this.ExpireDate = ExpireDate;
        }

        public String getBorState() {
            return BorState;
        }

        public void setBorState(String BorState) {
            this.BorState = BorState;
        }
    }
}
