/*
 * Holds a list of story records with public string fields, plus a separate status type with an
 * empty PagingInfo.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Learningstories_entity {

    public ArrayList<Storyss> Storys;

    public class Storyss{
        public String ClassName;
        public String ClassCode;
        public String PlanState;
        public String CreatePersonCode;
        public String CreatePersonName;
        public String ActivityTitle;
        public String CurriculumID;
        public String CreateTime;

    }

    public class Return{
        public String Success;
        public String Count;
        public String Message;

        /**
         * Declares no fields, so it carries no paging data.
         */
        public class PagingInfo{


        }

    }


}
