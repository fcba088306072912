/*
 * Data holders for a response made of a status, a message, a page-info block and a list of
 * use-request rows. Both the holders and their nested classes implement Serializable. This lets a
 * single UseLBean travel as the "collarBean" Intent extra to the detail screen, which reads it
 * back with getSerializableExtra. Every member is a private field with a plain getter and setter,
 * with no checks or defaults beyond Java's.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.outStorage;

import java.io.Serializable;
import java.util.List;

/**
 * Default serialization of this object also writes PageInfo and each UseL element, so those types
 * must stay Serializable. The list implementation stored in UseL must be Serializable too.
 */
public class CollarBean implements Serializable {

    /**
     * Holds the page counters. It is null until set.
     */
    private PageInfoBean PageInfo;
    private String Status;
    private String Msg;
    /**
     * Each element is one use-request row.
     */
    private List<UseLBean> UseL;

    public PageInfoBean getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PageInfoBean PageInfo) {
        this.PageInfo = PageInfo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<UseLBean> getUseL() {
        return UseL;
    }

    public void setUseL(List<UseLBean> UseL) {
        this.UseL = UseL;
    }

    /**
     * The four counters are ints, so any that are never set read as 0 rather than null.
     */
    public static class PageInfoBean implements Serializable{

        private int TotalItems;
        private int ItemsPerPage;
        private int CurrentPage;
        private int TotalPages;

        public int getTotalItems() {
            return TotalItems;
        }

        public void setTotalItems(int TotalItems) {
            this.TotalItems = TotalItems;
        }

        public int getItemsPerPage() {
            return ItemsPerPage;
        }

        public void setItemsPerPage(int ItemsPerPage) {
            this.ItemsPerPage = ItemsPerPage;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }
    }

    /**
     * Every field is a String, including counts and times, so the detail screen can put them
     * straight into EditText views without conversion.
     */
    public static class UseLBean implements Serializable {

        private String ApprovalName;
        private String ApprovalStatus;
        /**
         * Sent by the detail screen as UniStr when it posts an out-storage request for this row.
         */
        private String UseCode;
        private String ReviewName;
        private String ReviewTime;
        /**
         * Distinct from the user code that the detail screen sends, which comes from
         * RoleJudgeTools instead of this field.
         */
        private String UserCode;
        /**
         * The number displayed in the detail screen's number field, separate from UseCode.
         */
        private String UseNum;
        private String SpecificModel;
        private String UnitMeasure;
        /**
         * Kept as text. The detail screen both displays it and posts it unchanged as
         * MaterialCount.
         */
        private String Count;
        private String ApplyName;
        private String Depart;
        /**
         * Not read by the detail screen's form.
         */
        private String StorageCount;
        private String ApplyTime;
        private String Des;
        private String MaterialName;
        private String MaterialCode;

        /**
         * Filled into the detail screen's approver field.
         */
        public String getApprovalName() {
            return ApprovalName;
        }

        public void setApprovalName(String ApprovalName) {
            this.ApprovalName = ApprovalName;
        }

        public String getApprovalStatus() {
            return ApprovalStatus;
        }

        public void setApprovalStatus(String ApprovalStatus) {
            this.ApprovalStatus = ApprovalStatus;
        }

        public String getUseCode() {
            return UseCode;
        }

        public void setUseCode(String UseCode) {
            this.UseCode = UseCode;
        }

        public String getReviewName() {
            return ReviewName;
        }

        public void setReviewName(String ReviewName) {
            this.ReviewName = ReviewName;
        }

        public String getReviewTime() {
            return ReviewTime;
        }

        public void setReviewTime(String ReviewTime) {
            this.ReviewTime = ReviewTime;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }



        public String getUseNum() {
            return UseNum;
        }

        public void setUseNum(String UseNum) {
            this.UseNum = UseNum;
        }

        public String getSpecificModel() {
            return SpecificModel;
        }

        public void setSpecificModel(String SpecificModel) {
            this.SpecificModel = SpecificModel;
        }

        public String getUnitMeasure() {
            return UnitMeasure;
        }

        public void setUnitMeasure(String UnitMeasure) {
            this.UnitMeasure = UnitMeasure;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getApplyName() {
            return ApplyName;
        }

        public void setApplyName(String ApplyName) {
            this.ApplyName = ApplyName;
        }

        public String getDepart() {
            return Depart;
        }

        public void setDepart(String Depart) {
            this.Depart = Depart;
        }

        public String getStorageCount() {
            return StorageCount;
        }

        public void setStorageCount(String StorageCount) {
            this.StorageCount = StorageCount;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        /**
         * The material name, code and description fields each return whatever was last set, or
         * null.
         */
        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public String getMaterialCode() {
            return MaterialCode;
        }

        public void setMaterialCode(String MaterialCode) {
            this.MaterialCode = MaterialCode;
        }
    }
}
