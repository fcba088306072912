/*
 * Pairs an ID and user code with a PageInfoBean holding the current page as a string; the page
 * object has to be created and set separately, because getPageInfo returns null until setPageInfo
 * is called.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class WatchAndVideoComBean {

    private String EduObAndVideoID;
    private String UserCode;
    private PageInfoBean PageInfo;

    public String getEduObAndVideoID() {
        return EduObAndVideoID;
    }

    public void setEduObAndVideoID(String eduObAndVideoID) {
        EduObAndVideoID = eduObAndVideoID;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public PageInfoBean getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        PageInfo = pageInfo;
    }

    public static class PageInfoBean {

        /**
         * A String, so page arithmetic needs parsing first: Integer.parseInt("2") + 1 gives 3,
         * which is then set back as "3".
         */
        private String CurrentPage;

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String currentPage) {
            CurrentPage = currentPage;
        }
    }

}
