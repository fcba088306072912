/*
 * Holds a status, a message and a list of TermLBean entries. Each entry has a term code, a name
 * and a default flag, all stored as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class TermsBean {

    private String Status;
    private String Msg;
    /**
     * Nothing here ensures that exactly one entry is marked default. A reader looking for the
     * default term has to handle zero matches or several.
     */
    private List<TermLBean> TermL;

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

    public List<TermLBean> getTermL() {
        return TermL;
    }

    public void setTermL(List<TermLBean> TermL) {
        this.TermL = TermL;
    }

    public static class TermLBean {

        private String TermCode;
        private String TermName;
        /**
         * IsDefault is text, so a reader must compare it with whatever marker value it expects
         * instead of testing a boolean.
         */
        private String IsDefault;

        public String getTermCode() {
            return TermCode;
        }

        public void setTermCode(String TermCode) {
            this.TermCode = TermCode;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }
    }
}
