/*
 * Holds one weekly summary record as plain mutable state: String fields for labels, teacher text,
 * week values and tips, a Status/Msg pair, and two lists of nested entries. Nothing is computed or
 * checked here. Each getter returns exactly what the matching setter last stored, and every field
 * is null until it is set. The two nested types carry the same six link fields, and TemplateLBean
 * adds OrderNumber, so code that fills or reads one kind of entry can be mirrored for the other.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WeekSumListDetailBean {

    /**
     * Fields start with a capital letter and keep their spelling as they stand, WeekPeroid
     * included, and each getter and setter name is built from it; renaming a field without its
     * accessors, or the reverse, breaks that pairing.
     */
    private String KindName;
    private String ClassName;
    private String TeacherStr;
    private String WeekPeroid;
    private String WeekAdjust;
    /**
     * Values that look numeric, such as WeekSmallSum, are kept as text and never parsed here, so a
     * caller that adds or compares them must parse them and handle null or non-numeric text
     * itself.
     */
    private String WeekSmallSum;
    private String Tips;
    /**
     * Status and Msg are independent strings; no rule here ties one to the other or requires
     * either to be set.
     */
    private String Status;
    private String Msg;
    /**
     * Both lists start as null rather than empty, so a reader must check for null before
     * iterating.
     */
    private List<LinkLBean> LinkL;
    private List<TemplateLBean> TemplateL;

    public String getKindName() {
        return KindName;
    }

    public void setKindName(String KindName) {
        this.KindName = KindName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getTeacherStr() {
        return TeacherStr;
    }

    public void setTeacherStr(String TeacherStr) {
        this.TeacherStr = TeacherStr;
    }

    public String getWeekPeroid() {
        return WeekPeroid;
    }

    public void setWeekPeroid(String WeekPeroid) {
        this.WeekPeroid = WeekPeroid;
    }

    public String getWeekAdjust() {
        return WeekAdjust;
    }

    public void setWeekAdjust(String WeekAdjust) {
        this.WeekAdjust = WeekAdjust;
    }

    public String getWeekSmallSum() {
        return WeekSmallSum;
    }

    public void setWeekSmallSum(String WeekSmallSum) {
        this.WeekSmallSum = WeekSmallSum;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String Tips) {
        this.Tips = Tips;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean's contents.
     */
    public List<LinkLBean> getLinkL() {
        return LinkL;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here.
     */
    public void setLinkL(List<LinkLBean> LinkL) {
        this.LinkL = LinkL;
    }

    public List<TemplateLBean> getTemplateL() {
        return TemplateL;
    }

    public void setTemplateL(List<TemplateLBean> TemplateL) {
        this.TemplateL = TemplateL;
    }

    /**
     * One link entry holding codes, a display name, content text and two String flags; it has no
     * OrderNumber, so its only order is its position in LinkL.
     */
    public static class LinkLBean {

        /**
         * IsAm and IsDay are plain strings, not booleans, and no set of allowed values is enforced
         * here, so compare them as text.
         */
        private String IsAm;
        private String LinkCode;
        private String IsDay;
        private String LinkContent;
        private String LinkItemCode;
        private String LinkItemName;

        public String getLinkItemName() {
            return LinkItemName;
        }

        public void setLinkItemName(String LinkItemName) {
            this.LinkItemName = LinkItemName;
        }

        public String getLinkCode() {
            return LinkCode;
        }

        public void setLinkCode(String LinkCode) {
            this.LinkCode = LinkCode;
        }

        public String getIsDay() {
            return IsDay;
        }

        public void setIsDay(String IsDay) {
            this.IsDay = IsDay;
        }

        public String getLinkContent() {
            return LinkContent;
        }

        public void setLinkContent(String LinkContent) {
            this.LinkContent = LinkContent;
        }

        public String getLinkItemCode() {
            return LinkItemCode;
        }

        public void setLinkItemCode(String LinkItemCode) {
            this.LinkItemCode = LinkItemCode;
        }

        public String getIsAm() {
            return IsAm;
        }

        public void setIsAm(String IsAm) {
            this.IsAm = IsAm;
        }
    }

    /**
     * Has the same fields as LinkLBean plus OrderNumber; the two classes share no supertype, so
     * moving data between them means copying it field by field.
     */
    public static class TemplateLBean {

        private String LinkItemName;
        /**
         * OrderNumber is a String, so sorting on it as text puts "10" before "2"; parse it first
         * to get numeric order.
         */
        private String OrderNumber;
        private String LinkCode;
        private String IsDay;
        private String LinkContent;
        private String LinkItemCode;
        private String IsAm;

        public String getLinkItemName() {
            return LinkItemName;
        }

        public void setLinkItemName(String LinkItemName) {
            this.LinkItemName = LinkItemName;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getLinkCode() {
            return LinkCode;
        }

        public void setLinkCode(String LinkCode) {
            this.LinkCode = LinkCode;
        }

        public String getIsDay() {
            return IsDay;
        }

        public void setIsDay(String IsDay) {
            this.IsDay = IsDay;
        }

        public String getLinkContent() {
            return LinkContent;
        }

        public void setLinkContent(String LinkContent) {
            this.LinkContent = LinkContent;
        }

        public String getLinkItemCode() {
            return LinkItemCode;
        }

        public void setLinkItemCode(String LinkItemCode) {
            this.LinkItemCode = LinkItemCode;
        }

        public String getIsAm() {
            return IsAm;
        }

        public void setIsAm(String IsAm) {
            this.IsAm = IsAm;
        }
    }
}
