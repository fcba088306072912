/*
 * Holds a list of item records, each with code, content, index and order kept as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Grade_entity {

    /**
     * List here is the inner class below, not java.util.List.
     */
    public ArrayList<List> List;


    public class List{
        public String ItemCode;
        public String ItemContent;
        public String ItemIndex;
        public String ItemOrder;

    }

    public class Return{
        public String Success;
        public String Count;
        public String Message;
    }
}
