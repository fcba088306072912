/*
 * Holds TagChildList, a list of TagChildListt rows with five strings per child. Return declares
 * success, message and count strings and an empty inner PagingInfo class.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Detailedassess_entity {

    public ArrayList<TagChildListt> TagChildList;

    public class TagChildListt {
        public String ChildCode;
        public String ChildName;
        public String AssCode;
        public String GRCode;
        public String GRStandard;
    }

    public class Return {
        public String Success;
        public String Message;
        public String Count;

        public  class   PagingInfo{


        }

    }
}
