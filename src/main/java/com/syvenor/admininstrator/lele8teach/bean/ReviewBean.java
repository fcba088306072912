/*
 * Models a reply with a status and message plus four lookup lists: years, review statuses, review
 * items and classes. Each list element is a small nested type that pairs a code with a name, and
 * the year entry also has a default marker. Values are stored as passed and returned unchanged by
 * plain getters and setters. A list that was never set reads back as null, not as an empty list.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class ReviewBean {

    private String Status;
    private String Msg;
    /**
     * The four lists are independent. Nothing here links a year, status, item or class entry to
     * another list, and the lists can differ in length or be null.
     */
    private List<YearLBean> YearL;
    private List<ReviewStatusLBean> ReviewStatusL;
    private List<ReviewItemLBean> ReviewItemL;
    private List<ClassLBean> ClassL;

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

    public List<YearLBean> getYearL() {
        return YearL;
    }

    public void setYearL(List<YearLBean> YearL) {
        this.YearL = YearL;
    }

    public List<ReviewStatusLBean> getReviewStatusL() {
        return ReviewStatusL;
    }

    public void setReviewStatusL(List<ReviewStatusLBean> ReviewStatusL) {
        this.ReviewStatusL = ReviewStatusL;
    }

    public List<ReviewItemLBean> getReviewItemL() {
        return ReviewItemL;
    }

    public void setReviewItemL(List<ReviewItemLBean> ReviewItemL) {
        this.ReviewItemL = ReviewItemL;
    }

    public List<ClassLBean> getClassL() {
        return ClassL;
    }

    public void setClassL(List<ClassLBean> ClassL) {
        this.ClassL = ClassL;
    }

    public static class YearLBean {

        private String YearCode;
        private String YearName;
        /**
         * The default marker is kept as text, not as a boolean, so callers must compare its string
         * value, and it reads back null when absent. Nothing here checks that only one year
         * carries it.
         */
        private String IsDefault;

        public String getYearCode() {
            return YearCode;
        }

        public void setYearCode(String YearCode) {
            this.YearCode = YearCode;
        }

        public String getYearName() {
            return YearName;
        }

        public void setYearName(String YearName) {
            this.YearName = YearName;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }
    }

    public static class ReviewStatusLBean {

        /**
         * The code and the name are separate fields, so finding the name for a code means
         * searching the list; no map or index is kept.
         */
        private String ReviewStatusCode;
        private String StatusName;

        public String getReviewStatusCode() {
            return ReviewStatusCode;
        }

        public void setReviewStatusCode(String ReviewStatusCode) {
            this.ReviewStatusCode = ReviewStatusCode;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }
    }

    public static class ReviewItemLBean {

        private String ReviewItemCode;
        private String ItemName;

        public String getReviewItemCode() {
            return ReviewItemCode;
        }

        public void setReviewItemCode(String ReviewItemCode) {
            this.ReviewItemCode = ReviewItemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }
    }

    public static class ClassLBean {

        private String ClassCode;
        private String ClassName;

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }
    }
}
