/*
 * Holds the review record of one item as Gson builds it from the review detail reply, so each
 * field name must match its JSON key exactly, capital letters included, and renaming a field
 * leaves it null. HalfDataContent reads ReviewCode, StatusName and ReviewOpinion when it resubmits
 * an existing review. It also parses Ano, which arrives as a string of JSON text rather than a
 * nested array, into its clickable spans. The nested AnnotationLBean type gives the shape of each
 * entry in the AnnotationL array. Every property is a plain getter and setter pair with no checks,
 * so any key absent from the reply stays null.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

import java.util.List;

public class DetailedPages {
    /**
     * editsaveData sends this back unchanged as ReviewCode, while saveData sends "0" instead to
     * mark a new record.
     */
    private String ReviewCode;
    private String ReviewItemCode;
    private String RowCode;
    private String UserCode;
    private String UserName;
    private String ReviewStatusCode;
    /**
     * editsaveData uses this as the fallback opinion when the SPUtil store has no ReviewOpinion
     * entry.
     */
    private String ReviewOpinion;
    /**
     * When no status is stored, editsaveData compares this with the literal 未通过: a match sends
     * status code "2", and anything else, null included, sends "3".
     */
    private String StatusName;
    private String CreateTime;
    /**
     * Kept as raw text; geturlList parses it with Gson into a list of JsonBean entries, each
     * holding the start, length and text of one highlighted span.
     */
    private String Ano;
    private String HasAno;
    private String Status;
    private String Msg;
    private List<AnnotationLBean> AnnotationL;

    public String getReviewCode() {
        return ReviewCode;
    }

    public void setReviewCode(String ReviewCode) {
        this.ReviewCode = ReviewCode;
    }

    public String getReviewItemCode() {
        return ReviewItemCode;
    }

    public void setReviewItemCode(String ReviewItemCode) {
        this.ReviewItemCode = ReviewItemCode;
    }

    public String getRowCode() {
        return RowCode;
    }

    public void setRowCode(String RowCode) {
        this.RowCode = RowCode;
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

    public String getReviewStatusCode() {
        return ReviewStatusCode;
    }

    public void setReviewStatusCode(String ReviewStatusCode) {
        this.ReviewStatusCode = ReviewStatusCode;
    }

    public String getReviewOpinion() {
        return ReviewOpinion;
    }

    public void setReviewOpinion(String ReviewOpinion) {
        this.ReviewOpinion = ReviewOpinion;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getAno() {
        return Ano;
    }

    public void setAno(String Ano) {
        this.Ano = Ano;
    }

    public String getHasAno() {
        return HasAno;
    }

    public void setHasAno(String HasAno) {
        this.HasAno = HasAno;
    }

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

    public List<AnnotationLBean> getAnnotationL() {
        return AnnotationL;
    }

    public void setAnnotationL(List<AnnotationLBean> AnnotationL) {
        this.AnnotationL = AnnotationL;
    }

    /**
     * One element of AnnotationL, which Gson fills from the matching keys of each array entry;
     * like the outer class, each field keeps the exact key spelling.
     */
    public static class AnnotationLBean {
        private String ReviewAnnotationCode;
        private String UserCode;
        private String ReviewItemCode;
        private String RowCode;
        private String ImgUrl;

        public String getReviewAnnotationCode() {
            return ReviewAnnotationCode;
        }

        public void setReviewAnnotationCode(String ReviewAnnotationCode) {
            this.ReviewAnnotationCode = ReviewAnnotationCode;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getReviewItemCode() {
            return ReviewItemCode;
        }

        public void setReviewItemCode(String ReviewItemCode) {
            this.ReviewItemCode = ReviewItemCode;
        }

        public String getRowCode() {
            return RowCode;
        }

        public void setRowCode(String RowCode) {
            this.RowCode = RowCode;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
