/*
 * Carries UserCode, PassWord and a nested PagingInfoBean whose ItemsPerPage and CurrentPage are
 * Strings. It has the same paging shape as JieShuParmsBean but no KindCode or AscTypeCode, and the
 * two PagingInfoBean classes are separate types.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

public class MyHuiBenBeanParm {

    private String UserCode;
    private String PassWord;
    /**
     * Null until a PagingInfoBean is created and set, so calling getPagingInfo().getCurrentPage()
     * before then throws NullPointerException.
     */
    private PagingInfoBean PagingInfo;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public PagingInfoBean getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfoBean PagingInfo) {
        this.PagingInfo = PagingInfo;
    }

    public static class PagingInfoBean {

        private String ItemsPerPage;
        private String CurrentPage;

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
    }
}
