/*
 * Wraps one list of ChildAddHisLBean entries, each pairing a child code with a year code as
 * strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class ChildListBean {


    /**
     * Held by reference and null until set. The same child code may appear in several entries,
     * since nothing here checks for duplicates.
     */
    private List<ChildAddHisLBean> ChildAddHisL;

    public List<ChildAddHisLBean> getChildAddHisL() {
        return ChildAddHisL;
    }

    public void setChildAddHisL(List<ChildAddHisLBean> ChildAddHisL) {
        this.ChildAddHisL = ChildAddHisL;
    }

    public static class ChildAddHisLBean {

        private String ChildCode;
        private String YearCode;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getYearCode() {
            return YearCode;
        }

        public void setYearCode(String YearCode) {
            this.YearCode = YearCode;
        }
    }
}
