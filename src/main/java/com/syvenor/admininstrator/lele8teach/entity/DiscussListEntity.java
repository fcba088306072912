/*
 * Holds a paged list result. A Return part carries a success marker, a count, a message and page
 * counters, next to a list of WatchList entries that each name an activity, its kind, its class
 * and its creator. Return and WatchList are static nested classes, so either can be created
 * without a DiscussListEntity. The page counters are ints while Success and Count stay strings, so
 * only the paging values can be compared numerically without parsing.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class DiscussListEntity {
    /**
     * Each field shares its name with its nested type. Java keeps type names and variable names
     * apart, so the field and the type used in getReturn() do not clash.
     */
    private Return Return;
    /**
     * The list is null until setWatchList runs. The getter returns the same list object that was
     * set, so a change made through either reference shows up in the other.
     */
    private List<WatchList> WatchList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<WatchList> getWatchList() {
        return WatchList;
    }

    public void setWatchList(List<WatchList> WatchList) {
        this.WatchList = WatchList;
    }

    public static class WatchList {
        private String KindCode;
        private String WatchMainID;
        private String ActivityName;
        private String KindName;
        private String ClassName;
        private String CreaterName;

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String kindCode) {
            KindCode = kindCode;
        }

        public String getWatchMainID() {
            return WatchMainID;
        }

        public void setWatchMainID(String watchMainID) {
            WatchMainID = watchMainID;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String kindName) {
            KindName = kindName;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String createrName) {
            CreaterName = createrName;
        }

        /**
         * Only WatchMainID, ActivityName and ClassName are printed, and KindCode, KindName and
         * CreaterName are left out. With ID 5, name Art and class A1, the result is
         * WatchMainID='5', ActivityName='Art', ClassName='A1. A null field prints as the text
         * null.
         */
        @Override
        public String toString() {
            return  "WatchMainID='" + WatchMainID + '\'' +
                    ", ActivityName='" + ActivityName + '\'' +
                    ", ClassName='" + ClassName ;

        }
    }

    public static class Return {
        private String Success;
        /**
         * Count is text like Success, so it must be parsed before any arithmetic. It is stored
         * apart from TotalItems in PagingInfo.
         */
        private String Count;
        private String Message;
        private PagingInfo PagingInfo;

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

        public PagingInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfo PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * The counters are primitive ints, so a missing value reads as 0 rather than null. Nothing
         * here derives TotalPages from TotalItems and ItemsPerPage; each value is exactly what was
         * set.
         */
        public static class PagingInfo {
            /**
             * TotalItems : 1
             * ItemsPerPage : 10
             * CurrentPage : 1
             * TotalPages : 1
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
    }
}
