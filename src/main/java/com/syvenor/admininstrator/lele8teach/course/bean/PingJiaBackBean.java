/*
 * Holds a reply made of a Return status and a single AneEvaBean. That bean holds AneID, AneEvaID
 * and Score along with field, capability, target and item codes and their names. Every value, the
 * score included, is a string.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;

public class PingJiaBackBean {

    private Return Return;
    /**
     * A single object, not a list. PingJiaFroYiShiBean inherits this shape unchanged.
     */
    private AneEvaBean AneEva;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public AneEvaBean getAneEva() {
        return AneEva;
    }

    public void setAneEva(AneEvaBean AneEva) {
        this.AneEva = AneEva;
    }

    public static class AneEvaBean {

        private String AssName;
        private String FieldCapName;
        private String FieldName;
        private String CTargetName;
        private String AssCode;
        private String AneID;
        private String AneEvaID;
        private String FieldCode;
        private String FieldCapCode;
        private String CTargetCode;
        /**
         * Stored as text, so compare or sum scores only after parsing them, because string order
         * puts "10" before "9".
         */
        private String Score;

        public String getAssName() {
            return AssName;
        }

        public void setAssName(String AssName) {
            this.AssName = AssName;
        }

        public String getFieldCapName() {
            return FieldCapName;
        }

        public void setFieldCapName(String FieldCapName) {
            this.FieldCapName = FieldCapName;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getCTargetName() {
            return CTargetName;
        }

        public void setCTargetName(String CTargetName) {
            this.CTargetName = CTargetName;
        }

        public String getAssCode() {
            return AssCode;
        }

        public void setAssCode(String AssCode) {
            this.AssCode = AssCode;
        }

        public String getAneID() {
            return AneID;
        }

        public void setAneID(String AneID) {
            this.AneID = AneID;
        }

        public String getAneEvaID() {
            return AneEvaID;
        }

        public void setAneEvaID(String AneEvaID) {
            this.AneEvaID = AneEvaID;
        }

        public String getFieldCode() {
            return FieldCode;
        }

        public void setFieldCode(String FieldCode) {
            this.FieldCode = FieldCode;
        }

        public String getFieldCapCode() {
            return FieldCapCode;
        }

        public void setFieldCapCode(String FieldCapCode) {
            this.FieldCapCode = FieldCapCode;
        }

        public String getCTargetCode() {
            return CTargetCode;
        }

        public void setCTargetCode(String CTargetCode) {
            this.CTargetCode = CTargetCode;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }
    }
}
