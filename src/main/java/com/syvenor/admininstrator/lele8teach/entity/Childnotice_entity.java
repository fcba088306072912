/*
 * Flat notice record with public fields: status values and notice details sit side by side on one
 * object, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 家长-教师通知
 */
public class Childnotice_entity {
    public String Success;
    public String Message;
    public String Count;
    public String InfoID;
    public String InfoTitle;
    public String InfoContent;
    public String InfoDate;
    public String InfoType;
    public String TypeName;
    public String Creater;
    public String CreateName;
    public String CreateTime;
    public String SendTo;
    public String SendToName;

    /**
     * Non-static inner class, so an instance needs an enclosing Childnotice_entity.
     */
    public class PagingInfo {
        public String TotalItems;
        public String ItemsPerPage;
        public String CurrentPage;
        public String TotalPages;
    }
}
