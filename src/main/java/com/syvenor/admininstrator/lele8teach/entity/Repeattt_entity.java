package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 重复登录实体类
 */

public class Repeattt_entity {
    /**
     * UserCode : String
     * UserName : String
     * Message : String
     * HasError : Boolean
     */

    public String UserCode;
    public String UserName;
    public String Message;
    /**
     * Listed as Boolean but kept as text, so callers compare strings.
     */
    public String HasError;

}
