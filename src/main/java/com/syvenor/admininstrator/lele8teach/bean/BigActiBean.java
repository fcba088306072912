/*
 * Carries one page of group records: paging data in PageInfo, the records in List, and a Status
 * string. Each ListBean record holds a group code and name, a creator name, a review status name,
 * a creation time, a class name and an IsSubmit flag, all as strings. Nothing here checks that the
 * list agrees with PageInfo.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.util.List;

public class BigActiBean {

    private PagingInfo PageInfo;
    /**
     * A field named List does not hide the java.util.List type: in type positions, such as this
     * declaration and the getter's return type, Java still resolves List to the interface.
     */
    private List<ListBean> List;
    /**
     * Status is free text; this class only stores it and attaches no meaning to any value.
     */
    private String Status;

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    public List<ListBean> getList() {
        // In an expression the name List means the field, so this returns the stored list, which
        // is null until set.
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public static class ListBean {

        private String GroupCode;
        private String CreateName;
        private String GroupName;
        private String ReviewStatusName;
        /**
         * CreateTime is kept as text; no parsing, format check or time zone handling is done here.
         */
        private String CreateTime;
        private String ClassName;
        /**
         * IsSubmit is a String, not a boolean, so a caller compares its text rather than testing
         * it directly.
         */
        private String IsSubmit;

        public String getGroupCode() {
            return GroupCode;
        }

        public void setGroupCode(String GroupCode) {
            this.GroupCode = GroupCode;
        }

        public String getCreateName() {
            return CreateName;
        }

        public void setCreateName(String CreateName) {
            this.CreateName = CreateName;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public String getReviewStatusName() {
            return ReviewStatusName;
        }

        public void setReviewStatusName(String ReviewStatusName) {
            this.ReviewStatusName = ReviewStatusName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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
