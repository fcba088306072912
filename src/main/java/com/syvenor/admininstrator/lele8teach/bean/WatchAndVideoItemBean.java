/*
 * Holds status and message strings, four free-text content fields, and a list of
 * EduObAndVideoActTarBean entries, each an ID and a name. The nested entry type implements
 * Serializable, but the outer class does not. Java serialization therefore works on single list
 * elements but not on the whole object.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

public class WatchAndVideoItemBean {

    private String Status;
    private String Msg;
    private String ActivityTarget;
    private String ActivityPrepare;
    private String ActivityContent;
    private String AnaAndMeasure;
    /**
     * Null until set, and the list passed in is kept by reference.
     */
    private List<EduObAndVideoActTarBean> EduObAndVideoActTar;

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

    public List<EduObAndVideoActTarBean> getEduObAndVideoActTar() {
        return EduObAndVideoActTar;
    }

    public void setEduObAndVideoActTar(List<EduObAndVideoActTarBean> EduObAndVideoActTar) {
        this.EduObAndVideoActTar = EduObAndVideoActTar;
    }

    /**
     * As a static nested class it has no hidden outer reference, which lets it serialize on its
     * own; with no serialVersionUID declared, the JVM computes one from the class structure, so
     * adding or renaming a field makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    public static class EduObAndVideoActTarBean implements Serializable {

        private String EduObActTarID;
        private String TargetName;

        public String getEduObActTarID() {
            return EduObActTarID;
        }

        public void setEduObActTarID(String EduObActTarID) {
            this.EduObActTarID = EduObActTarID;
        }

        public String getTargetName() {
            return TargetName;
        }

        public void setTargetName(String TargetName) {
            this.TargetName = TargetName;
        }
    }
}
