/*
 * Carries UserCode, PassWord, KindCode and AscTypeCode plus a nested PagingInfoBean, with every
 * value held as a String, paging included. Nothing is required: any field left unset stays null,
 * and no setter checks what it receives.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

public class JieShuParmsBean {

    private String UserCode;
    private String PassWord;
    private String KindCode;
    /**
     * Null until setPagingInfo is called. A PagingInfoBean must be built and attached before
     * paging values can be read through getPagingInfo(), or that chained read throws
     * NullPointerException.
     */
    private PagingInfoBean PagingInfo;
    private String AscTypeCode;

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

    public String getAscTypeCode() {
        return AscTypeCode;
    }

    public void setAscTypeCode(String AscTypeCode) {
        this.AscTypeCode = AscTypeCode;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public PagingInfoBean getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfoBean PagingInfo) {
        this.PagingInfo = PagingInfo;
    }

    /**
     * ItemsPerPage and CurrentPage are Strings here, so a page number is set as text such as "1".
     * Nothing rejects an empty or non-numeric value.
     */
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
