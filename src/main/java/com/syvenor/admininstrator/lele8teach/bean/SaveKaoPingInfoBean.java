/*
 * Carries one rating submission: a user code and password at the top, one RatingMainBean holding
 * the header values, and a list of RatingSubBean rows. Each row holds an item code, a name value
 * and a value. All fields are strings stored as given, so years, months and publish flags are text
 * with no range or format checks. A caller fills the header and the rows, then attaches them with
 * setRatingMain and setRatingSub. Nothing enforces that order or requires either part to be
 * present.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class SaveKaoPingInfoBean {

    private String UserCode;
    /**
     * PassWord is a plain String field, and getPassWord returns it unchanged.
     */
    private String PassWord;
    /**
     * RatingMain is a single header object while RatingSub is a list. Both are stored by
     * reference, so later changes to the passed objects show through the getters.
     */
    private RatingMainBean RatingMain;
    private List<RatingSubBean> RatingSub;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public RatingMainBean getRatingMain() {
        return RatingMain;
    }

    public void setRatingMain(RatingMainBean RatingMain) {
        this.RatingMain = RatingMain;
    }

    public List<RatingSubBean> getRatingSub() {
        return RatingSub;
    }

    public void setRatingSub(List<RatingSubBean> RatingSub) {
        this.RatingSub = RatingSub;
    }

    public static class RatingMainBean {

        private String PostCode;
        /**
         * PYear and PMonth are text, so a month given as "3" and one given as "03" are stored
         * exactly as written, with no normalizing.
         */
        private String PYear;
        private String PMonth;
        private String IsPublish;
        private String TypeCode;
        private String KindCode;
        private String TeacherMainID;
        /**
         * This UserCode is separate from the outer UserCode. Setting one leaves the other
         * untouched, so a caller must fill both where both are needed.
         */
        private String UserCode;
        /**
         * RaPostCode and RaUserCode sit alongside PostCode and UserCode as independent values, and
         * nothing links the pairs.
         */
        private String RaPostCode;
        private String RaUserCode;

        public String getTeacherMainID() {
            return TeacherMainID;
        }

        public void setTeacherMainID(String teacherMainID) {
            TeacherMainID = teacherMainID;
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

        public String getIsPublish() {
            return IsPublish;
        }

        public void setIsPublish(String IsPublish) {
            this.IsPublish = IsPublish;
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

        public void setRaPostCode(String raPostCode) {
            RaPostCode = raPostCode;
        }

        public String getRaUserCode() {
            return RaUserCode;
        }

        public void setRaUserCode(String raUserCode) {
            RaUserCode = raUserCode;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String userCode) {
            UserCode = userCode;
        }
    }

    public static class RatingSubBean {

        /**
         * Each row keeps three strings. RaItemValue is text too, so any numeric score must be
         * parsed by whoever reads it.
         */
        private String RaItemCode;
        private String RaItemNameValue;
        private String RaItemValue;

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

        public void setRaItemValue(String raItemValue) {
            RaItemValue = raItemValue;
        }
    }
}
