/*
 * Exposes one KindChec record of six public string fields through the field KindCheck. Return and
 * its PagingInfo are declared as inner types with public string fields and no accessors.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Courseend_Fra_entity5 {
    public KindChec KindCheck;

    public class Return {
        public String Success;
        public String Message;

        public String Count;

        public class PagingInfo {
            public String TotalItems;
            public String ItemsPerPage;
            public String CurrentPage;
            public String TotalPages;
        }
    }

    public class KindChec {
        public String KindCheck;
        public String ActivityTitle;
        public String PlanState;
        public String KindCheckerName;
        public String KindChecker;
        public String KindCheckTime;
    }
}
