/*
 * Holds a course plan response in three parts: a plan record, a status block with paging counts,
 * and target groups that each carry their own AssList. Every nested type is static, so each can be
 * created without an outer instance. Values are strings except for the paging counts, which are
 * ints, and the lists.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class BrowserCourseEntity {

    /**
     * Return : {"Count":"0","Success":"1","Message":"成功!","PagingInfo":{"TotalItems":10,"ItemsPerPage":0,"CurrentPage":1,"TotalPages":0}}
     * ATargetGroup : [{"CTargetCode":"cTargetCode","CTargetName":"认知","ATargetCode":"1","ATargetName":"所用方法及步骤","AssList":[{"AssCode":"1","AssName":"信用及交易规则2"},{"AssCode":"1","AssName":"所用方法及步骤"}]}]
     */

    private CPlanIBean CPlanI;
    /**
     * Status block. Its PagingInfo is a nested object rather than a set of loose fields.
     */
    private ReturnBean Return;
    /**
     * One entry per target group. The sample has a single group holding two AssList entries.
     */
    private List<ATargetGroupBean> ATargetGroup;

    public CPlanIBean getCPlanI() {
        return CPlanI;
    }

    /**
     * The parameter shares the field's name, so this is needed to assign the field.
     */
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

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setATargetGroup(List<ATargetGroupBean> ATargetGroup) {
        this.ATargetGroup = ATargetGroup;
    }

    /**
     * Plan record. Stage and type each come as a code and a display name, such as ActivityStage
     * "1" with its name in ActivityStageName.
     */
    public static class CPlanIBean {
        /**
         * CurriculumID : 518b72728c241976
         * ThemeATitle : 颜色
         * BeginTime :
         * MainConcept : 个性化的主要概念值
         * ActivityStage : 1
         * ActivityStageName : 集体阶段
         * ActivityOrder : 1
         * ActivityType : 1
         * ActivityTypeName : 集体
         * ActivityTitle : 单子向外移动
         * CreatePersonName :
         * FamilyLList :
         */


        private String CurriculumID;
        /**
         * Theme title, shown in the sample as a short text.
         */
        private String ThemeATitle;
        /**
         * An empty string in the sample, while an unset value stays null, so callers may see
         * either.
         */
        private String BeginTime;
        /**
         * Free text, given in the sample as the plan's own value.
         */
        private String MainConcept;
        private String ActivityStage;
        private String ActivityStageName;
        /**
         * An order number held as text, "1" in the sample. Compared as strings, "10" comes before
         * "2".
         */
        private String ActivityOrder;
        /**
         * Code form of the type. Its display text is held in ActivityTypeName.
         */
        private String ActivityType;
        private String ActivityTypeName;
        private String ActivityTitle;
        /**
         * Not in the sample, which only has CreatePersonName. Both are kept independently.
         */
        private String CreatePerson;
        private String CreatePersonName;
        /**
         * An empty string in the sample.
         */
        private String FamilyLList;

        /**
         * These three plan texts are not in the sample and stay null unless set.
         */
        private String ACTPreparation;
        private String ACTProcess;
        private String ACTExtend;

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

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getCreatePerson() {
            return CreatePerson;
        }

        public void setCreatePerson(String createPerson) {
            CreatePerson = createPerson;
        }

        public String getCreatePersonName() {
            return CreatePersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            CreatePersonName = createPersonName;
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

        public void setFamilyLList(String familyLList) {
            FamilyLList = familyLList;
        }
    }

    /**
     * Count, Success and Message are strings, while PagingInfo holds int counts.
     */
    public static class ReturnBean {
        /**
         * Count : 0
         * Success : 1
         * Message : 成功!
         * PagingInfo : {"TotalItems":10,"ItemsPerPage":0,"CurrentPage":1,"TotalPages":0}
         */

        private String Count;
        private String Success;
        private String Message;
        /**
         * Null until set, and getPagingInfo returns it as is, so read the counts only after a null
         * check.
         */
        private PagingInfoBean PagingInfo;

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

        public PagingInfoBean getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfoBean PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * The sample has TotalItems 10 with ItemsPerPage 0 and TotalPages 0, so the page count
         * cannot be derived as items divided by page size: a zero page size would divide by zero.
         */
        public static class PagingInfoBean {
            /**
             * TotalItems : 10
             * ItemsPerPage : 0
             * CurrentPage : 1
             * TotalPages : 0
             */

            private int TotalItems;
            /**
             * Int fields default to 0, so a value that was never set reads the same as a real
             * zero.
             */
            private int ItemsPerPage;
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

    /**
     * Pairs a CTarget code and name with an ATarget code and name, and holds the AssList entries
     * that fall under them.
     */
    public static class ATargetGroupBean {
        /**
         * CTargetCode : cTargetCode
         * CTargetName : 认知
         * ATargetCode : 1
         * ATargetName : 所用方法及步骤
         * AssList : [{"AssCode":"1","AssName":"信用及交易规则2"},{"AssCode":"1","AssName":"所用方法及步骤"}]
         */

        private String CTargetCode;
        private String CTargetName;
        private String ATargetCode;
        private String ATargetName;
        /**
         * The sample has two entries that share AssCode "1" but have different names, so AssCode
         * does not identify an entry.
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
         * A code and name pair, both strings.
         */
        public static class AssListBean {
            /**
             * AssCode : 1
             * AssName : 信用及交易规则2
             */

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


}
