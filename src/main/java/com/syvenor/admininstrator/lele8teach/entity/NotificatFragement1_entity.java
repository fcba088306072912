/*
 * Holds a list of notice records, each with class, kind, creator, title, recipients, browse status
 * and type as strings, plus a status type.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class NotificatFragement1_entity {


    public ArrayList<HPageListt> HPageList;


    public class HPageListt {

        public String ClassCode;
        public String Creater;
        public String KindCode;
        public String KindName;
        public String ClassName;
        public String CreateTime;
        public String InfoID;
        public String InfoTitle;
        public String SendTo;
        public String SendToName;
        public String UserType;
        public String BrowseUserCode;
        public String TypeName;
        public String NoBrowse;
        public String InfoType;
        public String CreateName;

    }

    public class Return {
        public String Success;
        public String Count;
        public String Message;
        /**
         * Declares no fields, so no paging values are kept here.
         */
        public class PagingInfo {


        }
    }
}
