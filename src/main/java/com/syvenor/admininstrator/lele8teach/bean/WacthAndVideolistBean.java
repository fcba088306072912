/*
 * Holds one page of EduObAndVideoLMainBean records plus the PagingInfo and Status string returned
 * with them. Each record holds six strings: Title, CreatePerson, CreateTime, ClassName,
 * ActivityTypeName and EduObAndVideoID. The class name is spelled WacthAndVideolistBean, so
 * references must use that spelling.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.io.Serializable;
import java.util.List;

public class WacthAndVideolistBean {

    private PagingInfo PageInfo;
    private List<EduObAndVideoLMainBean> EduObAndVideoLMain;
    private String Status;

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    public List<EduObAndVideoLMainBean> getEduObAndVideoLMain() {
        return EduObAndVideoLMain;
    }

    public void setEduObAndVideoLMain(List<EduObAndVideoLMainBean> EduObAndVideoLMain) {
        this.EduObAndVideoLMain = EduObAndVideoLMain;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Only this nested record implements Serializable, so a single record can be serialized
     * without its outer list or PagingInfo. No serialVersionUID is declared, so Java derives one
     * from the class shape, and adding, removing or renaming a field changes it.
     */
    public static class EduObAndVideoLMainBean implements Serializable {

        private String Title;
        private String CreatePerson;
        private String CreateTime;
        private String ClassName;
        private String ActivityTypeName;
        /**
         * EduObAndVideoID is kept as a String, so it is compared as text and is null until set.
         */
        private String EduObAndVideoID;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCreatePerson() {
            return CreatePerson;
        }

        public void setCreatePerson(String CreatePerson) {
            this.CreatePerson = CreatePerson;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getActivityTypeName() {
            return ActivityTypeName;
        }

        public void setActivityTypeName(String ActivityTypeName) {
            this.ActivityTypeName = ActivityTypeName;
        }

        public String getEduObAndVideoID() {
            return EduObAndVideoID;
        }

        public void setEduObAndVideoID(String EduObAndVideoID) {
            this.EduObAndVideoID = EduObAndVideoID;
        }
    }
}
