/*
 * Holds DailyList, a list of Daily rows, each with an ID, a child code and name, and three boolean
 * flags. The list field is public and has a getter but no setter, so it is assigned directly.
 * Daily is an inner class and is created through a Diligen7_entity instance.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Diligen7_entity {

    public ArrayList<Daily> DailyList;

    public ArrayList<Daily> getDailyList() {
        return DailyList;
    }

    public class Return {
        public String Success;
        public String Message;
        public String Count;

        public class PagingInfo{

            public String TotalItems;
            public String ItemsPerPage;
            public String CurrentPage;
            public String TotalPages;
        }
    }
    public class Daily {
      public String DailyID;
      public String ChildCode;
      public String ChildName;
        public boolean Is_1;
        public boolean Is_2;
        public boolean Is_3;

        /**
         * Builds a readable dump of one row. Null strings print as the text null, so a row with
         * DailyID "7" and nothing else set gives Daily{DailyID='7', ChildCode='null',
         * ChildName='null', Is_1=false, Is_2=false, Is_3=false}.
         */
        @Override
        public String toString() {
            return "Daily{" +
                    "DailyID='" + DailyID + '\'' +
                    ", ChildCode='" + ChildCode + '\'' +
                    ", ChildName='" + ChildName + '\'' +
                    ", Is_1=" + Is_1 +
                    ", Is_2=" + Is_2 +
                    ", Is_3=" + Is_3 +
                    '}';
        }
    }
}
