/*
 * Groups two nested payloads under one outer object whose only state is the two references: a
 * CPlanBean of thirteen String fields and a ParameterBean of three. A caller builds each static
 * nested bean on its own, fills it through its setters, then attaches it with setCPlan or
 * setParameter. No call order is required, and either reference stays null until it is set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class CPlanAdd1UpBean {

    /**
     * Typed as this file's own nested CPlanBean, which is a different type from the CPlanBean
     * nested in CPlanAdd2UpBean. The two are not assignable to each other despite sharing a simple
     * name.
     */
    private CPlanBean CPlan;

    private ParameterBean Parameter;

    /**
     * Getters return the stored reference itself, so changes made to the returned object show up
     * through this one.
     */
    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public CPlanBean getCPlan() {
        return CPlan;
    }

    public void setCPlan(CPlanBean CPlan) {
        this.CPlan = CPlan;
    }

    /**
     * Static nested class, so it is created with new CPlanAdd1UpBean.CPlanBean() and needs no
     * outer instance.
     */
    public static class CPlanBean {
        private String GradeCode;
        private String DRTypeCode;
        private String ClassCode;
        private String ThemeAID;
        private String ThemeATitle;
        private String MainConcept;
        private String ActivityStage;
        private String ActivityOrder;
        private String ActivityType;
        /**
         * IsKC and IsKCOpen are Strings rather than booleans, so their accessors are getIsKC and
         * setIsKC, and JavaBeans introspection names the property isKC. Any encoding of true or
         * false is left to the caller.
         */
        private String IsKC;
        private String ImageUrl;
        private String KCDscr;
        private String IsKCOpen;

        public String getGradeCode() {
            return GradeCode;
        }

        public void setGradeCode(String GradeCode) {
            this.GradeCode = GradeCode;
        }

        public String getDRTypeCode() {
            return DRTypeCode;
        }

        public void setDRTypeCode(String DRTypeCode) {
            this.DRTypeCode = DRTypeCode;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getThemeAID() {
            return ThemeAID;
        }

        public void setThemeAID(String ThemeAID) {
            this.ThemeAID = ThemeAID;
        }

        public String getThemeATitle() {
            return ThemeATitle;
        }

        public void setThemeATitle(String ThemeATitle) {
            this.ThemeATitle = ThemeATitle;
        }

        public String getMainConcept() {
            return MainConcept;
        }

        public void setMainConcept(String MainConcept) {
            this.MainConcept = MainConcept;
        }

        public String getActivityStage() {
            return ActivityStage;
        }

        public void setActivityStage(String ActivityStage) {
            this.ActivityStage = ActivityStage;
        }

        public String getActivityOrder() {
            return ActivityOrder;
        }

        public void setActivityOrder(String ActivityOrder) {
            this.ActivityOrder = ActivityOrder;
        }

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String ActivityType) {
            this.ActivityType = ActivityType;
        }

        public String getIsKC() {
            return IsKC;
        }

        public void setIsKC(String IsKC) {
            this.IsKC = IsKC;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getKCDscr() {
            return KCDscr;
        }

        public void setKCDscr(String KCDscr) {
            this.KCDscr = KCDscr;
        }

        public String getIsKCOpen() {
            return IsKCOpen;
        }

        public void setIsKCOpen(String IsKCOpen) {
            this.IsKCOpen = IsKCOpen;
        }
    }

    /**
     * Holds UserCode, PassWord and ID only. The ParameterBean types nested in CPlanAdd2UpBean,
     * CPlanAdd3Bean and CPlanAdd7Bean add further fields and are separate types, so values must be
     * copied between them field by field.
     */
    public static class ParameterBean {
        private String UserCode;
        /**
         * PassWord is kept as a plain String. No class in this file overrides toString, so
         * printing this object shows only the class name and hash code, not the field values.
         */
        private String PassWord;
        private String ID;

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

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
