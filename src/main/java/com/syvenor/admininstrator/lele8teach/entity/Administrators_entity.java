/*
 * Public string fields for user, login, password and kind codes, plus an error flag and message.
 */
package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 描述：  管理员
 */
public class Administrators_entity {

    public String UserCode;
    public String UserName;
    public String LoginCode;
    public String PassWord;
    public String KindCode;
    public String KindName;
    public String HasError;
    public String Message;

}
