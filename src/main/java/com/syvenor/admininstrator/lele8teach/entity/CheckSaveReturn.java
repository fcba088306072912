/*
 * Plain data holder for a save result: a success flag, a message, a count and a nested paging
 * block. Every scalar value is kept as a String, even where the sample shows a number or a
 * boolean. Nothing here converts or checks a value, so a caller that needs a number or a boolean
 * must parse Success, Count or the paging fields itself and handle null when a value was never
 * set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class CheckSaveReturn {


    /**
     * Success : true
     * Message : 全部更新完成!
     * Count : 1
     * PagingInfo : {"TotalItems":0,"ItemsPerPage":0,"CurrentPage":0,"TotalPages":0}
     */

    private String Success;
    private String Message;
    private String Count;
    /**
     * Stays null until set, so read it through a null check before calling its getters.
     */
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
     * Static nested, so it can be created without a CheckSaveReturn instance. Its four values are
     * strings, so comparing page numbers needs parsing first.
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
