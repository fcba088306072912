/*
 * Holds a list of plan records with class, creator, title, begin time, state and time difference,
 * plus a separate status type.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Indexevaluation_entity {


    public ArrayList<HPageListt> HPageList;


    /**
     * A non-static inner class, so creating one needs an enclosing Indexevaluation_entity
     * instance.
     */
    public class HPageListt{

        public String BeginTime;
        public String ClassCode;
        public String ClassName;
        public String CreatePerson;
        public String CreatePName;
        public String CurriculumID;
        public String ActivityTitle;
        public String PlanState;
        public String TimeDiff;

    }


    public class Return{

        public String Success;
        public String Count;
        public String Message;
        public String ID;
        public String PlanState;

        public class PagingInfo{

        }
    }
}
