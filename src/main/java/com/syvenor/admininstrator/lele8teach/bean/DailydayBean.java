/*
 * Carries one page of records: PageInfo for paging, ListL for the entries, and Status and Msg
 * strings. Each ListLBean holds a CheckCode, a user name, a creation time, a title name, a post
 * name and an object name, all strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.util.List;

public class DailydayBean {

    private PagingInfo PageInfo;
    /**
     * Null until set; this class does not tie the list's length to anything in PageInfo.
     */
    private List<ListLBean> ListL;
    private String Status;
    /**
     * Status and Msg are stored as received; no value is checked or interpreted here.
     */
    private String Msg;

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    public List<ListLBean> getListL() {
        return ListL;
    }

    public void setListL(List<ListLBean> ListL) {
        this.ListL = ListL;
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

    public static class ListLBean {

        /**
         * CheckCode is the only code field in each entry; the other fields are names and a time,
         * all plain text.
         */
        private String CheckCode;
        private String UserName;
        /**
         * CreateTime is text, so sorting entries by it compares strings, not times.
         */
        private String CreateTime;
        private String TitleName;
        private String PostName;
        private String ObjectName;

        public String getCheckCode() {
            return CheckCode;
        }

        public void setCheckCode(String CheckCode) {
            this.CheckCode = CheckCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTitleName() {
            return TitleName;
        }

        public void setTitleName(String TitleName) {
            this.TitleName = TitleName;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String PostName) {
            this.PostName = PostName;
        }

        public String getObjectName() {
            return ObjectName;
        }

        public void setObjectName(String ObjectName) {
            this.ObjectName = ObjectName;
        }
    }
}
