/*
 * Holds the Status and Msg of a leave query result plus five string lists, one per attendance
 * category, with no logic beyond getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

/**
 * *****  ---------考勤代请假查询用到的数据-------  ******
 */

public class AttendanceBean4 {


    /**
     * Status : 200
     * Msg : null
     * OnTimeL : [null]
     * LaterL : [null]
     * SickL : [null]
     * ThingL : [null]
     * NoLeaveL : []
     */

    private String Status;
    private String Msg;
    /**
     * In the sample this list is [null]: one null element, so size() is 1 and isEmpty() is false
     * even though it holds no value; code reading it must skip null entries.
     */
    private List<String> OnTimeL;
    private List<String> LaterL;
    private List<String> SickL;
    private List<String> ThingL;
    /**
     * Unlike the others, the sample gives [] here, so both an empty list and a list holding a
     * single null can arrive.
     */
    private List<String> NoLeaveL;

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

    public List<String> getOnTimeL() {
        return OnTimeL;
    }

    public void setOnTimeL(List<String> OnTimeL) {
        this.OnTimeL = OnTimeL;
    }

    public List<String> getLaterL() {
        return LaterL;
    }

    public void setLaterL(List<String> LaterL) {
        this.LaterL = LaterL;
    }

    public List<String> getSickL() {
        return SickL;
    }

    public void setSickL(List<String> SickL) {
        this.SickL = SickL;
    }

    public List<String> getThingL() {
        return ThingL;
    }

    public void setThingL(List<String> ThingL) {
        this.ThingL = ThingL;
    }

    public List<String> getNoLeaveL() {
        return NoLeaveL;
    }

    public void setNoLeaveL(List<String> NoLeaveL) {
        this.NoLeaveL = NoLeaveL;
    }
}
