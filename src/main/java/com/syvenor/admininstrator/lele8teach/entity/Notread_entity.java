/*
 * Holds a list of person entries tied to an InfoID, plus a status type with string paging values.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Notread_entity {


    /**
     * List is a field name here, and java.util.List is not imported, so it clashes with nothing.
     */
    public ArrayList<Listre>List;


    public class Listre{
        public String Name;
        public String InfoID;
        public String UserCode;
        public String UserType;
        public String Remark;

    }


    public class Return{
        public String Success;
        public String Count;
        public String Message;


        public class PagingInfo{
            public String TotalItems;
            public String ItemsPerPage;
            public String CurrentPage;
            public String TotalPages;
        }

    }




}
