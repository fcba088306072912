/*
 * Public-field form of a day-plan list: HPageList holds HPageListst rows of nine strings. Return
 * declares success, message, count and PlanID strings along with an empty inner PagingInfo class.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Dayplan {

    public ArrayList<HPageListst> HPageList;

    public class HPageListst {
        public String PlanID;
        public String PlanDate;
        public String WeekDayName;
        public String CreateTime;
        public String TimeDiff;
        public String ClassCode;
        public String ClassName;
        public String CreatePersonCode;
        public String CreatePersonName;

    }

    public class Return {
        public String Success;
        public String Message;
        public String Count;
        public String PlanID;

        public class PagingInfo{



        }


    }

}
