/*
 * Models the detail of one review. It holds the codes for the review, its item, row, user and
 * status, plus the status name and opinion text, a status and message pair, and the list of
 * annotations on it. It is a plain holder: getters and setters store and return values unchanged,
 * and any field that was never set reads back as null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class RevieWriteDetailBean {

    private String ReviewCode;
    private String ReviewItemCode;
    private String RowCode;
    private String UserCode;
    private String ReviewStatusCode;
    private String ReviewOpinion;
    private String StatusName;
    private String Status;
    private String Msg;
    /**
     * The setter keeps the list reference it receives and does not copy it. If the caller later
     * changes that list, the changes show up through the getter.
     */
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
     * Has the same fields as the annotation type nested in RevieWriteBean, but it is a separate
     * class. A list of one cannot be assigned to a field typed with the other, so moving data
     * between them means copying each field.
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

        /**
         * Each setter parameter has the same name as its field, so the this. prefix is needed for
         * the value to reach the field.
         */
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
