/*
 * Collects one check record: a user code, check ID, title, department, object, content, analysis
 * text, position and check name, plus a list of ExamProLBean score entries. Each member is a plain
 * field with a getter and setter. Nothing here checks that a score lies in any range or that the
 * list is non-empty.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class DailyCheckSavaBean {


    private String UserCode;
    private String CheckID;
    private String Title;
    private String Depart;
    private String CheckObject;
    private String CheckContent;
    private String AnaSolve;
    private String Position;
    private String CheckName;
    /**
     * Stored by reference, so entries added to the returned list become part of this bean.
     */
    private List<ExamProLBean> ExamProL;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getCheckID() {
        return CheckID;
    }

    public void setCheckID(String CheckID) {
        this.CheckID = CheckID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDepart() {
        return Depart;
    }

    public void setDepart(String Depart) {
        this.Depart = Depart;
    }

    public String getCheckObject() {
        return CheckObject;
    }

    public void setCheckObject(String CheckObject) {
        this.CheckObject = CheckObject;
    }

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String CheckContent) {
        this.CheckContent = CheckContent;
    }

    public String getAnaSolve() {
        return AnaSolve;
    }

    public void setAnaSolve(String AnaSolve) {
        this.AnaSolve = AnaSolve;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getCheckName() {
        return CheckName;
    }

    public void setCheckName(String CheckName) {
        this.CheckName = CheckName;
    }

    public List<ExamProLBean> getExamProL() {
        return ExamProL;
    }

    public void setExamProL(List<ExamProLBean> ExamProL) {
        this.ExamProL = ExamProL;
    }

    /**
     * A score entry. Besides the ExamProID, ExamProName and ExamProScore that DayCheckBean's entry
     * also holds, it carries RaItemCode and CUserCode. Each value is a string, so the score is
     * neither parsed nor range-checked.
     */
    public static class ExamProLBean {

        private String RaItemCode;
        private String ExamProID;
        private String ExamProName;
        private String CUserCode;

        public String getRaItemCode() {
            return RaItemCode;
        }

        /**
         * The lowercase parameter lets the bare field name RaItemCode be assigned without this.
         */
        public void setRaItemCode(String raItemCode) {
            RaItemCode = raItemCode;
        }

        public String getCUserCode() {
            return CUserCode;
        }

        public void setCUserCode(String CUserCode) {
            this.CUserCode = CUserCode;
        }

        /**
         * Declared among the methods but still an ordinary instance field. Its place in the class
         * has no effect on behaviour.
         */
        private String ExamProScore;

        public String getExamProID() {
            return ExamProID;
        }

        public void setExamProID(String ExamProID) {
            this.ExamProID = ExamProID;
        }

        public String getExamProName() {
            return ExamProName;
        }

        public void setExamProName(String ExamProName) {
            this.ExamProName = ExamProName;
        }

        public String getExamProScore() {
            return ExamProScore;
        }

        public void setExamProScore(String ExamProScore) {
            this.ExamProScore = ExamProScore;
        }
    }
}
