/*
 * Pairs a ParameterBean, which carries a user code, a password and an ID, with a list of
 * URLListBean entries, each holding an image URL and a description. Both parts are plain fields
 * behind getters and setters, with no checks and no defaults beyond null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CPlanSetImageLBean {


    private ParameterBean Parameter;
    /**
     * Stored by reference: the getter returns the same list the setter received. An empty or null
     * list is accepted as is.
     */
    private List<URLListBean> URLList;

    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public List<URLListBean> getURLList() {
        return URLList;
    }

    public void setURLList(List<URLListBean> URLList) {
        this.URLList = URLList;
    }

    public static class ParameterBean {

        private String UserCode;
        private String PassWord;
        private String ID;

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

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }

    public static class URLListBean {

        private String ImageUrl;
        private String Descr;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getDescr() {
            return Descr;
        }

        public void setDescr(String Descr) {
            this.Descr = Descr;
        }
    }
}
