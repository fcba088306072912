/*
 * Models a status reply whose count, message and success are strings, plus a paging block, each in
 * a private field behind a getter and setter. PagingInfoBean is static nested, so it can be
 * created and set on its own, and setPagingInfo stores the given object itself rather than a copy.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Return {


    /**
     * Count : numeric
     * Message : String
     * PagingInfo : {"CurrentPage":"numeric","ItemsPerPage":"numeric","TotalItems":"numeric","TotalPages":"numeric"}
     * Success : Boolean
     */

    private String Count;
    private String Message;
    private PagingInfoBean PagingInfo;
    /**
     * Success is listed as Boolean but held as text, so callers compare it as a string; it is null
     * until setSuccess runs.
     */
    private String Success;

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

    public static class PagingInfoBean {
        /**
         * CurrentPage : numeric
         * ItemsPerPage : numeric
         * TotalItems : numeric
         * TotalPages : numeric
         */

        private String CurrentPage;
        /**
         * No relation between the paging values is computed or checked here; a CurrentPage beyond
         * TotalPages is stored as readily as any other text.
         */
        private String ItemsPerPage;
        private String TotalItems;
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
