/*
 * Holds the home page list as rows of HPageList, each row carrying five string fields. Getters
 * return and setters replace the stored references, so the list is shared with whoever set it.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class OnLineHomePageEntity {

    /**
     * The field and the nested class share the name HPageList: in declarations it means the type,
     * in expressions this field. Null until set.
     */
    private List<HPageList> HPageList;

    public List<HPageList> getHPageList() {
        return HPageList;
    }

    public void setHPageList(List<HPageList> HPageList) {
        this.HPageList = HPageList;
    }

    public static class HPageList {

        private String StudyMainID;
        private String StudyTitle;
        private String CreateTime;
        /**
         * TimeDiff is kept as ready text beside CreateTime; nothing here derives one from the
         * other.
         */
        private String TimeDiff;
        private String CreaterName;

        public String getStudyMainID() {
            return StudyMainID;
        }

        public void setStudyMainID(String StudyMainID) {
            this.StudyMainID = StudyMainID;
        }

        public String getStudyTitle() {
            return StudyTitle;
        }

        public void setStudyTitle(String StudyTitle) {
            this.StudyTitle = StudyTitle;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String TimeDiff) {
            this.TimeDiff = TimeDiff;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String CreaterName) {
            this.CreaterName = CreaterName;
        }
    }
}
