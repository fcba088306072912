/*
 * Holds a list of DaList observation rows, each with identifying codes, a child name, an
 * observation day and five flags typed as boolean, plus an inner Return class whose count, message
 * and success are text.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class PersonalObs {

    /**
     * Count : String
     * Message : String
     * Success : Boolean
     */

    public  class Return {
        public String Count;
        public String Message;
        public String Success;
    }
    public ArrayList<DaList> DailyList;

    public class DaList {
        public String DailyID;
        public String KindCode;
        public String ClassCode;
        public String ChildCode;
        public String ChildName;
        public String TypeCode;
        public boolean Is_1;
        public boolean Is_2;
        public boolean Is_3;
        public boolean Is_4;
        public boolean Is_5;
        public String ObservationDay;
    }

}
