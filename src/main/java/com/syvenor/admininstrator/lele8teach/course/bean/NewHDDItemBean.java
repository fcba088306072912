/*
 * Carries the values of one item: credentials, main-record fields that share names with
 * HDDListViewBackBean.MainBean, a SubTypeCode and a single Sub. Teachers appear only as the
 * AM_Teacher and PM_Teacher codes, without the names that MainBean also holds. Accessors pass
 * values through unchanged.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class NewHDDItemBean {

    /**
     * The single sub item; null until set.
     */
    private SubBean Sub;
    private String UserCode;
    private String PassWord;
    private String AL_MainID;
    private String AL_Date;
    private String ClassCode;
    private String AM_Teacher;
    private String PM_Teacher;
    /**
     * SubTypeCode sits on the outer bean, not inside Sub.
     */
    private String SubTypeCode;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getAL_MainID() {
        return AL_MainID;
    }

    public void setAL_MainID(String AL_MainID) {
        this.AL_MainID = AL_MainID;
    }

    public String getAL_Date() {
        return AL_Date;
    }

    public void setAL_Date(String AL_Date) {
        this.AL_Date = AL_Date;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getAM_Teacher() {
        return AM_Teacher;
    }

    public void setAM_Teacher(String AM_Teacher) {
        this.AM_Teacher = AM_Teacher;
    }

    public String getPM_Teacher() {
        return PM_Teacher;
    }

    public void setPM_Teacher(String PM_Teacher) {
        this.PM_Teacher = PM_Teacher;
    }

    public String getSubTypeCode() {
        return SubTypeCode;
    }

    public void setSubTypeCode(String SubTypeCode) {
        this.SubTypeCode = SubTypeCode;
    }

    public SubBean getSub() {
        return Sub;
    }

    public void setSub(SubBean Sub) {
        this.Sub = Sub;
    }

    /**
     * Mirrors HDDListViewBackBean.SubListBean but has no ItemName. It also keeps TargetList as
     * plain strings instead of TargetListBean objects.
     */
    public static class SubBean {

        private String AL_SubID;
        private String ItemCode;
        private String IsAM;
        private String ItemContent;
        /**
         * Targets are plain strings here, not objects with a code and a name.
         */
        private List<String> TargetList;


        public String getIsAM() {
            return IsAM;
        }

        /**
         * As in SubListBean, the parameter differs from the field only in case, so the assignment
         * needs no this.
         */
        public void setIsAM(String isAM) {
            IsAM = isAM;
        }

        public String getAL_SubID() {
            return AL_SubID;
        }

        public void setAL_SubID(String AL_SubID) {
            this.AL_SubID = AL_SubID;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public String getItemContent() {
            return ItemContent;
        }

        public void setItemContent(String ItemContent) {
            this.ItemContent = ItemContent;
        }

        public List<String> getTargetList() {
            return TargetList;
        }

        public void setTargetList(List<String> TargetList) {
            this.TargetList = TargetList;
        }
    }
}
