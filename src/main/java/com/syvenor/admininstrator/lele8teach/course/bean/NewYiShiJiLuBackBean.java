/*
 * Extends Return with a single AneID string, so the status and the id travel in one object.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;

public class NewYiShiJiLuBackBean extends Return {

    private String AneID;

    public String getAneID() {
        return AneID;
    }

    public void setAneID(String AneID) {
        this.AneID = AneID;
    }
}
