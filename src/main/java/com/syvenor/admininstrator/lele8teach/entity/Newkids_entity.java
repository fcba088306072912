/*
 * Holds a child code and name, an error flag and a message.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Newkids_entity {
    public String ChildCode;
    public String ChildName;
    public String HasError;
    public String Message;
}
