/*
 * A flat holder for one record, keyed by UserCode and ID. It also carries year, month and day
 * codes, a class name, AM and PM teacher fields and an A_Date string. Its text sections cover
 * course content, a three-by-two grid of development-step texts, and the activity parts from
 * origin through follow-up, plus an IsBig flag and a KDIL list of strings. Every accessor only
 * stores or returns its value, with no validation, so every field starts null and any field may be
 * left unset.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class NewCreateSmallGroupSave {
    private String UserCode;
    private String ID;
    private String YearCode;
    private String MonthCode;
    private String ClassName;
    /**
     * YearCode, MonthCode, DayCode and A_Date are independent Strings. The class never derives one
     * from another, so a caller that changes A_Date must update the codes itself if they should
     * match.
     */
    private String DayCode;
    /**
     * The AM and PM teacher values are separate fields, so setting one leaves the other untouched.
     */
    private String AM_Teacher;
    private String PM_Teacher;
    private String A_Date;
    private String Course_Content;
    /**
     * The six DevStep fields form a grid of three levels (High, Mid, Low), each with a Child and
     * an Adult text. Their accessors appear below in Low-to-High order, but each one maps to its
     * field by name, so that order has no effect.
     */
    private String HighDevStepChild;
    private String HighDevStepAdult;
    private String MidDevStepChild;
    private String MidDevStepAdult;
    private String LowDevStepChild;
    private String LowDevStepAdult;
    /**
     * The activity texts are five separate Strings, and nothing joins or orders them; a caller
     * that displays them decides their sequence.
     */
    private String Idea_Origin;
    private String Edu_Aim;
    private String Activity_Data;
    private String Activity_Start;
    private String Activity_Procedure;
    private String Activity_End;
    private String Follow_Activity;
    /**
     * IsBig is a String flag, not a boolean. Its setter takes a lowercase parameter and assigns
     * without this, which works the same because the names differ in case.
     */
    private String IsBig;
    /**
     * A list of strings held by reference, null until set.
     */
    private List<String> KDIL;

    public String getIsBig() {
        return IsBig;
    }

    public void setIsBig(String isBig) {
        IsBig = isBig;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getYearCode() {
        return YearCode;
    }

    public void setYearCode(String YearCode) {
        this.YearCode = YearCode;
    }

    public String getMonthCode() {
        return MonthCode;
    }

    public void setMonthCode(String MonthCode) {
        this.MonthCode = MonthCode;
    }

    public String getDayCode() {
        return DayCode;
    }

    public void setDayCode(String DayCode) {
        this.DayCode = DayCode;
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

    public String getA_Date() {
        return A_Date;
    }

    public void setA_Date(String A_Date) {
        this.A_Date = A_Date;
    }

    public String getCourse_Content() {
        return Course_Content;
    }

    public void setCourse_Content(String Course_Content) {
        this.Course_Content = Course_Content;
    }

    public String getIdea_Origin() {
        return Idea_Origin;
    }

    public void setIdea_Origin(String Idea_Origin) {
        this.Idea_Origin = Idea_Origin;
    }

    public String getEdu_Aim() {
        return Edu_Aim;
    }

    public void setEdu_Aim(String Edu_Aim) {
        this.Edu_Aim = Edu_Aim;
    }

    public String getActivity_Data() {
        return Activity_Data;
    }

    public void setActivity_Data(String Activity_Data) {
        this.Activity_Data = Activity_Data;
    }

    public String getActivity_Start() {
        return Activity_Start;
    }

    public void setActivity_Start(String Activity_Start) {
        this.Activity_Start = Activity_Start;
    }

    public String getActivity_Procedure() {
        return Activity_Procedure;
    }

    public void setActivity_Procedure(String Activity_Procedure) {
        this.Activity_Procedure = Activity_Procedure;
    }

    public String getActivity_End() {
        return Activity_End;
    }

    public void setActivity_End(String Activity_End) {
        this.Activity_End = Activity_End;
    }

    public String getFollow_Activity() {
        return Follow_Activity;
    }

    public void setFollow_Activity(String Follow_Activity) {
        this.Follow_Activity = Follow_Activity;
    }

    public String getLowDevStepChild() {
        return LowDevStepChild;
    }

    public void setLowDevStepChild(String LowDevStepChild) {
        this.LowDevStepChild = LowDevStepChild;
    }
    public String getLowDevStepAdult() {
        return LowDevStepAdult;
    }

    public void setLowDevStepAdult(String LowDevStepAdult) {
        this.LowDevStepAdult = LowDevStepAdult;
    }

    public String getMidDevStepChild() {
        return MidDevStepChild;
    }

    public void setMidDevStepChild(String MidDevStepChild) {
        this.MidDevStepChild = MidDevStepChild;
    }

    public String getMidDevStepAdult() {
        return MidDevStepAdult;
    }

    public void setMidDevStepAdult(String MidDevStepAdult) {
        this.MidDevStepAdult = MidDevStepAdult;
    }

    public String getHighDevStepChild() {
        return HighDevStepChild;
    }

    public void setHighDevStepChild(String HighDevStepChild) {
        this.HighDevStepChild = HighDevStepChild;
    }

    public String getHighDevStepAdult() {
        return HighDevStepAdult;
    }

    public void setHighDevStepAdult(String HighDevStepAdult) {
        this.HighDevStepAdult = HighDevStepAdult;
    }
    /**
     * Returns the stored list instance itself, so a caller that adds to it changes this object's
     * contents too.
     */
    public List<String> getKDIL() {
        return KDIL;
    }

    public void setKDIL(List<String> KDIL) {
        this.KDIL = KDIL;
    }


}
