/*
 * Wraps a list of term entries, each holding a TermName, a TermCode and an IsDefault flag, all
 * stored as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class BasGetTermBean {

    /**
     * Null until set; nothing here creates an empty list, so iterate only after a null check.
     */
    private List<PeriodListBean> PeriodList;

    public List<PeriodListBean> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodListBean> PeriodList) {
        this.PeriodList = PeriodList;
    }

    public static class PeriodListBean {

        private String TermName;
        private String TermCode;
        /**
         * IsDefault is a String rather than a boolean, so a test must compare its text with
         * equals, and a missing value reads as null.
         */
        private String IsDefault;

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        public String getTermCode() {
            return TermCode;
        }

        public void setTermCode(String TermCode) {
            this.TermCode = TermCode;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }
    }
}
