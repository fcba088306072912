/*
 * Holds a response's activity list as public fields, with a status class declared beside it.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Activity_entity {

    /**
     * Return : {"Success":"1","Message":"活动列表获取成功","ID":"","Count":"3"}
     */

    public ArrayList<MHPageList> HPageList;

    /**
     * Status values as strings. The sample shows ID can be an empty string while Count is "3".
     */
    public class Return {
        /**
         * Success : 1
         * Message : 活动列表获取成功
         * ID :
         * Count : 3
         */

        public String Success;
        public String Message;
        public String ID;
        public String Count;
        public String PlanState;
    }

    /**
     * One activity row. The sample shows several values as null and TimeDiff as a negative number
     * in text.
     */
    public class MHPageList {
        /**
         * ActivityTitle : 0
         * BeginTime : 2018-05-26 00:00:00
         * ClassCode : 6ebed13ce408550b
         * ClassName : 中一班
         * CreatePName : null
         * CurriculumID : null
         * IsHaveWatch : 0
         * PlanState : 1
         * TimeDiff : -61
         * WatchMainID : null
         */

        public String ActivityTitle;
        public String BeginTime;
        public String ClassCode;
        public String ClassName;
        public String CreatePName;
        public String CreatePerson;
        public String CurriculumID;
        public String IsHaveWatch;
        public String PlanState;
        /**
         * A signed number held as text, such as "-61" in the sample, so it has to be parsed before
         * doing arithmetic.
         */
        public String TimeDiff;
        public String WatchMainID;
    }

}
