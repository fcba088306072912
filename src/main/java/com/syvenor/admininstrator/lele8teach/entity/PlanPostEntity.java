/*
 * Bundles a user code and password, a class code, a plan type and a list of ActivityType groups,
 * each naming an activity type and the curriculum ids under it. Values listed as numeric are held
 * as strings throughout.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

/**
 * 新建教师计划的POST
 */

public class PlanPostEntity {


    /**
     * UserCode : String
     * PassWord : String
     * ClassCode : String
     * PlanType : numeric
     * ListActivityType : [{"ActivityType":"numeric","ListCurriculumID":["numeric"]}]
     */

    private String UserCode;
    private String PassWord;
    private String ClassCode;
    private String PlanType;
    /**
     * Each entry groups the curriculum ids for one activity type; two entries with the same type
     * stay separate in the list and are not merged.
     */
    private ArrayList<ActivityType> ListActivityType;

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

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public String getPlanType() {
        return PlanType;
    }

    public void setPlanType(String PlanType) {
        this.PlanType = PlanType;
    }

    public ArrayList<ActivityType> getListActivityType() {
        return ListActivityType;
    }

    public void setListActivityType(ArrayList<ActivityType> ListActivityType) {
        this.ListActivityType = ListActivityType;
    }

    /**
     * Inner class, so new ActivityType needs an enclosing PlanPostEntity instance. Its field
     * shares the class name, which Java allows because fields and types live in separate
     * namespaces.
     */
    public class ActivityType {
        /**
         * ActivityType : numeric
         * ListCurriculumID : ["numeric"]
         */

        private String ActivityType;
        private ArrayList<String> ListCurriculumID;

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String ActivityType) {
            this.ActivityType = ActivityType;
        }

        public ArrayList<String> getListCurriculumID() {
            return ListCurriculumID;
        }

        public void setListCurriculumID(ArrayList<String> ListCurriculumID) {
            this.ListCurriculumID = ListCurriculumID;
        }
    }
}
