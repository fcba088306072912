/*
 * Holds a plan id with a status reply of success flag, message, count and paging block, each in a
 * private field behind a getter and setter. Boolean and numeric items from the listed shape are
 * kept as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class PlanSaveReturnEntity {


    /**
     * PlanID : String
     * Success : Boolean
     * Message : String
     * Count : numeric
     * PagingInfo : {"TotalItems":"numeric","ItemsPerPage":"numeric","CurrentPage":"numeric","TotalPages":"numeric"}
     */

    private String PlanID;
    /**
     * Success is text, so a caller checks it by string comparison, not as a boolean.
     */
    private String Success;
    private String Message;
    /**
     * Count is text; parse it before using it as a number, and Integer.parseInt throws
     * NumberFormatException if it is null or not numeric.
     */
    private String Count;
    private PagingInfoBean PagingInfo;

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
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
     * Static nested, unlike the inner paging class in PlanDetailEntity, so it can be created on
     * its own without a PlanSaveReturnEntity.
     */
    public static class PagingInfoBean {
        /**
         * TotalItems : numeric
         * ItemsPerPage : numeric
         * CurrentPage : numeric
         * TotalPages : numeric
         */

        private String TotalItems;
        /**
         * The four paging values are independent strings; nothing here relates TotalPages to
         * TotalItems and ItemsPerPage.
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
