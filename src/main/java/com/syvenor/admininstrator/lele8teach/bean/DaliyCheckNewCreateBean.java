/*
 * Holds a status reply with the lists for building a new check: titles, departments, exam items,
 * positions with their names, and score options, plus a default score. The outer class and each
 * nested class implement Serializable, so the whole tree can go through Java serialization,
 * provided any list objects assigned are serializable too. None of them declares a
 * serialVersionUID, so the runtime derives one from the class shape. A change to the fields can
 * then stop older serialized copies from being read.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

public class DaliyCheckNewCreateBean implements Serializable {



    private String Status;
    private String Msg;
    /**
     * This top-level DefaultScore is a separate field from the DefaultScore inside each
     * CheckScoreBean. Nothing here keeps them equal or picks one over the other.
     */
    private String DefaultScore;
    /**
     * Each list is stored and returned by reference and is null until set.
     */
    private List<CheckTitleBean> CheckTitle;
    private List<CheckDepartBean> CheckDepart;
    private List<CheckExamBean> CheckExam;
    private List<CheckPositionBean> CheckPosition;
    private List<CheckScoreBean> CheckScore;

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

    public String getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(String DefaultScore) {
        this.DefaultScore = DefaultScore;
    }

    public List<CheckTitleBean> getCheckTitle() {
        return CheckTitle;
    }

    public void setCheckTitle(List<CheckTitleBean> CheckTitle) {
        this.CheckTitle = CheckTitle;
    }

    public List<CheckDepartBean> getCheckDepart() {
        return CheckDepart;
    }

    public void setCheckDepart(List<CheckDepartBean> CheckDepart) {
        this.CheckDepart = CheckDepart;
    }

    public List<CheckExamBean> getCheckExam() {
        return CheckExam;
    }

    public void setCheckExam(List<CheckExamBean> CheckExam) {
        this.CheckExam = CheckExam;
    }

    public List<CheckPositionBean> getCheckPosition() {
        return CheckPosition;
    }

    public void setCheckPosition(List<CheckPositionBean> CheckPosition) {
        this.CheckPosition = CheckPosition;
    }

    public List<CheckScoreBean> getCheckScore() {
        return CheckScore;
    }

    public void setCheckScore(List<CheckScoreBean> CheckScore) {
        this.CheckScore = CheckScore;
    }

    public static class CheckTitleBean implements Serializable {

        private String TitleID;
        private String TitleName;

        public String getTitleID() {
            return TitleID;
        }

        public void setTitleID(String TitleID) {
            this.TitleID = TitleID;
        }

        public String getTitleName() {
            return TitleName;
        }

        public void setTitleName(String TitleName) {
            this.TitleName = TitleName;
        }
    }

    public static class CheckDepartBean implements Serializable {

        /**
         * Fields and accessors are spelled DpartID and DpartName. Java serialization records these
         * exact names, so renaming them changes the class shape.
         */
        private String DpartID;
        private String DpartName;

        public String getDpartID() {
            return DpartID;
        }

        public void setDpartID(String DpartID) {
            this.DpartID = DpartID;
        }

        public String getDpartName() {
            return DpartName;
        }

        public void setDpartName(String DpartName) {
            this.DpartName = DpartName;
        }
    }

    /**
     * Has the same ID-and-name shape as the score entries in DayCheckBean and DailyCheckSavaBean,
     * but carries no score field.
     */
    public static class CheckExamBean implements Serializable {

        private String ExamProID;
        private String ExamProName;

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
    }

    /**
     * A position groups a name with a nested list of CheckNameBean entries, giving a two-level
     * list. An empty or null inner list is kept as is.
     */
    public static class CheckPositionBean implements Serializable {

        private String PositionName;
        private List<CheckNameBean> CheckName;

        public String getPositionName() {
            return PositionName;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public List<CheckNameBean> getCheckName() {
            return CheckName;
        }

        public void setCheckName(List<CheckNameBean> CheckName) {
            this.CheckName = CheckName;
        }

        /**
         * Wraps a single Name string, so each name in a position's list is its own serializable
         * object.
         */
        public static class CheckNameBean implements Serializable {

            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }

    /**
     * A score option. ScoreID, ScoreValue and its own DefaultScore are all strings, so no code
     * here parses ScoreValue or checks it against the top-level DefaultScore.
     */
    public static class CheckScoreBean implements Serializable {

        private String ScoreID;
        private String ScoreValue;
        private String DefaultScore;

        public String getScoreID() {
            return ScoreID;
        }

        public void setScoreID(String ScoreID) {
            this.ScoreID = ScoreID;
        }

        public String getScoreValue() {
            return ScoreValue;
        }

        public void setScoreValue(String ScoreValue) {
            this.ScoreValue = ScoreValue;
        }

        public String getDefaultScore() {
            return DefaultScore;
        }

        public void setDefaultScore(String DefaultScore) {
            this.DefaultScore = DefaultScore;
        }
    }
}
