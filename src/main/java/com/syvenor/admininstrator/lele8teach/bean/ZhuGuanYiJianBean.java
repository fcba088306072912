/*
 * Plain data holder for a list of opinions, each pairing a user name with the opinion text. The
 * outer class only wraps the list, and the nested class is one entry.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class ZhuGuanYiJianBean {

    /**
     * Null until setOpinionList runs, and getOpinionList returns the same reference with no copy.
     */
    private List<OpinionListBean> OpinionList;

    public List<OpinionListBean> getOpinionList() {
        return OpinionList;
    }

    public void setOpinionList(List<OpinionListBean> OpinionList) {
        this.OpinionList = OpinionList;
    }

    /**
     * One opinion: who wrote it and its text, both as unchecked strings.
     */
    public static class OpinionListBean {

        private String UserName;
        private String OPContent;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getOPContent() {
            return OPContent;
        }

        public void setOPContent(String OPContent) {
            this.OPContent = OPContent;
        }
    }
}
