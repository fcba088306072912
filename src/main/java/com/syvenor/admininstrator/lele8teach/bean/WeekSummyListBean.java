/*
 * Holds one page of WeekSumLBean rows together with the PagingInfo, a Status string and a
 * TemplateCode string. Each row carries WeekSumCode, WeekSumName, ReviewStatusName and CreateTime,
 * all as text filled through setters.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PagingInfo;
import java.util.List;

public class WeekSummyListBean {

    private PagingInfo PageInfo;
    private List<WeekSumLBean> WeekSumL;
    private String Status;
    /**
     * TemplateCode sits on the outer object, so there is one value per page object rather than one
     * per row.
     */
    private String TemplateCode;

    public PagingInfo getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PagingInfo PageInfo) {
        this.PageInfo = PageInfo;
    }

    public List<WeekSumLBean> getWeekSumL() {
        return WeekSumL;
    }

    public void setWeekSumL(List<WeekSumLBean> WeekSumL) {
        this.WeekSumL = WeekSumL;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getTemplateCode() {
        return TemplateCode;
    }

    public void setTemplateCode(String TemplateCode) {
        this.TemplateCode = TemplateCode;
    }

    /**
     * Shares WeekSumCode and CreateTime with WeekBillBean2.WeekSumLBean but is a separate type, so
     * a row of one cannot be passed where the other is expected.
     */
    public static class WeekSumLBean {

        private String WeekSumCode;
        private String WeekSumName;
        private String ReviewStatusName;
        private String CreateTime;

        public String getWeekSumCode() {
            return WeekSumCode;
        }

        public void setWeekSumCode(String WeekSumCode) {
            this.WeekSumCode = WeekSumCode;
        }

        public String getWeekSumName() {
            return WeekSumName;
        }

        public void setWeekSumName(String WeekSumName) {
            this.WeekSumName = WeekSumName;
        }

        public String getReviewStatusName() {
            return ReviewStatusName;
        }

        public void setReviewStatusName(String ReviewStatusName) {
            this.ReviewStatusName = ReviewStatusName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
