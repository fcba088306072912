/*
 * Pairs one summary record with a Return result object. The summary holds an ID, the content text
 * and the writer's user name, all as strings, and each part stays null until its setter runs.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class ZongJieBean {

    private SummaryBean Summary;
    /**
     * Result part of the response, held separately from the summary so either can be absent.
     */
    private Return Return;

    public SummaryBean getSummary() {
        return Summary;
    }

    public void setSummary(SummaryBean Summary) {
        this.Summary = Summary;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    /**
     * One summary, whose ID, content and user name are kept as strings with no parsing or checks.
     */
    public static class SummaryBean {

        private String SummaryID;
        private String SummaryContent;
        private String UserName;

        public String getSummaryID() {
            return SummaryID;
        }

        public void setSummaryID(String SummaryID) {
            this.SummaryID = SummaryID;
        }

        public String getSummaryContent() {
            return SummaryContent;
        }

        public void setSummaryContent(String SummaryContent) {
            this.SummaryContent = SummaryContent;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
