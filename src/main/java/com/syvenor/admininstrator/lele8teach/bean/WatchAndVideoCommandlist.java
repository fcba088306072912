/*
 * Holds a Status string, a PagingInfo and a list of EduComLBean entries, each pairing a UserName
 * with a Comment string.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.util.List;

public class WatchAndVideoCommandlist {

    private String Status;
    private PagingInfo PageInfo;
    /**
     * Unlike the nested record in WacthAndVideolistBean, EduComLBean does not implement
     * Serializable, so Java serialization of it throws NotSerializableException.
     */
    private List<EduComLBean> EduComL;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    public List<EduComLBean> getEduComL() {
        return EduComL;
    }

    public void setEduComL(List<EduComLBean> EduComL) {
        this.EduComL = EduComL;
    }

    public static class EduComLBean {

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
