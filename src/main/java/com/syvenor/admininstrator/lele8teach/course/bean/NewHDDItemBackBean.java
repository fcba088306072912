/*
 * Extends Return with two ids, AL_MainID and AL_SubID, so one object carries both the status and
 * the ids.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;

public class NewHDDItemBackBean extends Return {

    /**
     * Both ids are strings, and either one stays null until set.
     */
    private String AL_MainID;
    private String AL_SubID;

    public String getAL_MainID() {
        return AL_MainID;
    }

    public void setAL_MainID(String AL_MainID) {
        this.AL_MainID = AL_MainID;
    }

    public String getAL_SubID() {
        return AL_SubID;
    }

    public void setAL_SubID(String AL_SubID) {
        this.AL_SubID = AL_SubID;
    }
}
