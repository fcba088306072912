/*
 * Holds one lesson plan as plain strings. It carries a class name, creator code, date and week;
 * the response Status and Msg; and the plan's text sections, from content and origin through aims,
 * materials, start, process and ends to follow-up. It also holds six level ratings, for children
 * and for adults. There is no logic beyond getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class BigActiItemBean {

    /**
     * LessonContent : 蓝猩猩的故事
     * Origin : 本次大活动来源于幼儿的家庭安全知识教育主题
     * KDI : 能清楚家里的电器的种类和经过3-4台电器的插座，了解电器可以给人带来的好处，知道电器可能带来的危险，很感兴趣
     * Aim : 1.了解常用电器给人带来的方便与好处。
     * 2.知道使用电器需要注意安全才能使用。
     * Material : 自制课件
     * Start : 今天，去玩《带着光明去远方》和《无特色轰炸游戏》（音乐）。
     * Process : 尚缺
     * Ends : 观看《又现问》录像片
     * ChildLow : 1
     * ChildMid : 2
     * ChildHigh : 3
     * AdultLow : 1
     * AdultMid : 2
     * AdultHigh : 3
     * Follow : 尚缺
     */

    private String ClassName;
    private String CreateCode;
    private String GroupDate;
    private String GroupWeek;

    public String getCreateCode() {
        return CreateCode;
    }

    /**
     * Setters in this group take lower-case parameters and assign the field directly, which works
     * because the names differ only in case.
     */
    public void setCreateCode(String createCode) {
        CreateCode = createCode;
    }

    public String getGroupDate() {
        return GroupDate;
    }

    public void setGroupDate(String groupDate) {
        GroupDate = groupDate;
    }

    public String getGroupWeek() {
        return GroupWeek;
    }

    public void setGroupWeek(String groupWeek) {
        GroupWeek = groupWeek;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    /**
     * Status and Msg sit among the plan fields, so one object carries both the reply outcome and
     * the plan; Status is text and is compared with equals.
     */
    private String Status;
    private String Msg;
    private String LessonContent;
    private String Origin;
    private String KDI;
    /**
     * Aim can hold several numbered lines, as in the sample where items 1 and 2 sit on separate
     * lines, so the value may contain line breaks.
     */
    private String Aim;
    private String Material;
    private String Start;
    private String Process;
    private String Ends;
    /**
     * The six level fields are "1", "2" and "3" in the sample for low, mid and high. Comparing
     * them as numbers needs parsing, and a null or non-digit value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String ChildLow;
    private String ChildMid;
    private String ChildHigh;
    private String AdultLow;
    private String AdultMid;
    private String AdultHigh;
    private String Follow;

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

    public String getLessonContent() {
        return LessonContent;
    }

    public void setLessonContent(String LessonContent) {
        this.LessonContent = LessonContent;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    public String getKDI() {
        return KDI;
    }

    public void setKDI(String KDI) {
        this.KDI = KDI;
    }

    public String getAim() {
        return Aim;
    }

    public void setAim(String Aim) {
        this.Aim = Aim;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String Material) {
        this.Material = Material;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String Start) {
        this.Start = Start;
    }

    public String getProcess() {
        return Process;
    }

    public void setProcess(String Process) {
        this.Process = Process;
    }

    public String getEnds() {
        return Ends;
    }

    public void setEnds(String Ends) {
        this.Ends = Ends;
    }

    public String getChildLow() {
        return ChildLow;
    }

    public void setChildLow(String ChildLow) {
        this.ChildLow = ChildLow;
    }

    public String getChildMid() {
        return ChildMid;
    }

    public void setChildMid(String ChildMid) {
        this.ChildMid = ChildMid;
    }

    public String getChildHigh() {
        return ChildHigh;
    }

    public void setChildHigh(String ChildHigh) {
        this.ChildHigh = ChildHigh;
    }

    public String getAdultLow() {
        return AdultLow;
    }

    public void setAdultLow(String AdultLow) {
        this.AdultLow = AdultLow;
    }

    public String getAdultMid() {
        return AdultMid;
    }

    public void setAdultMid(String AdultMid) {
        this.AdultMid = AdultMid;
    }

    public String getAdultHigh() {
        return AdultHigh;
    }

    public void setAdultHigh(String AdultHigh) {
        this.AdultHigh = AdultHigh;
    }

    public String getFollow() {
        return Follow;
    }

    public void setFollow(String Follow) {
        this.Follow = Follow;
    }
}
