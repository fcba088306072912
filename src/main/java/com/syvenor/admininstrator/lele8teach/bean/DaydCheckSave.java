/*
 * Holds one save request as a three-level tree: the outer object carries the check's codes and
 * texts plus an ExamL list, each ExamLBean names one SelectedUserCode with its own ItemL list, and
 * each ItemLBean pairs a RaItemCode and CheckRaItemCode with a RaItemScore. No list is created
 * here, so every list getter returns null until its setter runs, and callers fill the inner lists
 * before or after attaching them. The item fields match those read back through
 * DaydItemDetailBean, which adds RaItemName and nests the items under EvaL instead.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class DaydCheckSave {

    private String UserCode;
    /**
     * Operate is free text; nothing here limits it to a fixed set of values or checks it against
     * the other fields.
     */
    private String Operate;
    private String CheckCode;
    private String TitleCode;
    private String PostCode;
    private String ObjectName;
    private String CheckContent;
    private String Ana;
    private String ClassCode;
    /**
     * The setter stores the caller's list itself rather than a copy, so adding to that list later
     * also changes this request.
     */
    private List<ExamLBean> ExamL;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getOperate() {
        return Operate;
    }

    public void setOperate(String Operate) {
        this.Operate = Operate;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String CheckCode) {
        this.CheckCode = CheckCode;
    }

    public String getTitleCode() {
        return TitleCode;
    }

    public void setTitleCode(String TitleCode) {
        this.TitleCode = TitleCode;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String CheckContent) {
        this.CheckContent = CheckContent;
    }

    public String getAna() {
        return Ana;
    }

    public void setAna(String Ana) {
        this.Ana = Ana;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = ClassCode;
    }

    public List<ExamLBean> getExamL() {
        return ExamL;
    }

    public void setExamL(List<ExamLBean> ExamL) {
        this.ExamL = ExamL;
    }

    /**
     * Static nested class, so an entry can be built on its own and then placed in a list passed to
     * setExamL.
     */
    public static class ExamLBean {

        private String SelectedUserCode;
        private List<ItemLBean> ItemL;

        public String getSelectedUserCode() {
            return SelectedUserCode;
        }

        public void setSelectedUserCode(String SelectedUserCode) {
            this.SelectedUserCode = SelectedUserCode;
        }

        public List<ItemLBean> getItemL() {
            return ItemL;
        }

        public void setItemL(List<ItemLBean> ItemL) {
            this.ItemL = ItemL;
        }

        public static class ItemLBean {

            private String RaItemCode;
            /**
             * The score is a String, so a value such as "4.5", an empty string or null passes
             * through unchanged and any numeric parsing is left to whoever reads it.
             */
            private String RaItemScore;

            private String CheckRaItemCode;

            public String getRaItemScore() {
                return RaItemScore;
            }

            public void setRaItemScore(String RaItemScore) {
                this.RaItemScore = RaItemScore;
            }

            public String getCheckRaItemCode() {
                return CheckRaItemCode;
            }

            /**
             * The parameter name differs in case from the field, so the field is assigned without
             * this; the effect is the same as the other setters.
             */
            public void setCheckRaItemCode(String checkRaItemCode) {
                CheckRaItemCode = checkRaItemCode;
            }

            public String getRaItemCode() {
                return RaItemCode;
            }

            public void setRaItemCode(String RaItemCode) {
                this.RaItemCode = RaItemCode;
            }
        }
    }
}
