/*
 * Public-field area record holding an ID, a name, a parent ID and a type, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 省市
 */
public class City_entity {
    public String AreaID;
    public String AreaName;
    public String ParentID;
    public String Type;
}
