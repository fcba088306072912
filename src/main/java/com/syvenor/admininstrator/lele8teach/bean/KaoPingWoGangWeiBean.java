/*
 * Wraps RaPostList, a list of entries each holding an IsSelect flag, a PostCode and a PostName,
 * all as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KaoPingWoGangWeiBean {

    /**
     * Null until set; no empty list is created here.
     */
    private List<RaPostListBean> RaPostList;

    public List<RaPostListBean> getRaPostList() {
        return RaPostList;
    }

    public void setRaPostList(List<RaPostListBean> RaPostList) {
        this.RaPostList = RaPostList;
    }

    public static class RaPostListBean {

        /**
         * IsSelect is a String rather than a boolean, so a test compares its text, and null means
         * no value was given.
         */
        private String IsSelect;
        private String PostCode;
        private String PostName;

        public String getIsSelect() {
            return IsSelect;
        }

        public void setIsSelect(String IsSelect) {
            this.IsSelect = IsSelect;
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
    }
}
