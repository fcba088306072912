/*
 * Carries exam item definitions and a list of score strings from one response, together with
 * Status, Msg and the code of the selected user. The outer class and ExamItemLBean implement
 * Serializable, so the whole object can go through Java serialization as long as the assigned
 * lists are serializable.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

public class BankAndScoresBean implements Serializable {

    /**
     * Status : 200
     * Msg : null
     * ExamItemL : [{"CheckRaItemCode":"STD1783","RaItemCode":"L/STD1783","RaItemName":"语言2-1 词汇量丰富","RaItemContent":"理解和会说更深程度量词，例如：多，很多，全部等","DefaultScore":"5"},{"CheckRaItemCode":"STD1782","RaItemCode":"L/STD1782","RaItemName":"语言2-2 句子的使用","RaItemContent":"会说包括VO的复杂句子\n","DefaultScore":"10"}]
     * ExmaScoreL : ["5","9","32","48","20","15","26","32","0","13","90","32","80","23","0","16","76","76","80","29"]
     * SelectedUserCode : 14
     */

    private String Status;
    private String Msg;
    private List<ExamItemLBean> ExamItemL;
    /**
     * Scores are strings. The sample holds 20 values while ExamItemL holds 2 items, so nothing
     * here ties a score to an item by position.
     */
    private List<String> ExmaScoreL;
    private String SelectedUserCode;

    public String getSelectedUserCode() {
        return SelectedUserCode;
    }

    public void setSelectedUserCode(String SelectedUserCode) {
        this.SelectedUserCode = SelectedUserCode;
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

    public List<ExamItemLBean> getExamItemL() {
        return ExamItemL;
    }

    public void setExamItemL(List<ExamItemLBean> ExamItemL) {
        this.ExamItemL = ExamItemL;
    }

    public List<String> getExmaScoreL() {
        return ExmaScoreL;
    }

    public void setExmaScoreL(List<String> ExmaScoreL) {
        this.ExmaScoreL = ExmaScoreL;
    }

    /**
     * In the sample, RaItemCode is CheckRaItemCode with an "L/" prefix ("STD1783" and
     * "L/STD1783"); the two are stored independently and nothing here keeps them in step.
     */
    public static class ExamItemLBean implements Serializable{
        /**
         * CheckRaItemCode : STD1783
         * RaItemCode : L/STD1783
         * RaItemName : 语言2-1 词汇量丰富
         * RaItemContent : 理解和会说更深程度量词，例如：多，很多，全部等
         * DefaultScore : 5
         */

        private String CheckRaItemCode;
        private String RaItemCode;
        private String RaItemName;
        /**
         * Content can contain embedded line breaks, as the \n in the second sample item shows, so
         * the value may be multi-line text.
         */
        private String RaItemContent;
        /**
         * DefaultScore is text ("5" and "10" in the sample); it should be compared numerically
         * only after parsing, since "10" sorts before "5" as strings.
         */
        private String DefaultScore;

        public String getRaItemContent() {
            return RaItemContent;
        }

        public void setRaItemContent(String RaItemContent) {
            this.RaItemContent = RaItemContent;
        }

        public String getRaItemName() {
            return RaItemName;
        }

        public void setRaItemName(String RaItemName) {
            this.RaItemName = RaItemName;
        }

        public String getDefaultScore() {
            return DefaultScore;
        }

        public void setDefaultScore(String DefaultScore) {
            this.DefaultScore = DefaultScore;
        }

        public String getCheckRaItemCode() {
            return CheckRaItemCode;
        }

        public void setCheckRaItemCode(String CheckRaItemCode) {
            this.CheckRaItemCode = CheckRaItemCode;
        }

        public String getRaItemCode() {
            return RaItemCode;
        }

        public void setRaItemCode(String RaItemCode) {
            this.RaItemCode = RaItemCode;
        }
    }
}
