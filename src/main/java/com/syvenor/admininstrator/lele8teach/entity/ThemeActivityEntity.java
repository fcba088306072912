/*
 * Holds a list of theme-activity rows together with a status block, as plain get/set state with no
 * logic or checks. The outer object owns an ArrayList of ThemeList rows and one MReturn, and
 * MReturn in turn owns one PageInfo, so data is reached outer to inner, for example
 * getReturn().getPagingInfo().getTotalPages(). Every scalar, including counts and page numbers, is
 * kept as a String, so any arithmetic or comparison is left to the caller after parsing.
 * ThemeList, MReturn and PageInfo are non-static inner classes, so each must be created from an
 * instance of its enclosing class.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

/**
 *主题活动对象
 */

public class ThemeActivityEntity {
    /**
     * Null until setThemeAList runs; nothing here creates an empty list, so code that iterates it
     * must handle null.
     */
    private ArrayList<ThemeList> ThemeAList;
    private MReturn Return;


    public ArrayList<ThemeList> getThemeAList() {
        return ThemeAList;
    }

    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show up
     * through getThemeAList.
     */
    public void setThemeAList(ArrayList<ThemeList> themeAList) {
        ThemeAList = themeAList;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    /**
     * Because it is an inner class, it can only be created as outerInstance.new ThemeList(), and
     * each row keeps a hidden reference to that ThemeActivityEntity.
     */
    public class ThemeList{
        private String ThemeATitle;
        private String ThemeAID;
        private String ClassCode;
        private String ClassName;
        private String CreatePerson;
        private String CreaterPName;
        private String CreateTime;//创建时间
        private String PlanStandard;//目标标准
        private String ThemeState;//状态
        /**
         * Like CreateTime, a free-form String with no format enforced here.
         */
        private String TimeDiff;

        public String getThemeAID() {
            return ThemeAID;
        }

        public void setThemeAID(String themeAID) {
            ThemeAID = themeAID;
        }

        public String getThemeATitle() {
            return ThemeATitle;
        }

        public void setThemeATitle(String themeATitle) {
            this.ThemeATitle = themeATitle;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String classCode) {
            ClassCode = classCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getCreatePerson() {
            return CreatePerson;
        }

        public void setCreatePerson(String createPerson) {
            CreatePerson = createPerson;
        }

        public String getCreaterPName() {
            return CreaterPName;
        }

        public void setCreaterPName(String createrPName) {
            CreaterPName = createrPName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String timeDiff) {
            TimeDiff = timeDiff;
        }

        public String getThemeState() {
            return ThemeState;
        }

        public void setThemeState(String themeState) {
            ThemeState = themeState;
        }

        public String getPlanStandard() {
            return PlanStandard;
        }

        public void setPlanStandard(String planStandard) {
            PlanStandard = planStandard;
        }
    }


    /**
     * Has the same four status fields as ThemeAddReturn, minus ThemeAID, but is declared as an
     * inner class, so an instance needs a ThemeActivityEntity to be built.
     */
    public class MReturn {
        /**
         * A String rather than a boolean, so a caller has to compare its text instead of testing
         * it as a flag.
         */
        private String Success;
        private String Message;
        private String Count;
        private PageInfo PagingInfo;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public PageInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PageInfo pagingInfo) {
            PagingInfo = pagingInfo;
        }

        /**
         * Nested two levels deep as an inner class of MReturn, so it is built from an MReturn
         * instance. Its four values are Strings, so TotalPages "3" must be parsed before it can be
         * compared numerically with CurrentPage.
         */
        public class PageInfo {
            private String TotalItems;
            private String ItemsPerPage;
            private String CurrentPage;
            private String TotalPages;

            public String getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(String totalItems) {
                TotalItems = totalItems;
            }

            public String getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(String itemsPerPage) {
                ItemsPerPage = itemsPerPage;
            }

            public String getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(String currentPage) {
                CurrentPage = currentPage;
            }

            public String getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(String totalPages) {
                TotalPages = totalPages;
            }
        }
    }

}
