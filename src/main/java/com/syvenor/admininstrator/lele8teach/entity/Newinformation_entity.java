/*
 * Holds a success flag, message, count and an InfoID, all strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Newinformation_entity {

    public String Count;


    public String InfoID;
    public String Message;
    public String Success;
}
