/*
 * Flat holder for one record: ActivityName, ActivityDate, ActivityType, Deviceid, StartTime and
 * EndTime, all kept as strings with plain getters and setters. Unlike the list entities, it has no
 * nested types.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class OnLineStudyUrlEntity {

    private String ActivityName;
    private String ActivityDate;
    private String ActivityType;
    /**
     * Deviceid and both times are stored exactly as given, with no format check, and stay null
     * until set.
     */
    private String Deviceid;
    private String EndTime;
    private String StartTime;

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String ActivityDate) {
        this.ActivityDate = ActivityDate;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String ActivityType) {
        this.ActivityType = ActivityType;
    }

    public String getDeviceid() {
        return Deviceid;
    }

    public void setDeviceid(String Deviceid) {
        this.Deviceid = Deviceid;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }
}
