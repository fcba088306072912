/*
 * An area with its id, name, type and parent id, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Area_entity {

    public String AreaID;
    public String AreaName;
    public String Type;
    public String ParentID;
}
