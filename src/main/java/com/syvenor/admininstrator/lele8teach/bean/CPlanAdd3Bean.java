/*
 * Pairs a list of URLListBean entries, each an ImageUrl with a Descr, with a ParameterBean holding
 * the UserCode, PassWord, ID, Step and ItemContent strings. Both parts are stored by reference and
 * start null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CPlanAdd3Bean {

    /**
     * Null until setURLList is called; the setter and the getter pass the same list reference
     * along, with no copy.
     */
    private List<URLListBean> URLList;

    private ParameterBean Parameter;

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

    /**
     * Has the same two fields as CPlanBillBean.URLListBean but is a distinct type, so a list of
     * one cannot be assigned to the other.
     */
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

        public String getStep() {
            return Step;
        }

        public void setStep(String Step) {
            this.Step = Step;
        }

        /**
         * Step and ItemContent are declared after their accessors. Their placement has no effect,
         * since they start null like every other field.
         */
        private String Step;
        private String ItemContent;

        public String getItemContent() {
            return ItemContent;
        }

        public void setItemContent(String ItemContent) {
            this.ItemContent = ItemContent;
        }
    }
}
