/*
 * Holds one comment record with its surrounding data. A Comment describes an activity, a child and
 * a praise count; a Return carries status and integer paging counters; a list holds URL strings;
 * and an InfoList holds user-name and comment-text pairs. All four nested classes are static, so
 * each can be built separately and attached through the setters. No method derives or checks
 * anything, and each getter returns the object last set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class GoldenCommentListEntity {
    /**
     * The field Comment shares its name with the type Comment, and Return with its type. Java
     * keeps type names and variable names apart, so these do not clash.
     */
    private Comment Comment;
    private Return Return;
    /**
     * URLList holds plain strings with no check on their form. It and InfoList are null until set,
     * and the getters return the same list objects.
     */
    private List<String> URLList;
    private List<InfoList> InfoList;

    public Comment getComment() {
        return Comment;
    }

    public void setComment(Comment comment) {
        Comment = comment;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return aReturn) {
        Return = aReturn;
    }

    public List<String> getURLList() {
        return URLList;
    }

    public void setURLList(List<String> URLList) {
        this.URLList = URLList;
    }

    public List<InfoList> getInfoList() {
        return InfoList;
    }

    public void setInfoList(List<InfoList> infoList) {
        InfoList = infoList;
    }

    public static class Return {
        private String Success;
        private String Message;
        private String Count;
        private PagingInfo PagingInfo;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public PagingInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfo pagingInfo) {
            PagingInfo = pagingInfo;
        }

        /**
         * Primitive ints default to 0, so an unset counter cannot be told apart from a real zero.
         * The sample shows TotalItems 0 with TotalPages 1, so a page count of one does not imply
         * that any items exist.
         */
        public static class PagingInfo {
            /**
             * TotalItems : 0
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

            public void setTotalItems(int totalItems) {
                TotalItems = totalItems;
            }

            public int getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(int itemsPerPage) {
                ItemsPerPage = itemsPerPage;
            }

            public int getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(int currentPage) {
                CurrentPage = currentPage;
            }

            public int getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(int totalPages) {
                TotalPages = totalPages;
            }
        }
    }

    public static class Comment {


        private String GMicrID;
        /**
         * Several fields here are typed Object, so their runtime type is whatever was set. Reading
         * one as text needs a type check or String.valueOf, which turns null into the text null.
         */
        private Object ClassCode;
        private String ChildCode;
        private String ActivityName;
        /**
         * ActivityTime is text, and nothing here parses it or checks its format.
         */
        private String ActivityTime;
        private Object KinshipTerms;
        private Object KinshipTermsName;
        private Object LikeDegree;
        private Object LikeMost;
        private Object KinshipName;
        private String ChildName;
        private Object ClassName;
        /**
         * PraiseCount is text, so raising it means parsing, adding and storing a new string. For
         * example, "4" parses to 4, adding one gives 5, and "5" is stored back.
         */
        private String PraiseCount;


        public String getGMicrID() {
            return GMicrID;
        }

        public void setGMicrID(String GMicrID) {
            this.GMicrID = GMicrID;
        }

        public Object getClassCode() {
            return ClassCode;
        }

        public void setClassCode(Object classCode) {
            ClassCode = classCode;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String childCode) {
            ChildCode = childCode;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public String getActivityTime() {
            return ActivityTime;
        }

        public void setActivityTime(String activityTime) {
            ActivityTime = activityTime;
        }

        public Object getKinshipTerms() {
            return KinshipTerms;
        }

        public void setKinshipTerms(Object kinshipTerms) {
            KinshipTerms = kinshipTerms;
        }

        public Object getKinshipTermsName() {
            return KinshipTermsName;
        }

        public void setKinshipTermsName(Object kinshipTermsName) {
            KinshipTermsName = kinshipTermsName;
        }

        public Object getLikeDegree() {
            return LikeDegree;
        }

        public void setLikeDegree(Object likeDegree) {
            LikeDegree = likeDegree;
        }

        public Object getLikeMost() {
            return LikeMost;
        }

        public void setLikeMost(Object likeMost) {
            LikeMost = likeMost;
        }

        public Object getKinshipName() {
            return KinshipName;
        }

        public void setKinshipName(Object kinshipName) {
            KinshipName = kinshipName;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String childName) {
            ChildName = childName;
        }

        public Object getClassName() {
            return ClassName;
        }

        public void setClassName(Object className) {
            ClassName = className;
        }

        public String getPraiseCount() {
            return PraiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            PraiseCount = praiseCount;
        }
    }

    /**
     * Each entry pairs a user name with that user's comment text. Inside InfoList, the name
     * Comment refers to this String field, not to the nested Comment type.
     */
    public static class InfoList {
        private String UserName;

        private String Comment;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }
    }
}
