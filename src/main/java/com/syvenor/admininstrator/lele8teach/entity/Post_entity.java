package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 角色的
 */

public class Post_entity {
    /**
     * 角色编号
     */
    public  String PostCode;
    /**
     * 角色名称
     */
    public String PostName;
}
