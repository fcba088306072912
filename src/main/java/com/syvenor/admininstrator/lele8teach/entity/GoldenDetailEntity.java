/*
 * Holds one Comment record with child, class, activity and kinship details, a Return block with a
 * success flag, message, count and paging numbers, and a list of strings in URLList. Every type
 * here is a plain holder with getters and setters and no logic, so values pass through unchanged
 * and nothing is validated. The nested classes are static, so they can be created without an outer
 * instance. Each top-level field stays null until its setter runs, so readers should null-check
 * getComment, getReturn and getURLList.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class GoldenDetailEntity {

    /**
     * The field shares its name with the nested type; Java reads Comment as the class in type
     * positions and as this field in expressions, so the declaration and its accessors compile as
     * written.
     */
    private Comment Comment;
    private Return Return;
    /**
     * Starts null, not empty, so iterating getURLList() without a null check throws a
     * NullPointerException when nothing was set.
     */
    private List<String> URLList;

    public Comment getComment() {
        return Comment;
    }

    public void setComment(Comment Comment) {
        this.Comment = Comment;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<String> getURLList() {
        return URLList;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list also show
     * up here.
     */
    public void setURLList(List<String> URLList) {
        this.URLList = URLList;
    }

    /**
     * All thirteen values are strings, including PraiseCount and ActivityTime, so any arithmetic
     * or date handling is left to the caller.
     */
    public static class Comment {

        private String GMicrID;
        private String ClassCode;
        private String ChildCode;
        private String ActivityName;
        private String ActivityTime;
        private String KinshipTerms;
        private String KinshipTermsName;
        private String LikeDegree;
        private String LikeMost;
        private String KinshipName;
        private String ChildName;
        private String ClassName;
        /**
         * A count held as text: Integer.parseInt turns "12" into 12 but throws
         * NumberFormatException on null or non-digit text.
         */
        private String PraiseCount;

        public String getGMicrID() {
            return GMicrID;
        }

        public void setGMicrID(String GMicrID) {
            this.GMicrID = GMicrID;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
        }

        public String getActivityTime() {
            return ActivityTime;
        }

        public void setActivityTime(String ActivityTime) {
            this.ActivityTime = ActivityTime;
        }

        public String getKinshipTerms() {
            return KinshipTerms;
        }

        public void setKinshipTerms(String KinshipTerms) {
            this.KinshipTerms = KinshipTerms;
        }

        public String getKinshipTermsName() {
            return KinshipTermsName;
        }

        public void setKinshipTermsName(String KinshipTermsName) {
            this.KinshipTermsName = KinshipTermsName;
        }

        public String getLikeDegree() {
            return LikeDegree;
        }

        public void setLikeDegree(String LikeDegree) {
            this.LikeDegree = LikeDegree;
        }

        public String getLikeMost() {
            return LikeMost;
        }

        public void setLikeMost(String LikeMost) {
            this.LikeMost = LikeMost;
        }

        public String getKinshipName() {
            return KinshipName;
        }

        public void setKinshipName(String KinshipName) {
            this.KinshipName = KinshipName;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getPraiseCount() {
            return PraiseCount;
        }

        public void setPraiseCount(String PraiseCount) {
            this.PraiseCount = PraiseCount;
        }
    }

    /**
     * Success and Count are strings while the PagingInfo numbers are ints, so the two kinds are
     * read differently.
     */
    public static class Return {

        private String Success;
        private String Message;
        private String Count;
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
         * Its four int fields default to 0 when never set, so a missing page value reads as 0
         * rather than null; nothing ties TotalPages to TotalItems and ItemsPerPage, so 45 items at
         * 10 per page gives 5 pages only if 5 was set.
         */
        public static class PagingInfo {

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
