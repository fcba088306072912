/*
 * Models a paged list reply: Return holds Success, Message and Count as Strings plus a PagingInfo
 * of four int counters, DailyTotal is another String total, and DailyList holds one DailyListBean
 * per row. No class here implements Serializable, unlike the Dayd beans. Nothing ties the counts
 * together, so DailyTotal, Count, TotalItems and the size of DailyList are each kept exactly as
 * set, even when they disagree.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class Diligen7Bean {

    private String DailyTotal;
    /**
     * The field can be named Return because Java names are case-sensitive and Return is not the
     * keyword return.
     */
    private ReturnBean Return;
    private List<DailyListBean> DailyList;

    public String getDailyTotal() {
        return DailyTotal;
    }

    public void setDailyTotal(String DailyTotal) {
        this.DailyTotal = DailyTotal;
    }

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<DailyListBean> getDailyList() {
        return DailyList;
    }

    public void setDailyList(List<DailyListBean> DailyList) {
        this.DailyList = DailyList;
    }

    public static class ReturnBean {

        private PagingInfoBean PagingInfo;
        private String Success;
        private String Message;
        private String Count;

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
         * The counters are primitive ints, so any counter never set reads as 0, and a reply with
         * no paging data looks the same as one reporting zero pages. Nothing computes TotalPages
         * from TotalItems and ItemsPerPage: 45 items at 20 per page reads as 3 pages only if 3 was
         * set.
         */
        public static class PagingInfoBean {

            private int TotalItems;
            private int ItemsPerPage;
            /**
             * CurrentPage here is an int, while GroupQuery sends its CurrentPage as a String.
             */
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

    public static class DailyListBean {

        private String DailyID;
        private String ChildCode;
        private String ChildName;
        /**
         * Is_1, Is_2 and Is_3 are three independent Strings with no constraint on their values.
         */
        private String Is_1;
        private String Is_2;
        private String Is_3;

        /**
         * Prints every field in declaration order with each value in single quotes; a null prints
         * as 'null', so a row with only DailyID "7" set gives DailyListBean{DailyID='7',
         * ChildCode='null', ChildName='null', Is_1='null', Is_2='null', Is_3='null'}.
         */
        @Override
        public String toString() {
            return "DailyListBean{" +
                    "DailyID='" + DailyID + '\'' +
                    ", ChildCode='" + ChildCode + '\'' +
                    ", ChildName='" + ChildName + '\'' +
                    ", Is_1='" + Is_1 + '\'' +
                    ", Is_2='" + Is_2 + '\'' +
                    ", Is_3='" + Is_3 + '\'' +
                    '}';
        }

        public String getDailyID() {
            return DailyID;
        }

        public void setDailyID(String DailyID) {
            this.DailyID = DailyID;
        }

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

        public String getIs_1() {
            return Is_1;
        }

        public void setIs_1(String Is_1) {
            this.Is_1 = Is_1;
        }

        public String getIs_2() {
            return Is_2;
        }

        public void setIs_2(String Is_2) {
            this.Is_2 = Is_2;
        }

        public String getIs_3() {
            return Is_3;
        }

        public void setIs_3(String Is_3) {
            this.Is_3 = Is_3;
        }
    }
}
