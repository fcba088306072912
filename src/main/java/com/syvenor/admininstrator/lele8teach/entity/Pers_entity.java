/*
 * Pairs a list of DailyList rows, each a type code with five flag values, with a Parameter block
 * of user code, password, type, kind, class and child codes and an observation day. Both nested
 * types are inner classes, and each has a toString that prints all of its fields.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Pers_entity {

    /**
     * TypeCode : String
     * Is_1 : Boolean
     * Is_2 : Boolean
     * Is_3 : Boolean
     * Is_4 : Boolean
     * Is_5 : Boolean
     */

    public ArrayList<DailyList> DailyList;

    /**
     * UserCode : String
     * PassWord : String
     * TypeCode : String
     * KindCode : String
     * ClassCode : String
     * ChildCode : String
     * ObservationDay : DateTime
     */

    public Parameter Parameter;
    public class DailyList {
        public String TypeCode;
        /**
         * The flags are held as strings even though the listed shape marks them Boolean, so a
         * caller compares text rather than testing a boolean.
         */
        public String Is_1;
        public String Is_2;
        public String Is_3;
        public String Is_4;
        public String Is_5;

        @Override
        public String toString() {
            // Builds the text by concatenation, so a null field prints as 'null'; with TypeCode
            // "A" and the rest unset, the result begins DailyList{TypeCode='A', Is_1='null'.
            return "DailyList{" +
                    "TypeCode='" + TypeCode + '\'' +
                    ", Is_1='" + Is_1 + '\'' +
                    ", Is_2='" + Is_2 + '\'' +
                    ", Is_3='" + Is_3 + '\'' +
                    ", Is_4='" + Is_4 + '\'' +
                    ", Is_5='" + Is_5 + '\'' +
                    '}';
        }
    }

    public class Parameter {
        public String UserCode;
        public String PassWord;
        public String TypeCode;
        public String KindCode;
        public String ClassCode;
        public String ChildCode;
        public String ObservationDay;

        @Override
        public String toString() {
            return "Parameter{" +
                    "UserCode='" + UserCode + '\'' +
                    ", PassWord='" + PassWord + '\'' +
                    ", TypeCode='" + TypeCode + '\'' +
                    ", KindCode='" + KindCode + '\'' +
                    ", ClassCode='" + ClassCode + '\'' +
                    ", ChildCode='" + ChildCode + '\'' +
                    ", ObservationDay='" + ObservationDay + '\'' +
                    '}';
        }
    }


}
