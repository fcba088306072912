package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 省 市 区表
 */

public class Province_entity {
    /**
     * 国家地区ID
     */
    public  String AreaID;
    /**
     * 国家地区名称
     */
    public String AreaName;

    /**
     * 区域类型 1省 2 市 3 区
     */
    public String Type;

    /**
     * 父级区域编号
     */
    public String ParentID;
}
