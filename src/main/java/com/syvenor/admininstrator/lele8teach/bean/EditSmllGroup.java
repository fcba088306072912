/*
 * Holds one record as flat String fields beside a Status and Msg, plus a KDIL list of Strings. The
 * text fields fall into groups: the two teachers and the class, the date, term and creation time,
 * the course content with its origin and aim, the activity parts from Activity_Data through
 * Follow_Activity, and three levels of paired Child and Adult entries. Every getter returns the
 * stored value directly and every setter overwrites it with no checks, trimming or defaults, so
 * any field never set reads as null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class EditSmllGroup {

    /**
     * Status and Msg share the object with the record fields, so one instance holds both the
     * outcome and the record.
     */
    private String Status;
    private String Msg;

    private String AM_Teacher;
    private String PM_Teacher;
    private String ClassName;
    /**
     * A_Date and CreateTime are Strings with no parsing or format check, so any text is accepted,
     * and comparing two of them compares characters rather than calendar order.
     */
    private String A_Date;
    private String Course_Content;
    private String Idea_Origin;
    private String Edu_Aim;
    private String Activity_Data;
    private String Activity_Start;
    private String Activity_Procedure;
    private String Activity_End;
    private String Follow_Activity;
    /**
     * The six DevStep fields form a three-by-two grid, Low, Mid and High each crossed with Child
     * and Adult; each cell is set and read on its own, and nothing keeps a level's two entries in
     * step.
     */
    private String LowDevStepChild;
    private String LowDevStepAdult;
    private String MidDevStepChild;
    private String MidDevStepAdult;
    private String HighDevStepChild;
    private String HighDevStepAdult;
    private String TermName;
    private String CreateTime;
    /**
     * KDIL is the only list; it stays null until setKDIL runs, and both accessors pass the same
     * reference, so a caller changing the list changes this object.
     */
    private List<String> KDIL;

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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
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

    /**
     * The parameter starts lower-case, so the field is assigned without this; the result matches
     * the other setters.
     */
    public void setCourse_Content(String course_Content) {
        Course_Content = course_Content;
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

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String TermName) {
        this.TermName = TermName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public List<String> getKDIL() {
        return KDIL;
    }

    public void setKDIL(List<String> KDIL) {
        this.KDIL = KDIL;
    }
}
