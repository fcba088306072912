/*
 * Models a paged result with a ReturnBean status block and a TakeList of TakeListBean records,
 * shaped like HuanShuListBean apart from the list's name and element type. Its nested ReturnBean
 * and PagingInfoBean are still separate classes, so data moves between the two beans only by
 * copying field by field. No setter validates, defaults or copies its argument.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.List;

public class JieShuListBean {

    private ReturnBean Return;
    /**
     * Null until setTakeList runs. The setter keeps the caller's list reference, so later changes
     * the caller makes to that list show up here.
     */
    private List<TakeListBean> TakeList;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<TakeListBean> getTakeList() {
        return TakeList;
    }

    public void setTakeList(List<TakeListBean> TakeList) {
        this.TakeList = TakeList;
    }

    /**
     * Success is a String, not a boolean, so checking it is a string comparison chosen by the
     * caller. A null Success means the field was never set.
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
         * JieShuParmsBean.PagingInfoBean holds ItemsPerPage and CurrentPage as Strings, while
         * these counters are ints. Moving a value across needs a conversion, such as
         * Integer.parseInt("20") giving 20, or String.valueOf(2) giving "2".
         */
        public static class PagingInfoBean {

            /**
             * Each counter defaults to 0, and nothing keeps TotalPages consistent with the others.
             * For example, 45 items at 20 per page would take 3 pages, but whatever value is set
             * is kept.
             */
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
     * Shares BorID, PbTitle, ClassName and several other fields with HuanShuListBean.BackListBean.
     * It adds NumbersO and OutNumbersO and lacks TakeUserNameT and TakeTime.
     */
    public static class TakeListBean {

        private String BorID;
        private String PbTitle;
        /**
         * These counts are Strings, so comparing them needs parsing first: compared as text, "12"
         * sorts before "5".
         */
        private String NumbersO;
        private String OutNumbersO;
        private String ClassName;
        private String ChildName;
        private String UserNameP;
        private String BorDate;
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

        public String getNumbersO() {
            return NumbersO;
        }

        public void setNumbersO(String NumbersO) {
            this.NumbersO = NumbersO;
        }

        public String getOutNumbersO() {
            return OutNumbersO;
        }

        public void setOutNumbersO(String OutNumbersO) {
            this.OutNumbersO = OutNumbersO;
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
