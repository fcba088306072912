/*
 * Holds one bill record in its Bill field. BillBean gathers an activity's title, description,
 * image URL, teacher, begin time, two introduction texts and three name fields, plus two lists of
 * media entries: Pics of PicsBean and Videos of VideosBean. Because VideosBean extends PicsBean,
 * an entry from either list is read through getUrl and getDescription.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CPlanBillOneBBean {

    /**
     * Null until set, so getBill() needs a null check before any of its fields are read.
     */
    private BillBean Bill;

    public BillBean getBill() {
        return Bill;
    }

    public void setBill(BillBean Bill) {
        this.Bill = Bill;
    }

    public static class BillBean {

        private String ActivityTitle;
        private String ActivityDescription;
        private String ImageUrl;
        /**
         * Pics and Videos are separate lists with different element types: a VideosBean may be
         * added to Pics since it is a subtype, but a plain PicsBean cannot go into Videos.
         */
        private List<PicsBean> Pics;
        private String Teacher;
        /**
         * BeginTime stays as text; nothing here parses it or checks its format.
         */
        private String BeginTime;
        private String TeacherIntr;
        private String CurriculumIntr;
        private List<VideosBean> Videos;
        /**
         * DRTypeName, FieldName and GradeName hold names only; no matching codes are kept in this
         * class.
         */
        private String DRTypeName;
        private String FieldName;
        private String GradeName;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public String getActivityDescription() {
            return ActivityDescription;
        }

        public void setActivityDescription(String ActivityDescription) {
            this.ActivityDescription = ActivityDescription;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public List<PicsBean> getPics() {
            return Pics;
        }

        /**
         * The setter keeps the caller's list reference, so later changes to that list show through
         * getPics.
         */
        public void setPics(List<PicsBean> Pics) {
            this.Pics = Pics;
        }

        public String getTeacher() {
            return Teacher;
        }

        public void setTeacher(String Teacher) {
            this.Teacher = Teacher;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getTeacherIntr() {
            return TeacherIntr;
        }

        public void setTeacherIntr(String TeacherIntr) {
            this.TeacherIntr = TeacherIntr;
        }

        public String getCurriculumIntr() {
            return CurriculumIntr;
        }

        public void setCurriculumIntr(String CurriculumIntr) {
            this.CurriculumIntr = CurriculumIntr;
        }

        public List<VideosBean> getVideos() {
            return Videos;
        }

        public void setVideos(List<VideosBean> Videos) {
            this.Videos = Videos;
        }

        public String getDRTypeName() {
            return DRTypeName;
        }

        public void setDRTypeName(String DRTypeName) {
            this.DRTypeName = DRTypeName;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public static class PicsBean {

            /**
             * Url is stored as given; nothing here checks its form or whether it can be reached.
             */
            private String Url;
            private String Description;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }
        }

        /** Same fields as PicsBean: a video's Url and Description. */
        public static class VideosBean extends PicsBean {
        }
    }
}
