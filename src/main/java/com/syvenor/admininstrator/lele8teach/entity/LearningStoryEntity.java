/*
 * Holds a list of story records, each with class, creator, activity and theme titles, curriculum
 * ID, plan state and creation time as strings. The outer class only wraps the list: getStorys
 * returns the stored list itself and setStorys replaces it.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class LearningStoryEntity {

    private ArrayList<Story> Storys;

    public ArrayList<Story> getStorys() {
        return Storys;
    }

    /**
     * Parameter and field differ only in case; Java is case-sensitive, so the bare assignment sets
     * the field without needing this.
     */
    public void setStorys(ArrayList<Story> storys) {
        Storys = storys;
    }

    /**
     * Story is a non-static inner class, so building one outside the outer class takes the form
     * outer.new Story(), and each Story keeps a hidden reference to its outer instance.
     */
    public class Story{
        private String ClassCode;
        private String PlanState;
        private String CreatePersonCode;
        private String CreatePersonName;
        private String ClassName;
        private String ActivityTitle;
        private String ThemeATitle;
        private String CurriculumID;
        private String CreateTime;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            ActivityTitle = activityTitle;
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

        public String getCreatePersonCode() {
            return CreatePersonCode;
        }

        public void setCreatePersonCode(String createPersonCode) {
            CreatePersonCode = createPersonCode;
        }

        public String getCreatePersonName() {
            return CreatePersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            CreatePersonName = createPersonName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String curriculumID) {
            CurriculumID = curriculumID;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String planState) {
            PlanState = planState;
        }

        /**
         * ThemeATitle exists here but not in Learningstories_entity.Storyss, so the two record
         * types are not interchangeable.
         */
        public String getThemeATitle() {
            return ThemeATitle;
        }

        public void setThemeATitle(String themeATitle) {
            ThemeATitle = themeATitle;
        }
    }
}
