/*
 * Collects the values of one record: an ID, the user code, a title, class name, activity type
 * code, several free-text sections, a kind code, and two string lists for teachers and activity
 * targets. All fields are strings or string lists held behind getters and setters with no checks,
 * so an empty or null section is stored as is.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CreateWatchAndVideoSaveBean {


    private String EduObAndVideoID;
    private String UserCode;
    private String Title;
    private String ClassName;
    private String ActivityTypeCode;
    private String ActivityTarget;
    private String ActivityPrepare;
    private String ActivityContent;
    private String AnaAndMeasure;
    private String KindCode;
    /**
     * TeacherStr and ActTarL are plain string lists, while CreateWatchAndVideoBean offers TeacherL
     * strings and EduActTargetLBean pairs. Nothing here converts between those two shapes.
     */
    private List<String> TeacherStr;
    private List<String> ActTarL;

    public String getEduObAndVideoID() {
        return EduObAndVideoID;
    }

    /**
     * The parameter starts lowercase, so the unqualified EduObAndVideoID is the field. The other
     * setters use this. with a same-named parameter instead.
     */
    public void setEduObAndVideoID(String eduObAndVideoID) {
        EduObAndVideoID = eduObAndVideoID;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getActivityTypeCode() {
        return ActivityTypeCode;
    }

    public void setActivityTypeCode(String ActivityTypeCode) {
        this.ActivityTypeCode = ActivityTypeCode;
    }

    public String getActivityTarget() {
        return ActivityTarget;
    }

    public void setActivityTarget(String ActivityTarget) {
        this.ActivityTarget = ActivityTarget;
    }

    public String getActivityPrepare() {
        return ActivityPrepare;
    }

    public void setActivityPrepare(String ActivityPrepare) {
        this.ActivityPrepare = ActivityPrepare;
    }

    public String getActivityContent() {
        return ActivityContent;
    }

    public void setActivityContent(String ActivityContent) {
        this.ActivityContent = ActivityContent;
    }

    public String getAnaAndMeasure() {
        return AnaAndMeasure;
    }

    public void setAnaAndMeasure(String AnaAndMeasure) {
        this.AnaAndMeasure = AnaAndMeasure;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public List<String> getActTarL() {
        return ActTarL;
    }

    public void setActTarL(List<String> ActTarL) {
        this.ActTarL = ActTarL;
    }

    public List<String> getTeacherStr() {
        return TeacherStr;
    }

    public void setTeacherStr(List<String> TeacherStr) {
        this.TeacherStr = TeacherStr;
    }
}
