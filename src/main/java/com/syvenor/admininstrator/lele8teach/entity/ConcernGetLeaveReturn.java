/*
 * Holds a leave listing: a ReturnBean status block and a list of LeaveBean rows, one per child.
 * Each row carries the child's code and name plus a leave type and a leave state, each stored as a
 * code string next to its display name. All values are strings with no checks.
 * ConcernSetLeaveSaveEntity uses the same ChildCode, LeaveType and LeaveState field names, without
 * the name fields.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

/**
 * 根据教师专注请假情况提交记录
 */
public class ConcernGetLeaveReturn {


    /**
     * Return : {"Success":"true","Message":"调用成功","Count":"2","PagingInfo":{"TotalItems":0,"ItemsPerPage":0,"CurrentPage":0,"TotalPages":0}}
     */

    private ReturnBean Return;
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<LeaveBean> Leave;

    /**
     * The sample pairs a Count of 2 with paging values that are all zero, so the row count cannot
     * be taken from PagingInfo. Read Count or the size of Leave instead.
     */
    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<LeaveBean> getLeave() {
        return Leave;
    }

    public void setLeave(List<LeaveBean> Leave) {
        this.Leave = Leave;
    }

    /**
     * Static nested. Its four members are set and read independently, so Success may say true
     * while Leave is still null.
     */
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
         * The same four string paging fields as in the other result classes, kept separate from
         * the outer Count.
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
     * Each code and its display name are stored separately. The sample pairs state 2 with its own
     * name string, and nothing keeps LeaveState and LeaveStateName consistent if only one of them
     * is changed.
     */
    public static class LeaveBean {
        /**
         * LeaveType : 5
         * LeaveTypeName : 其他
         * LeaveState : 2
         * LeaveStateName : 假条未提交
         */

        private String ChildCode;
        private String ChildName;
        /**
         * Kept as a string, so compare it with equals; the sample value 5 is the text "5", not a
         * number.
         */
        private String LeaveType;
        private String LeaveTypeName;
        private String LeaveState;
        private String LeaveStateName;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getLeaveType() {
            return LeaveType;
        }

        public void setLeaveType(String LeaveType) {
            this.LeaveType = LeaveType;
        }

        public String getLeaveTypeName() {
            return LeaveTypeName;
        }

        public void setLeaveTypeName(String LeaveTypeName) {
            this.LeaveTypeName = LeaveTypeName;
        }

        public String getLeaveState() {
            return LeaveState;
        }

        public void setLeaveState(String LeaveState) {
            this.LeaveState = LeaveState;
        }

        public String getLeaveStateName() {
            return LeaveStateName;
        }

        public void setLeaveStateName(String LeaveStateName) {
            this.LeaveStateName = LeaveStateName;
        }
    }
}
