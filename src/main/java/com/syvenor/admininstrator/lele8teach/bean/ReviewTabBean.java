/*
 * Models a paged listing reply: a status and message, a template code, a paging object and six
 * lists, each holding a different nested row type. Each row type has its own id field next to
 * display fields kept as strings, such as class, user or creator, creation time, status name,
 * reviewer and an annotation marker. The paging figures sit in a separate nested type of ints.
 * Every member is a plain getter and setter pair with no logic, so nothing here controls which
 * lists are filled or how many.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The nested row types implement Serializable, but this outer class and PageInfoBean do not.
 * Writing a whole reply with an ObjectOutputStream would throw NotSerializableException; only
 * single rows can be serialized that way.
 */
public class ReviewTabBean {

    private String Status;
    private String Msg;
    private String TemplateCode;
    private List<OnePrepareLessonLBean> OnePrepareLessonL;
    /**
     * A single object, not a list. It reads back null until set, so reading its counts without a
     * null check throws a NullPointerException.
     */
    private PageInfoBean PageInfo;
    private List<HalfDayLBean> HalfDayL;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes the list
     * held by this bean.
     */
    public List<HalfDayLBean> getHalfDayL() {
        return HalfDayL;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this plain
     * assignment reaches the field without a this. prefix. If the parameter were renamed to match
     * the field, the line would become a self-assignment and the field would stay null.
     */
    public void setHalfDayL(List<HalfDayLBean> halfDayL) {
        HalfDayL = halfDayL;
    }

    public PageInfoBean getPageInfo() {
        return PageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        PageInfo = pageInfo;
    }

    /**
     * These list fields are declared after some methods. Member order does not matter in Java, so
     * they behave like the fields above and read back null until set.
     */
    private List<PrepareLessonLBean> PrepareLessonL;
    private List<WPlanLBean> WPlanL;
    private List<MPlanLBean> MPlanL;
    private List<WeekSumLBean> WeekSumL;

    /**
     * Each row type implements Serializable without declaring a serialVersionUID, so the runtime
     * computes one from the class shape. Adding, removing or renaming a field changes that value,
     * and rows serialized before the change can no longer be read back.
     */
    public static class HalfDayLBean implements Serializable {

        private String DayCode;
        private String ClassName;
        private String UserName;
        private String CreateTime;
        private String TermName;
        private String StatusName;
        /**
         * AfterName appears only in this row type, so code shared with the other row types cannot
         * rely on it.
         */
        private String AfterName;
        private String ReviewPerson;
        /**
         * HasAno and ReviewPerson appear in every row type here, but as separate fields in
         * unrelated classes with no common base type. Code that handles them for all kinds of rows
         * has to deal with each class on its own. The marker is a string, not a boolean, so it
         * reads back null when absent and callers compare its text.
         */
        private String HasAno;

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String termName) {
            TermName = termName;
        }

        public String getDayCode() {
            return DayCode;
        }

        public void setDayCode(String dayCode) {
            DayCode = dayCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getAfterName() {
            return AfterName;
        }

        public void setAfterName(String afterName) {
            AfterName = afterName;
        }

        public String getReviewPerson() {
            return ReviewPerson;
        }

        public void setReviewPerson(String reviewPerson) {
            ReviewPerson = reviewPerson;
        }

        public String getHasAno() {
            return HasAno;
        }

        public void setHasAno(String hasAno) {
            HasAno = hasAno;
        }
    }


    public String getTemplateCode() {
        return TemplateCode;
    }

    public void setTemplateCode(String templateCode) {
        TemplateCode = templateCode;
    }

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

    public List<PrepareLessonLBean> getPrepareLessonL() {
        return PrepareLessonL;
    }

    public void setPrepareLessonL(List<PrepareLessonLBean> PrepareLessonL) {
        this.PrepareLessonL = PrepareLessonL;
    }

    public List<WPlanLBean> getWPlanL() {
        return WPlanL;
    }

    public void setWPlanL(List<WPlanLBean> WPlanL) {
        this.WPlanL = WPlanL;
    }

    public List<MPlanLBean> getMPlanL() {
        return MPlanL;
    }

    public void setMPlanL(List<MPlanLBean> MPlanL) {
        this.MPlanL = MPlanL;
    }

    public List<OnePrepareLessonLBean> getOnePrepareLessonL() {
        return OnePrepareLessonL;
    }

    /**
     * The setter keeps the reference it receives. Passing null clears the list, and the getter
     * then returns null.
     */
    public void setOnePrepareLessonL(List<OnePrepareLessonLBean> OnePrepareLessonL) {
        this.OnePrepareLessonL = OnePrepareLessonL;
    }

    public List<WeekSumLBean> getWeekSumL() {
        return WeekSumL;
    }

    public void setWeekSumL(List<WeekSumLBean> WeekSumL) {
        this.WeekSumL = WeekSumL;
    }

    public static class PrepareLessonLBean implements Serializable {

        /**
         * This type's id field is CurriculumID, while the other row types use DayCode,
         * WPlanMainID, LessonCode or WeekSumCode. Code that fetches a row's id has to call the
         * right getter for each type.
         */
        private String CurriculumID;
        private String ActivityTitle;
        private String CreatePerson;
        private String CreateTime;
        private String ClassName;
        private String StatusName;
        private String ReviewPerson;
        private String HasAno;



        public String getReviewPerson() {
            return ReviewPerson;
        }

        public void setReviewPerson(String reviewPerson) {
            ReviewPerson = reviewPerson;
        }

        public String getHasAno() {
            return HasAno;
        }

        public void setHasAno(String hasAno) {
            HasAno = hasAno;
        }

        public String getCurriculumID() {
            return CurriculumID;
        }

        /**
         * Where the parameter has exactly the field's name, the this. prefix is what makes the
         * assignment reach the field.
         */
        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public String getCreatePerson() {
            return CreatePerson;
        }

        public void setCreatePerson(String CreatePerson) {
            this.CreatePerson = CreatePerson;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }
    }

    public static class WPlanLBean implements Serializable {

        private String WPlanMainID;
        private String ClassName;
        private String TermName;
        private String WeekCode;
        private String UserName;
        private String StatusName;
        /**
         * CreateTime is a string here, as in every row type, so this class does no date parsing or
         * time-zone handling. Sorting by it compares text, not instants.
         */
        private String CreateTime;
        private String ReviewPerson;
        private String HasAno;

        public String getReviewPerson() {
            return ReviewPerson;
        }

        public void setReviewPerson(String reviewPerson) {
            ReviewPerson = reviewPerson;
        }

        public String getHasAno() {
            return HasAno;
        }

        public void setHasAno(String hasAno) {
            HasAno = hasAno;
        }

        public String getWPlanMainID() {
            return WPlanMainID;
        }

        public void setWPlanMainID(String WPlanMainID) {
            this.WPlanMainID = WPlanMainID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }

    public static class MPlanLBean implements Serializable {

        /**
         * This row type reuses the field name WPlanMainID, which WPlanLBean also has; the two are
         * unrelated fields in separate classes.
         */
        private String WPlanMainID;
        /**
         * The weekly rows carry a WeekCode, and these rows carry a MonthCode instead. Both are
         * strings, so sorting them with String comparison orders them as text; for example, "10"
         * sorts before "9".
         */
        private String MonthCode;
        private String ClassName;
        private String UserName;
        private String CreateTime;
        private String StatusName;
        private String TermName;
        private String ReviewPerson;
        private String HasAno;

        public String getReviewPerson() {
            return ReviewPerson;
        }

        public void setReviewPerson(String reviewPerson) {
            ReviewPerson = reviewPerson;
        }

        public String getHasAno() {
            return HasAno;
        }

        public void setHasAno(String hasAno) {
            HasAno = hasAno;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getWPlanMainID() {
            return WPlanMainID;
        }

        public void setWPlanMainID(String WPlanMainID) {
            this.WPlanMainID = WPlanMainID;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        public String getMonthCode() {
            return MonthCode;
        }

        public void setMonthCode(String MonthCode) {
            this.MonthCode = MonthCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }

    public static class OnePrepareLessonLBean implements Serializable {

        private String LessonCode;
        private String LessonName;
        private String StatusName;
        private String ClassName;
        private String UserName;
        private String CreateTime;
        private String ReviewPerson;
        private String HasAno;

        public String getReviewPerson() {
            return ReviewPerson;
        }

        public void setReviewPerson(String reviewPerson) {
            ReviewPerson = reviewPerson;
        }

        public String getHasAno() {
            return HasAno;
        }

        public void setHasAno(String hasAno) {
            HasAno = hasAno;
        }

        public String getLessonName() {
            return LessonName;
        }

        public void setLessonName(String lessonName) {
            LessonName = lessonName;
        }

        public String getLessonCode() {
            return LessonCode;
        }

        public void setLessonCode(String lessonCode) {
            LessonCode = lessonCode;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }

    public static class WeekSumLBean implements Serializable {

        /**
         * Each row carries its own WeekSumCode plus the WeekCode it belongs to, so several
         * summaries may share one WeekCode. Nothing here makes either code unique.
         */
        private String WeekSumCode;
        private String WeekCode;
        private String ClassName;
        private String UserName;
        private String CreateTime;
        private String TermName;
        private String StatusName;
        private String ReviewPerson;
        private String HasAno;

        public String getReviewPerson() {
            return ReviewPerson;
        }

        public void setReviewPerson(String reviewPerson) {
            ReviewPerson = reviewPerson;
        }

        public String getHasAno() {
            return HasAno;
        }

        public void setHasAno(String hasAno) {
            HasAno = hasAno;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getWeekSumCode() {
            return WeekSumCode;
        }

        public void setWeekSumCode(String WeekSumCode) {
            this.WeekSumCode = WeekSumCode;
        }

        public String getWeekCode() {
            return WeekCode;
        }

        public void setWeekCode(String WeekCode) {
            this.WeekCode = WeekCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }
    }

    /**
     * Holds the paging figures as ints, so unset fields read back 0, never null. The four numbers
     * are stored independently and nothing derives TotalPages from TotalItems and ItemsPerPage.
     * With 45 items at 20 per page, the value is 3 only if the sender set it so. CurrentPage is
     * not checked against TotalPages.
     */
    public static class PageInfoBean {

        private int TotalItems;
        private int ItemsPerPage;
        /**
         * No base is fixed for CurrentPage here; whether the first page is 0 or 1 depends on
         * whoever fills it.
         */
        private int CurrentPage;
        private int TotalPages;

        public int getTotalItems() {
            return TotalItems;
        }

        public void setTotalItems(int TotalItems) {
            this.TotalItems = TotalItems;
        }

        public int getItemsPerPage() {
            return ItemsPerPage;
        }

        public void setItemsPerPage(int ItemsPerPage) {
            this.ItemsPerPage = ItemsPerPage;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        /**
         * Accepts any int, including zero or negative values; no range check is made.
         */
        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }
    }




}
