/*
 * Wraps a nested TotalBean holding one AllMoney string. Reading it takes getTotal().getAllMoney(),
 * and getTotal() returns null until setTotal runs.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class TotalScoreBean {

    private TotalBean Total;

    public TotalBean getTotal() {
        return Total;
    }

    public void setTotal(TotalBean Total) {
        this.Total = Total;
    }

    public static class TotalBean {

        /**
         * Kept as a String, so any arithmetic on it needs parsing first.
         */
        private String AllMoney;

        public String getAllMoney() {
            return AllMoney;
        }

        public void setAllMoney(String AllMoney) {
            this.AllMoney = AllMoney;
        }
    }
}
