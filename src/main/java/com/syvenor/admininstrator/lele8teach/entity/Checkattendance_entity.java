/*
 * Pairs a query parameter block with a list of per-child daily rows for attendance. ParameterBean
 * carries UserCode and PassWord together with type, kind and class codes and an observation day,
 * all as strings. DailyListBean holds one child's code and five string flags, Is_1 to Is_5. The
 * class only stores and returns these values, so any link between the parameters and the rows
 * comes from the code that fills it.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

/**
 * 考勤列表
 */
public class Checkattendance_entity {

    private ParameterBean Parameter;
    /**
     * The getter returns the stored list itself, so changes made through it show up here. The
     * field is null until set.
     */
    private List<DailyListBean> DailyList;

    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public List<DailyListBean> getDailyList() {
        return DailyList;
    }

    public void setDailyList(List<DailyListBean> DailyList) {
        this.DailyList = DailyList;
    }

    /**
     * Every field is a String with no format check, so ObservationDay is kept exactly as given.
     */
    public static class ParameterBean {

        private String UserCode;
        private String PassWord;
        private String TypeCode;
        private String KindCode;
        private String ClassCode;
        private String ObservationDay;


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

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String KindCode) {
            this.KindCode = KindCode;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getObservationDay() {
            return ObservationDay;
        }

        public void setObservationDay(String ObservationDay) {
            this.ObservationDay = ObservationDay;
        }
    }

    /**
     * The sample shows each flag as 1 or 0 in string form. Test a flag with equals on the string,
     * or parse it first; do not treat it as a number directly.
     */
    public static class DailyListBean {
        /**
         * Is_1 : 1
         * Is_2 : 1
         * Is_3 : 1
         * Is_4 : 0
         * Is_5 : 0
         */

        private String ChildCode;
        private String Is_1;
        private String Is_2;
        private String Is_3;
        private String Is_4;
        private String Is_5;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getIs_1() {
            return Is_1;
        }

        public void setIs_1(String Is_1) {
            this.Is_1 = Is_1;
        }

        public String getIs_2() {
            return Is_2;
        }

        public void setIs_2(String Is_2) {
            this.Is_2 = Is_2;
        }

        public String getIs_3() {
            return Is_3;
        }

        public void setIs_3(String Is_3) {
            this.Is_3 = Is_3;
        }

        public String getIs_4() {
            return Is_4;
        }

        public void setIs_4(String Is_4) {
            this.Is_4 = Is_4;
        }

        public String getIs_5() {
            return Is_5;
        }

        public void setIs_5(String Is_5) {
            this.Is_5 = Is_5;
        }
    }
}
