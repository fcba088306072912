/*
 * Holds a list of PublishedListBean entries, each pairing a UserName with a Description string. No
 * field has a default, so the list and each entry's strings are null until set, and
 * setPublishedList stores the list the caller passes rather than a copy.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class CommentListEntity {

    private List<PublishedListBean> PublishedList;

    public List<PublishedListBean> getPublishedList() {
        return PublishedList;
    }

    public void setPublishedList(List<PublishedListBean> PublishedList) {
        this.PublishedList = PublishedList;
    }

    public static class PublishedListBean {

        private String UserName;
        private String Description;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
