/*
 * Holds a status reply together with the choices it carries: a class name, a kind code, a list of
 * teacher strings, and two lists of ID-and-name pairs for activity types and activity targets.
 * Every member is a plain field with a getter and setter. Nothing checks Status before the lists
 * are read, so the lists may be null whatever Status holds.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CreateWatchAndVideoBean {


    /**
     * Status and Msg are plain strings with no parsing, and their meaning is left to the code that
     * reads them.
     */
    private String Status;
    private String Msg;
    private String ClassName;
    private String KindCode;
    /**
     * Teachers are bare strings here, unlike the type and target lists, which pair an ID with a
     * name.
     */
    private List<String> TeacherL;
    private List<EduActTypeLBean> EduActTypeL;
    private List<EduActTargetLBean> EduActTargetL;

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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public List<String> getTeacherL() {
        return TeacherL;
    }

    public void setTeacherL(List<String> TeacherL) {
        this.TeacherL = TeacherL;
    }

    public List<EduActTypeLBean> getEduActTypeL() {
        return EduActTypeL;
    }

    public void setEduActTypeL(List<EduActTypeLBean> EduActTypeL) {
        this.EduActTypeL = EduActTypeL;
    }

    public List<EduActTargetLBean> getEduActTargetL() {
        return EduActTargetL;
    }

    public void setEduActTargetL(List<EduActTargetLBean> EduActTargetL) {
        this.EduActTargetL = EduActTargetL;
    }

    /**
     * An ID-name pair for an activity type. Both parts are strings, and no ordering or uniqueness
     * is enforced across the list.
     */
    public static class EduActTypeLBean {

        private String ActivityTypeID;
        private String ActivityTypeName;

        public String getActivityTypeID() {
            return ActivityTypeID;
        }

        public void setActivityTypeID(String ActivityTypeID) {
            this.ActivityTypeID = ActivityTypeID;
        }

        public String getActivityTypeName() {
            return ActivityTypeName;
        }

        public void setActivityTypeName(String ActivityTypeName) {
            this.ActivityTypeName = ActivityTypeName;
        }
    }

    /**
     * Has the same ID-name shape as EduActTypeLBean but is a separate class, so the generic list
     * types keep a type entry out of the target list at compile time.
     */
    public static class EduActTargetLBean {

        private String ActivityTargetID;
        private String ActivityTargetName;

        public String getActivityTargetID() {
            return ActivityTargetID;
        }

        public void setActivityTargetID(String ActivityTargetID) {
            this.ActivityTargetID = ActivityTargetID;
        }

        public String getActivityTargetName() {
            return ActivityTargetName;
        }

        public void setActivityTargetName(String ActivityTargetName) {
            this.ActivityTargetName = ActivityTargetName;
        }
    }
}
