/*
 * Holds a status reply with a list of check records. Each record gives its ID, title, creator,
 * creation time, department, object, content, analysis, check name, position and a list of scored
 * exam items. The outer class is not Serializable, but the two nested classes are. Because they
 * are static nested classes, a DailyCheckListBean and its entries can be serialized on their own,
 * without the outer reply.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.io.Serializable;
import java.util.List;

public class DayCheckBean {


    /**
     * Plain strings. Nothing here ties Status to whether DailyCheckList is filled.
     */
    private String Status;
    private String Msg;
    private List<DailyCheckListBean> DailyCheckList;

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

    public List<DailyCheckListBean> getDailyCheckList() {
        return DailyCheckList;
    }

    public void setDailyCheckList(List<DailyCheckListBean> DailyCheckList) {
        this.DailyCheckList = DailyCheckList;
    }

    /**
     * One check record, serializable by itself. If ExamProL is set, the list object's class must
     * also be serializable for serialization to succeed.
     */
    public static class DailyCheckListBean implements Serializable{

        private String CheckID;
        private String Title;
        private String CreateName;
        /**
         * CreateTime is an unparsed string, and no format or time zone is applied here.
         */
        private String CreateTime;
        private String Depart;
        private String CheckObject;
        private String CheckContent;
        private String AnaMeasures;
        private String CheckName;
        /**
         * PositionName is a single string here, whereas DaliyCheckNewCreateBean groups check names
         * under each position.
         */
        private String PositionName;
        private List<ExamProLBean> ExamProL;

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

        public String getCreateName() {
            return CreateName;
        }

        public void setCreateName(String CreateName) {
            this.CreateName = CreateName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        public String getAnaMeasures() {
            return AnaMeasures;
        }

        public void setAnaMeasures(String AnaMeasures) {
            this.AnaMeasures = AnaMeasures;
        }

        public String getCheckName() {
            return CheckName;
        }

        public void setCheckName(String CheckName) {
            this.CheckName = CheckName;
        }

        public String getPositionName() {
            return PositionName;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public List<ExamProLBean> getExamProL() {
            return ExamProL;
        }

        public void setExamProL(List<ExamProLBean> ExamProL) {
            this.ExamProL = ExamProL;
        }

        /**
         * Score entry with ID, name and score as strings. Unlike DailyCheckSavaBean's entry, it
         * has no RaItemCode or CUserCode.
         */
        public static class ExamProLBean implements Serializable {

            private String ExamProID;
            private String ExamProName;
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
}
