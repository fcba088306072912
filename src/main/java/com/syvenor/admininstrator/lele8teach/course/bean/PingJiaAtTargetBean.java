/*
 * Holds one result grouped by target: a status block with paging counters, a list of target
 * entries, and a list of per-child rows. Each row carries a grand total plus ten numbered total
 * columns. Instances start empty through the implicit no-arg constructor and are filled through
 * the setters, so every reference field is null and every paging counter is 0 until set. Nothing
 * here validates, parses or links the parts; a caller reads the status, then the target list, then
 * the rows.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

/**
 * Fields keep their capitalized names as they stand, so anything that maps data onto this class by
 * field name depends on those exact spellings, and renaming one changes that mapping.
 */
public class PingJiaAtTargetBean {
    private ReturnBean Return;
    /**
     * Null until setCTargetList is called, so a missing list and an empty list are different
     * states a caller must handle separately.
     */
    private List<CTargetListBean> CTargetList;
    private List<ItemListBean> ItemList;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<CTargetListBean> getCTargetList() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it show up in
        // this bean.
        return CTargetList;
    }

    public void setCTargetList(List<CTargetListBean> CTargetList) {
        this.CTargetList = CTargetList;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    /**
     * Success, Message and Count are all kept as strings, so a caller must compare or parse them
     * itself; for example, a Count of "12" needs Integer.parseInt before any arithmetic.
     */
    public static class ReturnBean {
        private String Success;
        private String Message;
        private String Count;
        /**
         * Null unless set, while the nested counters are ints, so an unset counter reads as 0
         * rather than null.
         */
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
         * Four independent int counters with no consistency kept between them; for example, 25
         * items at 10 per page only shows TotalPages 3 if whoever fills the bean sets it that way.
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
     * One target entry holding three string identifiers, none of which is checked for null or
     * uniqueness.
     */
    public static class CTargetListBean {
        private String CTargetNo;
        private String CTargetCode;
        private String CTargetName;

        public String getCTargetNo() {
            return CTargetNo;
        }

        public void setCTargetNo(String CTargetNo) {
            this.CTargetNo = CTargetNo;
        }

        public String getCTargetCode() {
            return CTargetCode;
        }

        public void setCTargetCode(String CTargetCode) {
            this.CTargetCode = CTargetCode;
        }

        public String getCTargetName() {
            return CTargetName;
        }

        public void setCTargetName(String CTargetName) {
            this.CTargetName = CTargetName;
        }
    }

    /**
     * One row per child code; Totals and the numbered columns are strings, so adding "3" and "4"
     * without parsing first would concatenate to "34" instead of giving 7.
     */
    public static class ItemListBean {
        private String ChildCode;
        private String ChildName;
        private String Totals;
        /**
         * A1Total through A10Total are ten fixed slots; a result with more columns has nowhere to
         * go here, and unused slots stay null.
         */
        private String A1Total;
        private String A2Total;
        private String A3Total;
        private String A4Total;
        private String A5Total;
        private String A6Total;
        private String A7Total;
        private String A8Total;
        private String A9Total;
        private String A10Total;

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

        public String getA1Total() {
            return A1Total;
        }

        public void setA1Total(String A1Total) {
            this.A1Total = A1Total;
        }

        public String getA2Total() {
            return A2Total;
        }

        public void setA2Total(String A2Total) {
            this.A2Total = A2Total;
        }

        public String getA3Total() {
            return A3Total;
        }

        public void setA3Total(String A3Total) {
            this.A3Total = A3Total;
        }

        public String getA4Total() {
            return A4Total;
        }

        public void setA4Total(String A4Total) {
            this.A4Total = A4Total;
        }

        public String getA5Total() {
            return A5Total;
        }

        public void setA5Total(String A5Total) {
            this.A5Total = A5Total;
        }

        public String getA6Total() {
            return A6Total;
        }

        public void setA6Total(String A6Total) {
            this.A6Total = A6Total;
        }

        public String getA7Total() {
            return A7Total;
        }

        public void setA7Total(String A7Total) {
            this.A7Total = A7Total;
        }

        public String getA8Total() {
            return A8Total;
        }

        public void setA8Total(String A8Total) {
            this.A8Total = A8Total;
        }

        public String getA9Total() {
            return A9Total;
        }

        public void setA9Total(String A9Total) {
            this.A9Total = A9Total;
        }

        /**
         * Last of the numbered column accessors; like the others it returns exactly what was set,
         * null if never set, with no default.
         */
        public String getA10Total() {
            return A10Total;
        }

        public void setA10Total(String A10Total) {
            this.A10Total = A10Total;
        }
    }
}
