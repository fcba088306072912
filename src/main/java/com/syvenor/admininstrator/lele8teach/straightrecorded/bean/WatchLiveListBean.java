/*
 * Plain data holder for one page of a recorded-session list: RecordL carries the rows and PageInfo
 * the paging data. Every field is a String or a nested bean that is read and written only through
 * getters and setters, with no parsing or checks. Field names keep their capitalised form, and
 * reflection-based JSON mappers such as Gson match keys by field name, so renaming a field can
 * silently leave it null.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.io.Serializable;
import java.util.List;

public class WatchLiveListBean {

    /**
     * Null until set. Callers should check before iterating, since nothing here creates an empty
     * list.
     */
    private List<RecordLBean> RecordL;
    private PagingInfo PageInfo;

    public List<RecordLBean> getRecordL() {
        return RecordL;
    }

    public void setRecordL(List<RecordLBean> RecordL) {
        this.RecordL = RecordL;
    }

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    /**
     * Only this row type is Serializable, so a single row can go into an Intent extra or a Bundle.
     * The outer page object cannot, because it does not implement Serializable.
     */
    public static class RecordLBean implements Serializable {

        /**
         * RecordDate, StartTime and EndTime stay raw strings, and any formatting or comparison is
         * left to the caller.
         */
        private String RecordDate;
        private String StartTime;
        private String EndTime;
        private String Title;
        private String CoverImg;
        private String CameraIDStr;
        private String RecordCode;
        private String UserCode;

        public String getRecordDate() {
            return RecordDate;
        }

        public void setRecordDate(String RecordDate) {
            this.RecordDate = RecordDate;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public void setCoverImg(String CoverImg) {
            this.CoverImg = CoverImg;
        }

        public String getCameraIDStr() {
            return CameraIDStr;
        }

        public void setCameraIDStr(String CameraIDStr) {
            this.CameraIDStr = CameraIDStr;
        }

        public String getRecordCode() {
            return RecordCode;
        }

        public void setRecordCode(String RecordCode) {
            this.RecordCode = RecordCode;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }
    }
}
