/*
 * Plain data holder for a list of posts, each a code and name pair. The outer class only wraps the
 * list, and the nested class holds one entry.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WoKaoPingGangWeiBean {

    /**
     * Null until setPostList runs, and the getter hands back the stored reference as is, so
     * callers must handle null.
     */
    private List<PostListBean> PostList;

    public List<PostListBean> getPostList() {
        return PostList;
    }

    public void setPostList(List<PostListBean> PostList) {
        this.PostList = PostList;
    }

    /**
     * One post, with its code and name kept as unchecked strings.
     */
    public static class PostListBean {

        private String PostCode;
        private String PostName;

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
