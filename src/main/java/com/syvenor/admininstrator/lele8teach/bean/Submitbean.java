/*
 * Holds a paged query: a user code, a kind code, and a PageInfoBean carrying the current page.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class Submitbean {

    private String UserCode;
    private String KindCode;
    private PageInfoBean PageInfo;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public PageInfoBean getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PageInfoBean PageInfo) {
        this.PageInfo = PageInfo;
    }

    /**
     * The only constructor takes the page, so an instance is created as new PageInfoBean("1"). The
     * page stays a String, and setCurrentPage can replace it later.
     */
    public static class PageInfoBean {

        private String CurrentPage;

        public PageInfoBean(String currentPage) {
            CurrentPage = currentPage;
        }

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String CurrentPage) {
            this.CurrentPage = CurrentPage;
        }
    }
}
