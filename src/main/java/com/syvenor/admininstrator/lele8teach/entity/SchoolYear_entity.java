/*
 * Holds a school year's code, name and default flag as public String fields with no accessors.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class SchoolYear_entity {
    public String YearCode;
    public String YearName;
    public String IsDefault;
}
