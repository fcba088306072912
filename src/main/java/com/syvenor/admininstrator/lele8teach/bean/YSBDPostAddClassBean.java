/*
 * Collects the values for adding a class entry: user credentials, curriculum and teacher details,
 * activity text, grade and type codes, an image URL, an open flag, and lists of video and picture
 * attachments. Every value is a String or a list of small Url/Description beans. The class only
 * stores and returns them, with no validation, trimming or formatting, so any required format must
 * be ensured by whoever fills it.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class YSBDPostAddClassBean {

    private String UserCode;
    /**
     * PassWord is held as plain text in an ordinary String field and returned unchanged by
     * getPassWord.
     */
    private String PassWord;
    private String CurriculumID;
    /**
     * BeginTime is text with no format enforced here; whatever the caller sets is returned exactly
     * as given.
     */
    private String BeginTime;
    private String Teacher;
    private String TeacherIntr;
    private String CurriculumIntr;
    private String GradeCode;
    private String ActivityTitle;
    private String ActivityDescription;
    private String DRTypeCode;
    private String ImageUrl;
    /**
     * IsOpen is a String flag, not a boolean, so readers compare it as text.
     */
    private String IsOpen;
    /**
     * Videos and Pics start as null; their getters and setters pass the list reference through
     * without copying.
     */
    private List<VideosBean> Videos;
    private List<PicsBean> Pics;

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

    public String getCurriculumID() {
        return CurriculumID;
    }

    public void setCurriculumID(String CurriculumID) {
        this.CurriculumID = CurriculumID;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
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

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String GradeCode) {
        this.GradeCode = GradeCode;
    }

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

    public String getDRTypeCode() {
        return DRTypeCode;
    }

    public void setDRTypeCode(String DRTypeCode) {
        this.DRTypeCode = DRTypeCode;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(String IsOpen) {
        this.IsOpen = IsOpen;
    }

    public List<PicsBean> getPics() {
        return Pics;
    }

    public void setPics(List<PicsBean> Pics) {
        this.Pics = Pics;
    }

    public List<VideosBean> getVideos() {
        return Videos;
    }

    public void setVideos(List<VideosBean> Videos) {
        this.Videos = Videos;
    }

    /**
     * VideosBean and PicsBean have identical Url and Description fields but are separate classes,
     * so turning a video entry into a picture entry means copying both fields into a new PicsBean.
     */
    public static class VideosBean {

        /**
         * Url is stored as given; nothing checks that it is a well-formed address or that it is
         * non-empty.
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

    public static class PicsBean {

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
}
