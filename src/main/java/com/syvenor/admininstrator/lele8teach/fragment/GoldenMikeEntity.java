/*
 * Holds one reply of a list query as plain data: a status block with paging numbers, and a list of
 * periods that each carry their own list of comment records. Every member only stores or returns a
 * value, with no checks or conversions. Getters hand back the same list and object references that
 * were set, and each reference stays null until its setter runs, so callers must check for null
 * before walking the lists.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import java.util.List;

public class GoldenMikeEntity {

    /**
     * The field shares the name of its nested type; Java keeps type and variable names apart, so
     * this compiles, and in an expression inside this class the bare name means the field.
     */
    private Return Return;

    /**
     * Outer list of periods, null until setPeriodList runs; getPeriodList returns this same list,
     * so changes a caller makes to it show up here too.
     */
    private List<PeriodList> PeriodList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<PeriodList> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodList> PeriodList) {
        this.PeriodList = PeriodList;
    }

    /**
     * Status block. Success, Message and Count are kept as strings, so a caller that wants a flag
     * or a number must parse them itself, and parsing null or non-numeric text fails in that
     * caller.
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
         * Paging numbers are primitive ints, so an unset value reads as 0 rather than null; a page
         * that was never filled looks the same as one whose values are all 0.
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

    /**
     * One period: a label string plus the comment records that belong to it.
     */
    public static class PeriodList {
        private String ActivityPeriod;

        /**
         * May be null on its own even when the outer list is set, so a period with no comment list
         * must be handled apart from one with an empty list.
         */
        private List<CommentList> CommentList;

        public String getActivityPeriod() {
            return ActivityPeriod;
        }

        public void setActivityPeriod(String ActivityPeriod) {
            this.ActivityPeriod = ActivityPeriod;
        }

        public List<CommentList> getCommentList() {
            return CommentList;
        }

        public void setCommentList(List<CommentList> CommentList) {
            this.CommentList = CommentList;
        }

        /**
         * One comment record; the codes, names and time are kept as strings exactly as given, and
         * the time is not parsed into a date here.
         */
        public static class CommentList {
            private String GMicrID;
            private String ClassCode;
            private String ChildCode;
            private String ActivityName;
            private String ActivityTime;
            private String KinshipTerms;
            private String KinshipTermsName;
            /**
             * LikeDegree, LikeMost and PraiseCount are typed Object, so whatever was stored comes
             * back untyped; a caller must test the runtime type before a cast, since a number
             * stored as Double fails a cast to Integer.
             */
            private Object LikeDegree;
            private Object LikeMost;
            private String KinshipName;
            private String ChildName;
            private String ClassName;
            private Object PraiseCount;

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

            public Object getLikeDegree() {
                return LikeDegree;
            }

            public void setLikeDegree(Object LikeDegree) {
                this.LikeDegree = LikeDegree;
            }

            public Object getLikeMost() {
                return LikeMost;
            }

            public void setLikeMost(Object LikeMost) {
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

            public Object getPraiseCount() {
                return PraiseCount;
            }

            public void setPraiseCount(Object PraiseCount) {
                this.PraiseCount = PraiseCount;
            }
        }
    }
}
