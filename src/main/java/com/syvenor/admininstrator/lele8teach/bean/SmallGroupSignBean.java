/*
 * Wraps a list of MarkLBean entries, each holding an ID and an A_Date string.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class SmallGroupSignBean {

    private List<MarkLBean> MarkL;

    public List<MarkLBean> getMarkL() {
        return MarkL;
    }

    public void setMarkL(List<MarkLBean> MarkL) {
        this.MarkL = MarkL;
    }

    public static class MarkLBean {

        private String ID;
        /**
         * A_Date is a String, so any date parsing or formatting is done by the caller, and an
         * unset value reads as null.
         */
        private String A_Date;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getA_Date() {
            return A_Date;
        }

        public void setA_Date(String A_Date) {
            this.A_Date = A_Date;
        }
    }
}
