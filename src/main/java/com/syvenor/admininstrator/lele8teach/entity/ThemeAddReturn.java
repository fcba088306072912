/*
 * Holds a ThemeAID next to Success, Message, Count and a PagingInfoBean, as plain get/set state
 * with every scalar held as a String. Its status fields match MReturn in ThemeActivityEntity, but
 * here they sit at the top level and the paging type is a static nested class.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class ThemeAddReturn {

    private String ThemeAID;
    private String Success;
    private String Message;
    private String Count;
    /**
     * Null unless set, so callers reading page counts must check it first.
     */
    private PagingInfoBean PagingInfo;

    public String getThemeAID() {
        return ThemeAID;
    }

    public void setThemeAID(String ThemeAID) {
        this.ThemeAID = ThemeAID;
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
     * Static, unlike ThemeActivityEntity's PageInfo, so it can be created on its own with new
     * ThemeAddReturn.PagingInfoBean() and holds no reference to an outer object.
     */
    public static class PagingInfoBean {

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
