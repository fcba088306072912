/*
 * Holds one plan record made of four parts: a CPlanIBean with twenty-five String details, a
 * ReturnBean with Success, Message and Count, a list of ATargetGroupBean entries that each nest a
 * list of AssListBean code-and-name pairs, and a list of URLListBean image entries. Unlike the
 * CPlanAdd beans, several codes here come paired with a matching name field. The outer object only
 * stores the four references. Each may be null, and none is derived from another.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CPlanBillBean {

    /**
     * Every part starts null. Nothing here fills in defaults, so code reading this object should
     * check each part before using it.
     */
    private CPlanIBean CPlanI;
    /**
     * The name Return compiles only because of its capital letter: return is a reserved word, so
     * renaming this field to lower case would break compilation.
     */
    private ReturnBean Return;
    /**
     * Both lists are kept as given, with no copy, so adding to the list returned by
     * getATargetGroup changes this object's content.
     */
    private List<ATargetGroupBean> ATargetGroup;
    private List<URLListBean> URLList;

    public CPlanIBean getCPlanI() {
        return CPlanI;
    }

    public void setCPlanI(CPlanIBean CPlanI) {
        this.CPlanI = CPlanI;
    }

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<ATargetGroupBean> getATargetGroup() {
        return ATargetGroup;
    }

    public void setATargetGroup(List<ATargetGroupBean> ATargetGroup) {
        this.ATargetGroup = ATargetGroup;
    }

    public List<URLListBean> getURLList() {
        return URLList;
    }

    public void setURLList(List<URLListBean> URLList) {
        this.URLList = URLList;
    }

    /**
     * Shares GradeCode, DRTypeCode, ThemeATitle, MainConcept, ActivityStage, ActivityOrder,
     * ActivityType, ImageUrl and KCDscr with CPlanAdd1UpBean.CPlanBean, and ActivityTitle with
     * CPlanAdd2UpBean.CPlanBean. It has no ClassCode, ThemeAID, IsKC or IsKCOpen field, so those
     * four values cannot be read back from this type.
     */
    public static class CPlanIBean {

        private String CurriculumID;
        private String ThemeATitle;
        private String MainConcept;
        private String ActivityStage;
        /**
         * ActivityStageName sits beside ActivityStage, as ActivityTypeName, GradeName and
         * DRTypeName sit beside their code fields. Nothing here keeps a code and its name
         * consistent; setting one never changes the other.
         */
        private String ActivityStageName;
        private String ActivityOrder;
        private String ActivityType;
        private String ActivityTypeName;
        private String ActivityTitle;
        /**
         * BeginTime is a String with no enforced format.
         */
        private String BeginTime;
        /**
         * CreatePerson and CreatePersonName are independent Strings; either can be set without the
         * other.
         */
        private String CreatePerson;
        private String CreatePersonName;
        /**
         * ACTPreparation, ACTProcess and ACTExtend are free-form Strings with no length limit
         * imposed here.
         */
        private String ACTPreparation;
        private String ACTProcess;
        private String ACTExtend;
        private String KCDscr;
        private String GradeCode;
        private String GradeName;
        private String DRTypeCode;
        private String DRTypeName;
        private String AGuidance;
        private String AData;
        private String ASummary;
        private String ImageUrl;
        /**
         * FamilyLList holds a single String, not a List. Any item structure inside it has to be
         * split and joined by the caller.
         */
        private String FamilyLList;

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String CurriculumID) {
            this.CurriculumID = CurriculumID;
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

        public String getActivityStageName() {
            return ActivityStageName;
        }

        public void setActivityStageName(String ActivityStageName) {
            this.ActivityStageName = ActivityStageName;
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

        public String getActivityTypeName() {
            return ActivityTypeName;
        }

        public void setActivityTypeName(String ActivityTypeName) {
            this.ActivityTypeName = ActivityTypeName;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getCreatePerson() {
            return CreatePerson;
        }

        public void setCreatePerson(String CreatePerson) {
            this.CreatePerson = CreatePerson;
        }

        public String getCreatePersonName() {
            return CreatePersonName;
        }

        public void setCreatePersonName(String CreatePersonName) {
            this.CreatePersonName = CreatePersonName;
        }

        public String getACTPreparation() {
            return ACTPreparation;
        }

        public void setACTPreparation(String ACTPreparation) {
            this.ACTPreparation = ACTPreparation;
        }

        public String getACTProcess() {
            return ACTProcess;
        }

        public void setACTProcess(String ACTProcess) {
            this.ACTProcess = ACTProcess;
        }

        public String getACTExtend() {
            return ACTExtend;
        }

        public void setACTExtend(String ACTExtend) {
            this.ACTExtend = ACTExtend;
        }

        public String getFamilyLList() {
            return FamilyLList;
        }

        public void setFamilyLList(String FamilyLList) {
            this.FamilyLList = FamilyLList;
        }

        public String getKCDscr() {
            return KCDscr;
        }

        public void setKCDscr(String KCDscr) {
            this.KCDscr = KCDscr;
        }

        public String getGradeCode() {
            return GradeCode;
        }

        public void setGradeCode(String GradeCode) {
            this.GradeCode = GradeCode;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public String getDRTypeCode() {
            return DRTypeCode;
        }

        public void setDRTypeCode(String DRTypeCode) {
            this.DRTypeCode = DRTypeCode;
        }

        public String getDRTypeName() {
            return DRTypeName;
        }

        public void setDRTypeName(String DRTypeName) {
            this.DRTypeName = DRTypeName;
        }

        public String getAGuidance() {
            return AGuidance;
        }

        public void setAGuidance(String AGuidance) {
            this.AGuidance = AGuidance;
        }

        public String getAData() {
            return AData;
        }

        public void setAData(String AData) {
            this.AData = AData;
        }

        public String getASummary() {
            return ASummary;
        }

        public void setASummary(String ASummary) {
            this.ASummary = ASummary;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }

    /**
     * Success and Count are Strings, not boolean and int, so a caller must parse them. For
     * example, Integer.parseInt(getCount()) turns 3 into a number but throws NumberFormatException
     * on null or on non-digit text.
     */
    public static class ReturnBean {
        private String Success;
        private String Message;
        private String Count;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }

    /**
     * Each group pairs CTargetCode and CTargetName with ATargetCode and ATargetName, plus a nested
     * AssList. Where CPlanAdd2UpBean.ATargetBean holds bare AssCode strings, this type holds
     * AssListBean objects. Converting between the two means building one AssListBean per code and
     * deciding what goes into its AssName.
     */
    public static class ATargetGroupBean {
        private String CTargetCode;
        private String CTargetName;
        private String ATargetCode;
        private String ATargetName;

        /**
         * Stored by reference and null until set. Code that walks the groups and then each AssList
         * needs a null check at both levels.
         */
        private List<AssListBean> AssList;

        public String getCTargetCode() {
            return CTargetCode;
        }

        public void setCTargetCode(String CTargetCode) {
            this.CTargetCode = CTargetCode;
        }

        public String getCTargetName() {
            return CTargetName;
        }

        public void setCTargetName(String CTargetName) {
            this.CTargetName = CTargetName;
        }

        public String getATargetCode() {
            return ATargetCode;
        }

        public void setATargetCode(String ATargetCode) {
            this.ATargetCode = ATargetCode;
        }

        public String getATargetName() {
            return ATargetName;
        }

        public void setATargetName(String ATargetName) {
            this.ATargetName = ATargetName;
        }

        public List<AssListBean> getAssList() {
            return AssList;
        }

        public void setAssList(List<AssListBean> AssList) {
            this.AssList = AssList;
        }

        /**
         * Nested two levels deep as a static class, so code outside refers to it as
         * CPlanBillBean.ATargetGroupBean.AssListBean.
         */
        public static class AssListBean {
            private String AssCode;
            private String AssName;

            public String getAssCode() {
                return AssCode;
            }

            public void setAssCode(String AssCode) {
                this.AssCode = AssCode;
            }

            public String getAssName() {
                return AssName;
            }

            public void setAssName(String AssName) {
                this.AssName = AssName;
            }
        }
    }

    /**
     * Its fields match CPlanAdd3Bean.URLListBean, yet the two types are distinct. Copying image
     * entries between them needs a loop that creates a new object for each entry.
     */
    public static class URLListBean {
        private String ImageUrl;
        private String Descr;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getDescr() {
            return Descr;
        }

        public void setDescr(String Descr) {
            this.Descr = Descr;
        }
    }
}
