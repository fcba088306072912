/*
 * Carries a result as a Status and Msg plus an EvaL list in which each entry names one selected
 * user by code and UserName and lists that user's scored items, each with a check code, name, code
 * and score. Every level implements Serializable, so the whole tree can go through Java object
 * serialization, provided the lists handed to the setters are themselves serializable. Each getter
 * returns the stored value directly and each setter overwrites it, with no checks.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

public class DaydItemDetailBean implements Serializable {

    /**
     * No Status value is defined or tested here; which value means success is decided outside this
     * class.
     */
    private String Status;
    private String Msg;
    private List<EvaLBean> EvaL;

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

    public List<EvaLBean> getEvaL() {
        return EvaL;
    }

    public void setEvaL(List<EvaLBean> EvaL) {
        this.EvaL = EvaL;
    }

    /**
     * Static nested class, so entries can exist without an outer DaydItemDetailBean and be read
     * from any EvaL list.
     */
    public static class EvaLBean implements Serializable {

        private String SelectedUserCode;
        private String UserName;
        private List<ExamLBean> ExamL;

        public String getSelectedUserCode() {
            return SelectedUserCode;
        }

        public void setSelectedUserCode(String SelectedUserCode) {
            this.SelectedUserCode = SelectedUserCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public List<ExamLBean> getExamL() {
            return ExamL;
        }

        public void setExamL(List<ExamLBean> ExamL) {
            this.ExamL = ExamL;
        }

        public static class ExamLBean implements Serializable {

            private String CheckRaItemCode;
            private String RaItemName;
            private String RaItemCode;
            /**
             * Kept as a String, so scores are not parsed or range-checked here and null stays
             * null.
             */
            private String RaItemScore;

            public String getCheckRaItemCode() {
                return CheckRaItemCode;
            }

            public void setCheckRaItemCode(String CheckRaItemCode) {
                this.CheckRaItemCode = CheckRaItemCode;
            }

            public String getRaItemName() {
                return RaItemName;
            }

            public void setRaItemName(String RaItemName) {
                this.RaItemName = RaItemName;
            }

            public String getRaItemCode() {
                return RaItemCode;
            }

            public void setRaItemCode(String RaItemCode) {
                this.RaItemCode = RaItemCode;
            }

            public String getRaItemScore() {
                return RaItemScore;
            }

            public void setRaItemScore(String RaItemScore) {
                this.RaItemScore = RaItemScore;
            }
        }
    }
}
