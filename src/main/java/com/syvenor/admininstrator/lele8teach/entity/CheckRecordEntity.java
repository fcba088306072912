/*
 * Holds a list of InfoListBean entries, each pairing a UserName with a Comment string; the list
 * and its strings stay null until set, and setInfoList keeps the caller's list reference instead
 * of copying it.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class CheckRecordEntity {

    private List<InfoListBean> InfoList;

    public List<InfoListBean> getInfoList() {
        return InfoList;
    }

    public void setInfoList(List<InfoListBean> InfoList) {
        this.InfoList = InfoList;
    }

    public static class InfoListBean {

        private String UserName;
        private String Comment;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }
    }
}
