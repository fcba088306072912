package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 保存计划表
 */

public class Planing_entity {
    /**
     * 如果为true 保存成功 如果为false 保存失败
     */
    public  String Success;
    /**
     * int 数据总个数 （当用于分页时）
     */
    public  String Count;
    /**
     * String 错误描述
     */
    public  String Message;
    /**
     * 返回参数类型是Guid
     */
    public String ID;
}
