/*
 * Gathers a user code, password, plan id, plan date and a list of ActList entries, each pairing a
 * DPlanATypeID with an IsAM value. Every scalar value is a string held behind a getter and setter
 * pair. ActList is an inner class, so it is built through a PlanEditSaveEntity instance.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class PlanEditSaveEntity {


    /**
     * UserCode : String
     * PassWord : String
     * PlanID : String
     * PlanDate : DateTime
     * ActivityList : [{"DPlanATypeID":"String","IsAM":"Boolean"}]
     */

    private String UserCode;
    private String PassWord;
    private String PlanID;
    /**
     * Listed as DateTime but stored as a string, so no format is checked or converted here.
     */
    private String PlanDate;
    private ArrayList<ActList> ActivityList;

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

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    public ArrayList<ActList> getActivityList() {
        return ActivityList;
    }

    public void setActivityList(ArrayList<ActList> ActivityList) {
        this.ActivityList = ActivityList;
    }

    public class ActList {
        /**
         * DPlanATypeID : String
         * IsAM : Boolean
         */

        private String DPlanATypeID;
        /**
         * IsAM is listed as Boolean but kept as text, so callers set and compare it as a string.
         */
        private String IsAM;

        public String getDPlanATypeID() {
            return DPlanATypeID;
        }

        public void setDPlanATypeID(String DPlanATypeID) {
            this.DPlanATypeID = DPlanATypeID;
        }

        public String getIsAM() {
            return IsAM;
        }

        public void setIsAM(String IsAM) {
            this.IsAM = IsAM;
        }
    }
}
