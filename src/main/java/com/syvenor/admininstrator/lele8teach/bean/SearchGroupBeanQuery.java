/*
 * Holds one page of SGroupLBean records together with the PagingInfo that came with them. Each
 * record carries eight text fields: Course_Content, CreateTime, CreateName, ClassName, Edu_Aim,
 * Activity_Start, Activity_Procedure and Follow_Activity. All of them are filled and read through
 * setters and getters with no checks.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Only the nested SGroupLBean implements Serializable. The outer holder and its PagingInfo are not
 * marked as serializable here.
 */
public class SearchGroupBeanQuery {

    private PagingInfo PageInfo;
    private List<SGroupLBean> SGroupL;

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    public List<SGroupLBean> getSGroupL() {
        return SGroupL;
    }

    public void setSGroupL(List<SGroupLBean> SGroupL) {
        this.SGroupL = SGroupL;
    }

    /**
     * Implements Serializable, so a single record can go through Java serialization. All eight
     * fields are Strings, which are serializable themselves. No serialVersionUID is declared, so
     * Java derives one from the class shape. Adding, removing or renaming a field changes that
     * value, and data written with the old shape then no longer reads back.
     */
    public static class SGroupLBean implements Serializable {

        /**
         * The fields keep their underscore names. Each starts null, and the setters accept null or
         * empty text unchanged.
         */
        private String Course_Content;
        private String CreateTime;
        private String ClassName;
        private String CreateName;
        private String Edu_Aim;
        private String Activity_Start;
        private String Activity_Procedure;
        private String Follow_Activity;

        public String getCourse_Content() {
            return Course_Content;
        }

        public void setCourse_Content(String Course_Content) {
            this.Course_Content = Course_Content;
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

        public String getCreateName() {
            return CreateName;
        }

        public void setCreateName(String CreateName) {
            this.CreateName = CreateName;
        }

        public String getEdu_Aim() {
            return Edu_Aim;
        }

        public void setEdu_Aim(String Edu_Aim) {
            this.Edu_Aim = Edu_Aim;
        }

        public String getActivity_Start() {
            return Activity_Start;
        }

        public void setActivity_Start(String Activity_Start) {
            this.Activity_Start = Activity_Start;
        }

        public String getActivity_Procedure() {
            return Activity_Procedure;
        }

        public void setActivity_Procedure(String Activity_Procedure) {
            this.Activity_Procedure = Activity_Procedure;
        }

        public String getFollow_Activity() {
            return Follow_Activity;
        }

        public void setFollow_Activity(String Follow_Activity) {
            this.Follow_Activity = Follow_Activity;
        }
    }
}
