/*
 * Request body for a page of the purchase list: Gson serializes the capitalized fields as JSON
 * keys, so renaming a field changes what the server receives. The activity fills the period code,
 * the user code, IsRe "false", and a PageInfoBean carrying the page number and size as strings.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

public class PurchaseCommitBean {

    /**
     * PeroidCode : a82281ab-96ce-48ae-9c3b-bda4f9d813e4
     * IsRe : false
     * PageInfo : {"CurrentPage":"1","ItemsPerPage":"10"}
     */
    private String PeroidCode;
    private String UserCode;
    /**
     * A string, not a boolean, so Gson writes it as "false" in quotes.
     */
    private String IsRe;
    private PageInfoBean PageInfo;

    public String getPeroidCode() {
        return PeroidCode;
    }

    public void setPeroidCode(String PeroidCode) {
        this.PeroidCode = PeroidCode;
    }

    public String getIsRe() {
        return IsRe;
    }

    public void setIsRe(String IsRe) {
        this.IsRe = IsRe;
    }

    public PageInfoBean getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PageInfoBean PageInfo) {
        this.PageInfo = PageInfo;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    /**
     * Paging part of the request; both values are decimal strings, e.g. "2" and "10" for the
     * second page of ten.
     */
    public static class PageInfoBean {
        /**
         * CurrentPage : 1
         * ItemsPerPage : 10
         */
        private String CurrentPage;
        private String ItemsPerPage;

        /**
         * The only constructor, so both values are set at creation.
         */
        public PageInfoBean(String CurrentPage, String ItemsPerPage) {
            this.CurrentPage = CurrentPage;
            this.ItemsPerPage = ItemsPerPage;
        }

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public String getItemsPerPage() {
            return ItemsPerPage;
        }

        public void setItemsPerPage(String ItemsPerPage) {
            this.ItemsPerPage = ItemsPerPage;
        }
    }
}
