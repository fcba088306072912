/*
 * Builds a paged query keyed by UserCode and ClassCode, with the page number nested in a PageInfo
 * object and an IsBig flag; each accessor stores or returns the value as given.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class GroupQuery {

    private String UserCode;
    private String ClassCode;
    private PageInfoBean PageInfo;
    /**
     * IsBig is a String, not a boolean, so its accepted values are set outside this class.
     */
    private String IsBig;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public PageInfoBean getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PageInfoBean PageInfo) {
        this.PageInfo = PageInfo;
    }

    public String getIsBig() {
        return IsBig;
    }

    public void setIsBig(String IsBig) {
        this.IsBig = IsBig;
    }

    /**
     * CurrentPage is a String here, unlike the int in Diligen7Bean's PagingInfoBean, so page 2 is
     * passed as "2"; getPageInfo returns null until setPageInfo runs.
     */
    public static class PageInfoBean {

        private String CurrentPage;

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String CurrentPage) {
            this.CurrentPage = CurrentPage;
        }
    }
}
