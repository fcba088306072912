/*
 * Holds a status string and a list of entries that each carry a single code string, read and
 * written only through plain accessors.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import java.util.List;

public class TimeDate {

    private String Status;
    /**
     * Null until setPeroidL is called; the getter returns the stored list itself.
     */
    private List<PeroidLBean> PeroidL;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<PeroidLBean> getPeroidL() {
        return PeroidL;
    }

    public void setPeroidL(List<PeroidLBean> PeroidL) {
        this.PeroidL = PeroidL;
    }

    public static class PeroidLBean {

        private String PeroidCode;

        public String getPeroidCode() {
            return PeroidCode;
        }

        public void setPeroidCode(String PeroidCode) {
            this.PeroidCode = PeroidCode;
        }
    }
}
