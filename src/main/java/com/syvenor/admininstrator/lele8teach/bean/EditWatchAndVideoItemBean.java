/*
 * Holds one editable activity entry: title, class name, teacher and activtyCate, then an ID, four
 * activity texts, and a list of WatchAndVideoItemBean.EduObAndVideoActTarBean entries. Each
 * accessor stores or returns the value as given. Because the class implements Serializable, Java
 * serialization of an instance also writes that list, and it fails with NotSerializableException
 * if the list or any element cannot be serialized.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

public class EditWatchAndVideoItemBean implements Serializable {
    /**
     * The first four fields start lower-case and the rest upper-case; anything that maps by field
     * name sees them exactly as spelled, activtyCate included.
     */
    private String title;

    private String classname;

    private String teacher;

    private String activtyCate;
    private String ID;
    private String ActivityTarget;
    private String ActivityPrepare;
    private String ActivityContent;
    private String AnaAndMeasure;


    /**
     * The element type is nested in WatchAndVideoItemBean, so moving or renaming that nested class
     * breaks this field, its getter and its setter.
     */
    private List<WatchAndVideoItemBean.EduObAndVideoActTarBean> EduObAndVideoActTar;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getActivtyCate() {
        return activtyCate;
    }

    public void setActivtyCate(String activtyCate) {
        this.activtyCate = activtyCate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public List<WatchAndVideoItemBean.EduObAndVideoActTarBean> getEduObAndVideoActTar() {
        return EduObAndVideoActTar;
    }

    public void setEduObAndVideoActTar(List<WatchAndVideoItemBean.EduObAndVideoActTarBean> eduObAndVideoActTar) {
        EduObAndVideoActTar = eduObAndVideoActTar;
    }
}
