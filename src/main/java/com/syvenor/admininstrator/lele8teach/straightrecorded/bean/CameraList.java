/*
 * Plain data holder for a camera-list response that SettingLive parses with Gson: a status string,
 * a message and a list of camera entries. The field names are capitalised as they stand because
 * Gson matches JSON keys to field names by default, so renaming a field stops it from being
 * filled.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded.bean;

import java.util.List;

public class CameraList {

    private String Status;
    private String Msg;
    /**
     * Stays null when the response has no CameraList key; SetSimpleAdapter.getCount treats null as
     * zero rows.
     */
    private List<CameraListBean> CameraList;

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

    public List<CameraListBean> getCameraList() {
        return CameraList;
    }

    public void setCameraList(List<CameraListBean> CameraList) {
        this.CameraList = CameraList;
    }

    /**
     * One camera entry, with every value kept as a String, including number-like ones such as
     * ChannelNo. SettingLive shows ChannelName in the picker list and joins the DeviceSerial
     * values of the checked entries into CameraIDStr.
     */
    public static class CameraListBean {

        private String DeviceSerial;
        private String ChannelNo;
        private String ChannelName;
        private String Status;
        private String IsShared;
        private String PicUrl;
        private String IsEntrypt;
        private String VideoLevel;

        public String getDeviceSerial() {
            return DeviceSerial;
        }

        public void setDeviceSerial(String DeviceSerial) {
            this.DeviceSerial = DeviceSerial;
        }

        public String getChannelNo() {
            return ChannelNo;
        }

        public void setChannelNo(String ChannelNo) {
            this.ChannelNo = ChannelNo;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String ChannelName) {
            this.ChannelName = ChannelName;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getIsShared() {
            return IsShared;
        }

        public void setIsShared(String IsShared) {
            this.IsShared = IsShared;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getIsEntrypt() {
            return IsEntrypt;
        }

        public void setIsEntrypt(String IsEntrypt) {
            this.IsEntrypt = IsEntrypt;
        }

        public String getVideoLevel() {
            return VideoLevel;
        }

        public void setVideoLevel(String VideoLevel) {
            this.VideoLevel = VideoLevel;
        }
    }
}
