/*
 * Holds a result counted per field: a status block with paging counters, a list of field code and
 * name pairs, and per-child rows. Each row carries a grand total plus nine numbered field totals.
 * It is filled through setters after the implicit no-arg constructor, so each reference starts
 * null and each counter 0. The row list is typed as ArrayList, so setItemList accepts only an
 * ArrayList and getItemList returns that concrete type. No method here parses, validates, or pairs
 * the field list with the numbered columns.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names stay capitalized as they stand, the same as in PingJiaAtTargetBean.
 */
public class PingJiaCountBean {

    private ReturnBean Return;
    private List<FieldListBean> FieldList;
    /**
     * Declared as ArrayList while FieldList is a List; changing it would change the getter and
     * setter signatures every caller compiles against.
     */
    private ArrayList<ItemListBean> ItemList;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<FieldListBean> getFieldList() {
        // Returns the stored reference, not a copy, so a caller's edits change this bean's list.
        return FieldList;
    }

    public void setFieldList(List<FieldListBean> FieldList) {
        this.FieldList = FieldList;
    }

    public ArrayList<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(ArrayList<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    /**
     * Same shape as the status block in PingJiaAtTargetBean but a separate nested type, so neither
     * can be assigned to the other; Success, Message and Count are strings that callers must
     * parse.
     */
    public static class ReturnBean {
        private String Success;
        private String Message;
        private String Count;
        private PagingInfoBean PagingInfo;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public PagingInfoBean getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfoBean PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * Counters default to 0 when unset and are never checked against each other, so a caller
         * sees CurrentPage 0 and TotalPages 0 if paging was never filled.
         */
        public static class PagingInfoBean {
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
    }

    /**
     * One code and display-name pair; nothing in this class ties a FieldListBean to a particular
     * FieldNTotal slot.
     */
    public static class FieldListBean {
        private String FieldCode;
        private String FieldName;

        public String getFieldCode() {
            return FieldCode;
        }

        public void setFieldCode(String FieldCode) {
            this.FieldCode = FieldCode;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }
    }

    /**
     * One row per child code, with Totals and the numbered columns all stored as strings that need
     * parsing before arithmetic.
     */
    public static class ItemListBean {
        private String ChildCode;
        private String ChildName;
        private String Totals;
        /**
         * Field1Total through Field9Total are nine fixed slots, one fewer than the A columns of
         * PingJiaAtTargetBean; unset slots read as null.
         */
        private String Field1Total;
        private String Field2Total;
        private String Field3Total;
        private String Field4Total;
        private String Field5Total;
        private String Field6Total;
        private String Field7Total;
        private String Field8Total;
        private String Field9Total;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getTotals() {
            return Totals;
        }

        public void setTotals(String Totals) {
            this.Totals = Totals;
        }

        public String getField1Total() {
            return Field1Total;
        }

        public void setField1Total(String Field1Total) {
            this.Field1Total = Field1Total;
        }

        public String getField2Total() {
            return Field2Total;
        }

        public void setField2Total(String Field2Total) {
            this.Field2Total = Field2Total;
        }

        public String getField3Total() {
            return Field3Total;
        }

        public void setField3Total(String Field3Total) {
            this.Field3Total = Field3Total;
        }

        public String getField4Total() {
            return Field4Total;
        }

        public void setField4Total(String Field4Total) {
            this.Field4Total = Field4Total;
        }

        public String getField5Total() {
            return Field5Total;
        }

        public void setField5Total(String Field5Total) {
            this.Field5Total = Field5Total;
        }

        public String getField6Total() {
            return Field6Total;
        }

        public void setField6Total(String Field6Total) {
            this.Field6Total = Field6Total;
        }

        public String getField7Total() {
            return Field7Total;
        }

        public void setField7Total(String Field7Total) {
            this.Field7Total = Field7Total;
        }

        public String getField8Total() {
            return Field8Total;
        }

        public void setField8Total(String Field8Total) {
            this.Field8Total = Field8Total;
        }

        /**
         * Last numbered accessor; it returns the stored string unchanged, or null if it was never
         * set.
         */
        public String getField9Total() {
            return Field9Total;
        }

        public void setField9Total(String Field9Total) {
            this.Field9Total = Field9Total;
        }
    }
}
