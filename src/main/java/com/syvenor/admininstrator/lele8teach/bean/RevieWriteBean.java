/*
 * Models a reply made of a status string, a message and a list of annotation records, each linking
 * user, review item and row codes to an image URL. It has no logic: each field has a plain getter
 * and setter, values are stored exactly as passed, and a field that was never set reads back as
 * null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class RevieWriteBean {

    private String Status;
    private String Msg;
    private List<AnnotationLBean> AnnotationL;

    public String getStatus() {
        return Status;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what sends the value to
     * the field; without it the parameter would be assigned to itself and the field would stay
     * null.
     */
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
