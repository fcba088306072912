/*
 * Extends Return with one extra string, AneEvaID, which is kept and returned exactly as set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class PingJiaBackBean extends Return {

    private String AneEvaID;

    public String getAneEvaID() {
        return AneEvaID;
    }

    public void setAneEvaID(String AneEvaID) {
        this.AneEvaID = AneEvaID;
    }
}
