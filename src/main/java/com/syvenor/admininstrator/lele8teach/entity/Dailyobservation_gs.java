/*
 * Holds a DailyTotal summary of counts and percentages for five numbered categories, plus a list
 * of DayList rows that each carry five boolean flags and identifying strings. Fields are public
 * and also have accessors, so setting a value either way has the same effect. The summary figures
 * are strings, and nothing in this class derives them from the rows or checks that they match. All
 * nested types are inner classes and need an enclosing Dailyobservation_gs instance to be created.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Dailyobservation_gs {

    public DailyTotal DailyTotal;

    /**
     * Public with no accessor at this level. It is null until assigned.
     */
    public   ArrayList<DayList> DailyList;
    /**
     * Result block whose success field is spelled in lowercase, alongside Count and Message
     * strings. It is declared Serializable.
     */
    public class Return implements Serializable {
        public String success;
        public String Count;
        public String Message;
    }

    /**
     * Count plus a count and a percentage for each of five categories, all strings. Is2_Percent to
     * Is5_Percent are declared at the end of the class but behave like the fields above.
     */
    public class DailyTotal  {
        public String Count;
        public String Is1_Count;
        public String Is2_Count;
        public String Is3_Count;
        public String Is4_Count;
        public String Is5_Count;
        /**
         * Percentages are held exactly as received, and no rounding, scaling or parsing happens
         * here.
         */
        public String Is1_Percent;


        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public String getIs1_Count() {
            return Is1_Count;
        }

        public void setIs1_Count(String is1_Count) {
            Is1_Count = is1_Count;
        }

        public String getIs2_Count() {
            return Is2_Count;
        }

        public void setIs2_Count(String is2_Count) {
            Is2_Count = is2_Count;
        }

        public String getIs3_Count() {
            return Is3_Count;
        }

        public void setIs3_Count(String is3_Count) {
            Is3_Count = is3_Count;
        }

        public String getIs4_Count() {
            return Is4_Count;
        }

        public void setIs4_Count(String is4_Count) {
            Is4_Count = is4_Count;
        }

        public String getIs5_Count() {
            return Is5_Count;
        }

        public void setIs5_Count(String is5_Count) {
            Is5_Count = is5_Count;
        }

        public String getIs1_Percent() {
            return Is1_Percent;
        }

        public void setIs1_Percent(String is1_Percent) {
            Is1_Percent = is1_Percent;
        }

        public String getIs2_Percent() {
            return Is2_Percent;
        }

        public void setIs2_Percent(String is2_Percent) {
            Is2_Percent = is2_Percent;
        }

        public String getIs3_Percent() {
            return Is3_Percent;
        }

        public void setIs3_Percent(String is3_Percent) {
            Is3_Percent = is3_Percent;
        }

        public String getIs4_Percent() {
            return Is4_Percent;
        }

        public void setIs4_Percent(String is4_Percent) {
            Is4_Percent = is4_Percent;
        }

        public String getIs5_Percent() {
            return Is5_Percent;
        }

        public void setIs5_Percent(String is5_Percent) {
            Is5_Percent = is5_Percent;
        }

        public String Is2_Percent;
        public String Is3_Percent;
        public String Is4_Percent;
        public String Is5_Percent;
    }
    /**
     * One observation row for a child on a day, identified by DailyID and carrying five yes/no
     * flags.
     */
    public class DayList {
        public String ChildCode;
        public String ChildName;
        public String ObservationDay;
        public String ClassCode;
        public String KindCode;
        public String TypeCode;
        public String DailyID;
        /**
         * Primitive booleans default to false, so a flag that was never set reads the same as an
         * explicit false.
         */
        public boolean Is_1;
        public boolean Is_2;
        public boolean Is_3;
        public boolean Is_4;
        public boolean Is_5;

        public String getDailyID() {
            return DailyID;
        }

        public void setDailyID(String dailyID) {
            DailyID = dailyID;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String typeCode) {
            TypeCode = typeCode;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String kindCode) {
            KindCode = kindCode;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String classCode) {
            ClassCode = classCode;
        }

        public String getObservationDay() {
            return ObservationDay;
        }

        public void setObservationDay(String observationDay) {
            ObservationDay = observationDay;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String childCode) {
            ChildCode = childCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String childName) {
            ChildName = childName;
        }

        /**
         * Each is_N accessor returns the matching public Is_N field, and each setIs_N writes it.
         * The five pairs follow the same pattern.
         */
        public boolean is_1() {
            return Is_1;
        }

        public void setIs_1(boolean is_1) {
            Is_1 = is_1;
        }

        public boolean is_2() {
            return Is_2;
        }

        public void setIs_2(boolean is_2) {
            Is_2 = is_2;
        }

        public boolean is_3() {
            return Is_3;
        }

        public void setIs_3(boolean is_3) {
            Is_3 = is_3;
        }

        public boolean is_4() {
            return Is_4;
        }

        public void setIs_4(boolean is_4) {
            Is_4 = is_4;
        }

        public boolean is_5() {
            return Is_5;
        }

        public void setIs_5(boolean is_5) {
            Is_5 = is_5;
        }
    }
}
