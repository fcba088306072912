/*
 * Holds a list of course plan records in HPageList plus a status type Returnn that carries an ID
 * and a plan state. The outer class and both inner classes implement Serializable. The records
 * expose public fields as well as getters and setters, so values can be read either way and both
 * reach the same field.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding or
 * removing a field makes older serialized copies unreadable.
 */
public class Noknotcourse_entity implements Serializable {
    /**
     * Starts null; no field here holds a Returnn, so a status object lives apart from the list.
     */
    public ArrayList<HageList> HPageList;


    /**
     * As a non-static inner class it keeps a hidden reference to its Noknotcourse_entity, and Java
     * serialization writes that outer object along with it, which works only because the outer
     * class is Serializable too.
     */
    public class Returnn implements Serializable{
        public String Success;

        public String Count;
        public String Message;

        public String ID;
        public String PlanState;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPlanState() {
            return PlanState;
        }

        /**
         * Parameter planState and field PlanState differ only in case, so the bare assignment sets
         * the field.
         */
        public void setPlanState(String planState) {
            PlanState = planState;
        }

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }


    }

    public class HageList implements Serializable{
        public String BeginTime;


        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String curriculumID) {
            CurriculumID = curriculumID;
        }

        public String CurriculumID;

        public String ActivityTitle;
        public String TimeDiff;
        public String ClassCode;
        public String ClassName;
        public String CreatePerson;
        public String CreatePName;
        public String PlanState;
        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            ActivityTitle = activityTitle;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String timeDiff) {
            TimeDiff = timeDiff;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String classCode) {
            ClassCode = classCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getCreatePerson() {
            return CreatePerson;
        }

        public void setCreatePerson(String createPerson) {
            CreatePerson = createPerson;
        }

        public String getCreatePName() {
            return CreatePName;
        }

        public void setCreatePName(String createPName) {
            CreatePName = createPName;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String planState) {
            PlanState = planState;
        }

    }



}
