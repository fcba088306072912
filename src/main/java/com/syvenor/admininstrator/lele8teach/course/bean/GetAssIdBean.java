/*
 * Gathers request values as plain fields with pass-through accessors: credentials, a FieldCode, a
 * CTargetCode, a list of EducationCode entries and paging settings.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class GetAssIdBean {

    private String UserCode;
    private String PassWord;
    private String FieldCode;
    private String CTargetCode;
    /**
     * Paging settings; null when never set.
     */
    private PagingInfoBean PagingInfo;
    /**
     * The setter stores the list reference it is given as is.
     */
    private List<String> EducationCode;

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

    public String getFieldCode() {
        return FieldCode;
    }

    public void setFieldCode(String FieldCode) {
        this.FieldCode = FieldCode;
    }

    public String getCTargetCode() {
        return CTargetCode;
    }

    public void setCTargetCode(String CTargetCode) {
        this.CTargetCode = CTargetCode;
    }

    public PagingInfoBean getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfoBean PagingInfo) {
        this.PagingInfo = PagingInfo;
    }

    public List<String> getEducationCode() {
        return EducationCode;
    }

    public void setEducationCode(List<String> EducationCode) {
        this.EducationCode = EducationCode;
    }

    /**
     * Paging is given as text here, whereas AssIdBackBean reports it as ints. Page 2 must
     * therefore be set as "2".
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
