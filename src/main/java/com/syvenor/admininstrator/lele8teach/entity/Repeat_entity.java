package com.syvenor.admininstrator.lele8teach.entity;

/**
 * Same keys as Repeattt_entity plus PassWord.
 */
public class Repeat_entity {
    /**
     * UserCode : String
     * UserName : String
     * Message : String
     * PassWord : String
     * HasError : Boolean
     */

    public String UserCode;
    public String UserName;
    public String Message;
    public String PassWord;
    /**
     * Listed as Boolean but held as text, so checks must compare strings.
     */
    public String HasError;

}
