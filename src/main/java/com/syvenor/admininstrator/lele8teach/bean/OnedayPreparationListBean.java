/*
 * Holds one page of lesson rows: a PagingInfo block, a list of LessonLBean entries and a Status
 * string. The outer object and each nested row are plain holders with no logic between them. Rows
 * are filled through setters and read through getters. The nested class is static, so rows can be
 * created without an outer instance.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.util.List;

public class OnedayPreparationListBean {

    /**
     * Uses the PagingInfo type from the Login bean package, as the other paged holders in this
     * package do.
     */
    private PagingInfo PageInfo;
    private List<LessonLBean> LessonL;
    private String Status;

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    public List<LessonLBean> getLessonL() {
        return LessonL;
    }

    public void setLessonL(List<LessonLBean> LessonL) {
        this.LessonL = LessonL;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * One lesson row. Every field, including CreateDate and IsSubmit, is a String, so any date or
     * flag parsing is left to the caller, and unset fields read as null.
     */
    public static class LessonLBean {

        private String LessonCode;
        private String LessonName;
        private String ReviewStatusName;
        private String CreateDate;
        private String ClassName;
        private String IsSubmit;

        public String getLessonCode() {
            return LessonCode;
        }

        public void setLessonCode(String LessonCode) {
            this.LessonCode = LessonCode;
        }

        public String getLessonName() {
            return LessonName;
        }

        public void setLessonName(String LessonName) {
            this.LessonName = LessonName;
        }

        public String getReviewStatusName() {
            return ReviewStatusName;
        }

        public void setReviewStatusName(String ReviewStatusName) {
            this.ReviewStatusName = ReviewStatusName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getIsSubmit() {
            return IsSubmit;
        }

        public void setIsSubmit(String IsSubmit) {
            this.IsSubmit = IsSubmit;
        }
    }
}
