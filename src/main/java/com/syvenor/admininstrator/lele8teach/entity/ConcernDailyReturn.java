/*
 * Pairs a Return status with one ConcernBean, which holds ChildCode, ChildName, Title1 and Title2
 * strings and two string lists, Daily1 and Daily2. Every field starts null, and nothing checks
 * that the titles and lists are filled together.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class ConcernDailyReturn {

    /**
     * The field shares its name with its type; Java resolves each use by context.
     */
    private Return Return;
    private ConcernBean Concern;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public ConcernBean getConcern() {
        return Concern;
    }

    public void setConcern(ConcernBean Concern) {
        this.Concern = Concern;
    }

    public static class ConcernBean {

        private String ChildCode;
        private String Title1;
        private String Title2;
        /**
         * The lists are stored and returned as given, so they may be null, and changes a caller
         * makes to them show through.
         */
        private List<String> Daily1;
        private List<String> Daily2;
        private String ChildName;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getTitle1() {
            return Title1;
        }

        public void setTitle1(String Title1) {
            this.Title1 = Title1;
        }

        public String getTitle2() {
            return Title2;
        }

        public void setTitle2(String Title2) {
            this.Title2 = Title2;
        }

        public List<String> getDaily1() {
            return Daily1;
        }

        public void setDaily1(List<String> Daily1) {
            this.Daily1 = Daily1;
        }

        public List<String> getDaily2() {
            return Daily2;
        }

        public void setDaily2(List<String> Daily2) {
            this.Daily2 = Daily2;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }
    }
}
