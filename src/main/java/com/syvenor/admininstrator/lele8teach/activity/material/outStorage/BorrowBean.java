/*
 * Holds one paged result of borrow records as plain serializable data. The outer object carries a
 * status string, a message, paging counters and a list of rows, and each row carries the text
 * fields of one borrow entry. There is no logic: every setter stores its argument unchanged and
 * every getter returns what was stored, so the values are only as consistent as whoever fills them
 * in.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.outStorage;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or renaming a field breaks reading back instances written before the change.
 */
public class BorrowBean implements Serializable{

    /**
     * Reference fields stay null until a setter runs, so getPageInfo, getStatus, getMsg and
     * getBorrowL can return null.
     */
    private PageInfoBean PageInfo;
    private String Status;
    private String Msg;
    private List<BorrowLBean> BorrowL;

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

    public List<BorrowLBean> getBorrowL() {
        return BorrowL;
    }

    /**
     * Stores the caller's list reference itself, with no copy and no null check, so later changes
     * to that list show through getBorrowL.
     */
    public void setBorrowL(List<BorrowLBean> BorrowL) {
        this.BorrowL = BorrowL;
    }

    /**
     * As a static nested class it holds no reference to an enclosing BorrowBean, so it can be
     * created, serialized and deserialized on its own.
     */
    public static class PageInfoBean implements Serializable{

        /**
         * The four counters default to 0 and are never derived from each other; setting TotalItems
         * to 45 and ItemsPerPage to 10 leaves TotalPages at 0 until setTotalPages(5) is called.
         */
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
     * One borrow row, also static and serializable independently; every field is a String, so
     * nothing here checks types or formats.
     */
    public static class BorrowLBean implements Serializable{

        private String ApplyName;
        private String ApplyTime;
        private String BorrowCode;
        /**
         * BorrowNum, Count and StorageCount hold quantities as text, so arithmetic needs parsing
         * first; Integer.parseInt("3") gives 3, but a null or non-numeric value throws
         * NumberFormatException.
         */
        private String BorrowNum;
        private String Count;
        private String CreateCode;
        private String Depart;
        private String MaterialCode;
        private String MaterialName;
        /**
         * Dates and times such as ApplyTime, ReturnTime and ReviewTime are kept as raw strings in
         * whatever format was set, so comparing or sorting them needs explicit parsing.
         */
        private String ReturnTime;
        private String SpecificModel;
        private String StorageCount;
        private String UnitMeasure;
        private String ApprovalName;
        private String ApprovalStatus;
        private String ReviewName;
        private String ReviewTime;
        private String Des;

        public String getBorrowCode() {
            return BorrowCode;
        }

        /**
         * The parameter is lowercase and the field capitalized, so the bare assignment reaches the
         * field without needing this.
         */
        public void setBorrowCode(String borrowCode) {
            BorrowCode = borrowCode;
        }

        public String getApprovalName() {
            return ApprovalName;
        }

        public void setApprovalName(String approvalName) {
            ApprovalName = approvalName;
        }

        public String getApprovalStatus() {
            return ApprovalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            ApprovalStatus = approvalStatus;
        }

        public String getReviewName() {
            return ReviewName;
        }

        public void setReviewName(String reviewName) {
            ReviewName = reviewName;
        }

        public String getReviewTime() {
            return ReviewTime;
        }

        public void setReviewTime(String reviewTime) {
            ReviewTime = reviewTime;
        }

        public String getBorrowNum() {
            return BorrowNum;
        }

        public void setBorrowNum(String borrowNum) {
            BorrowNum = borrowNum;
        }

        public String getCreateCode() {
            return CreateCode;
        }

        public void setCreateCode(String createCode) {
            CreateCode = createCode;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String materialName) {
            MaterialName = materialName;
        }

        public String getMaterialCode() {
            return MaterialCode;
        }

        public void setMaterialCode(String materialCode) {
            MaterialCode = materialCode;
        }

        public String getSpecificModel() {
            return SpecificModel;
        }

        public void setSpecificModel(String specificModel) {
            SpecificModel = specificModel;
        }

        public String getUnitMeasure() {
            return UnitMeasure;
        }

        public void setUnitMeasure(String unitMeasure) {
            UnitMeasure = unitMeasure;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public String getApplyName() {
            return ApplyName;
        }

        public void setApplyName(String applyName) {
            ApplyName = applyName;
        }

        public String getDepart() {
            return Depart;
        }

        public void setDepart(String depart) {
            Depart = depart;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String applyTime) {
            ApplyTime = applyTime;
        }

        public String getReturnTime() {
            return ReturnTime;
        }

        public void setReturnTime(String returnTime) {
            ReturnTime = returnTime;
        }

        public String getStorageCount() {
            return StorageCount;
        }

        public void setStorageCount(String storageCount) {
            StorageCount = storageCount;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String des) {
            Des = des;
        }

    }
}
