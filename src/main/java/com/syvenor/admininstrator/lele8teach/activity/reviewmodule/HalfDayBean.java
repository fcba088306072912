/*
 * Holds the half-day activity detail that Gson builds from the reply in HalfDataContent.getData,
 * with field names matching JSON keys exactly. Only Status and LinkL are read there. A Status of
 * "1" lets setData run, and LinkL supplies the sections whose names and contents are joined into
 * the displayed HTML. The rest are plain properties with no checks.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

import java.util.List;

public class HalfDayBean {
    private String TermName;
    private String ClassName;
    private String ActDate;
    private String AfterName;
    private String ClassCode;
    private String CreateName;
    /**
     * Compared case-insensitively with "1"; any other value, or null, leaves the screen's text
     * empty and also skips loading the review spans.
     */
    private String Status;
    private String Msg;
    private List<LinkLBean> LinkL;

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String TermName) {
        this.TermName = TermName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getActDate() {
        return ActDate;
    }

    public void setActDate(String ActDate) {
        this.ActDate = ActDate;
    }

    public String getAfterName() {
        return AfterName;
    }

    public void setAfterName(String AfterName) {
        this.AfterName = AfterName;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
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

    public List<LinkLBean> getLinkL() {
        return LinkL;
    }

    public void setLinkL(List<LinkLBean> LinkL) {
        this.LinkL = LinkL;
    }

    /**
     * One section of the activity; setData appends LinkName, a newline, then LinkContent for each
     * entry in list order.
     */
    public static class LinkLBean {
        private String ItemCode;
        private String LinkName;
        private String LinkContent;

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public String getLinkName() {
            return LinkName;
        }

        public void setLinkName(String LinkName) {
            this.LinkName = LinkName;
        }

        public String getLinkContent() {
            return LinkContent;
        }

        public void setLinkContent(String LinkContent) {
            this.LinkContent = LinkContent;
        }
    }
}
