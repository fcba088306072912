/*
 * Holds a user code and password, a kind code, a study title, a room ID, an activity date, start
 * and end dates and CaremaList, all as strings with plain getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class OnLineStudySaveSetEntity {
    private String UserCode;
    private String PassWord;
    private String KindCode;

    private String StudyTitle;
    private String RoomID;
    private String ActivityDate;

    /**
     * Dates are plain strings; nothing checks their format or that StartDate comes before EndDate,
     * so the caller must keep them consistent.
     */
    private String StartDate;
    private String EndDate;

    /**
     * A single String, not a collection, so it holds whatever one text value the caller sets.
     */
    private String CaremaList;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String kindCode) {
        KindCode = kindCode;
    }

    public String getStudyTitle() {
        return StudyTitle;
    }

    public void setStudyTitle(String studyTitle) {
        StudyTitle = studyTitle;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCaremaList() {
        return CaremaList;
    }

    public void setCaremaList(String caremaList) {
        CaremaList = caremaList;
    }
}
