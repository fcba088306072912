/*
 * Holds one rating record in three parts. A RatingMainBean header carries period, kind and type
 * codes plus two post-and-user sets, one with Ra-prefixed names and one without. A ReturnBean
 * status block carries Success, Message and Count, with optional paging counters. A list of
 * RatingSubBean items holds code, name value, value and content for each entry. The classes have
 * no logic and no explicit constructors, so every field starts null (or 0 for the paging ints)
 * until a setter or a mapper fills it, and every getter returns exactly the reference it was
 * given.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KaoPingInfoAtGW {


    /**
     * The header part. It stays null until set, so code that reads header fields through
     * getRatingMain() must check it first or it gets a NullPointerException.
     */
    private RatingMainBean RatingMain;
    /**
     * The status block. Success and Count are kept as text, so a caller that wants a boolean or a
     * number must parse them itself.
     */
    private ReturnBean Return;

    /**
     * The setter keeps the list reference it is given, not a copy, so later changes to that list
     * show through getRatingSub, and the getter hands out the same list.
     */
    private List<RatingSubBean> RatingSub;

    public RatingMainBean getRatingMain() {
        return RatingMain;
    }

    public void setRatingMain(RatingMainBean RatingMain) {
        this.RatingMain = RatingMain;
    }

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<RatingSubBean> getRatingSub() {
        return RatingSub;
    }

    public void setRatingSub(List<RatingSubBean> RatingSub) {
        this.RatingSub = RatingSub;
    }

    /**
     * Fourteen String fields. The Ra-prefixed post and user fields sit beside the plain
     * PostCode/PostName and UserCode/UserName pairs, giving two separate post-and-user sets in one
     * header, and no setter keeps either set in step with the other.
     */
    public static class RatingMainBean {
        private String TeacherMainID;
        /**
         * PYear and PMonth are Strings, so "2" and "02" are different values, and sorting them
         * goes by text: "10" sorts before "9".
         */
        private String PYear;
        private String PMonth;
        private String KindCode;
        private String KindName;
        private String TypeCode;
        private String RaPostCode;
        private String RaPostName;
        private String RaUserCode;
        private String RaUserName;
        private String PostCode;
        private String PostName;
        private String UserCode;
        private String UserName;

        public String getTeacherMainID() {
            return TeacherMainID;
        }

        public void setTeacherMainID(String TeacherMainID) {
            this.TeacherMainID = TeacherMainID;
        }

        public String getPYear() {
            return PYear;
        }

        public void setPYear(String PYear) {
            this.PYear = PYear;
        }

        public String getPMonth() {
            return PMonth;
        }

        public void setPMonth(String PMonth) {
            this.PMonth = PMonth;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String KindCode) {
            this.KindCode = KindCode;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String KindName) {
            this.KindName = KindName;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getRaPostCode() {
            return RaPostCode;
        }

        public void setRaPostCode(String RaPostCode) {
            this.RaPostCode = RaPostCode;
        }

        public String getRaPostName() {
            return RaPostName;
        }

        public void setRaPostName(String RaPostName) {
            this.RaPostName = RaPostName;
        }

        public String getRaUserCode() {
            return RaUserCode;
        }

        public void setRaUserCode(String RaUserCode) {
            this.RaUserCode = RaUserCode;
        }

        public String getRaUserName() {
            return RaUserName;
        }

        public void setRaUserName(String RaUserName) {
            this.RaUserName = RaUserName;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String PostName) {
            this.PostName = PostName;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }

    /**
     * The three status values are plain Strings, so checking Success means a text comparison, not
     * a boolean test, and nothing here limits which texts may appear.
     */
    public static class ReturnBean {
        private String Success;
        private String Message;
        /**
         * Count is text while PagingInfo.TotalItems is an int; nothing in the class makes the two
         * agree.
         */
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
         * The paging counters are ints, so one left unset reads as 0 rather than null. A missing
         * TotalPages therefore looks the same as a real zero. The separate PagingInfo class keeps
         * these same counters as Strings instead.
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
     * One rating line item. RaItemValue is a String, so any score arithmetic needs parsing by the
     * caller.
     */
    public static class RatingSubBean {

        private String RaItemCode;
        private String RaItemNameValue;
        private String RaItemValue;
        private String RaItemContent;

        public String getRaItemCode() {
            return RaItemCode;
        }

        public void setRaItemCode(String RaItemCode) {
            this.RaItemCode = RaItemCode;
        }

        public String getRaItemNameValue() {
            return RaItemNameValue;
        }

        public void setRaItemNameValue(String RaItemNameValue) {
            this.RaItemNameValue = RaItemNameValue;
        }

        public String getRaItemValue() {
            return RaItemValue;
        }

        public void setRaItemValue(String RaItemValue) {
            this.RaItemValue = RaItemValue;
        }

        public String getRaItemContent() {
            return RaItemContent;
        }

        public void setRaItemContent(String RaItemContent) {
            this.RaItemContent = RaItemContent;
        }
    }
}
