/*
 * Holds request and row data as plain values. Parameter gathers a user code, a password, type,
 * kind and class codes and an observation day. DailyList pairs one child code with a single
 * boolean flag. Neither class does anything beyond storing and returning what was set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Diligent_Two_entity {

    /**
     * Parameter is a non-static inner class, so code outside Diligent_Two_entity must create it
     * from an existing outer instance, as in outer.new Parameter(). The same holds for DailyList.
     */
    public class Parameter{

        /**
         * UserCode : 0001PA20180425165717374001
         * TypeCode : 0001AC2017121422181704405
         * KindCode : 0001AC2017121422181704405
         * ClassCode :
         * ObservationDay : 2017-12-01
         */

        private String UserCode;
        private String PassWord;
        private String TypeCode;
        private String KindCode;
        private String ClassCode;
        /**
         * ObservationDay is held as plain text, and nothing here checks its format or turns it
         * into a date value.
         */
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

    public class DailyList{

        /**
         * ChildCode : 0001CH2017122017452222356
         * Is_1 : true
         */

        private String ChildCode;
        private boolean Is_1;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        /**
         * The flag is read through is_1() rather than getIs_1(). An unset flag reads as false, the
         * boolean default.
         */
        public boolean is_1() {
            return Is_1;
        }

        public void setIs_1(boolean Is_1) {
            this.Is_1 = Is_1;
        }
    }

}
