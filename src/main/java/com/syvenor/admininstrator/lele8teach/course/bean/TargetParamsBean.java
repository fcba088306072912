/*
 * Gathers request parameters into one object: user code and password strings, a field code, a
 * paging choice and a list of education codes. All of them are null until set, and none is checked
 * here.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class TargetParamsBean {
    private String UserCode;
    private String PassWord;
    private String FieldCode;
    /**
     * This nested PagingInfoBean is separate from the response ones and keeps ItemsPerPage and
     * CurrentPage as strings, so a page size of 10 must be set as "10".
     */
    private PagingInfoBean PagingInfo;
    /**
     * Null until set; the getter returns the stored list itself, so later edits by a caller change
     * what this bean holds.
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
