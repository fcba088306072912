/*
 * Plain public fields for a class code, name, error flag and message.
 */
package com.syvenor.admininstrator.lele8teach.entity;

//班级修改回传参数
public class Additionsanddeletions {
    public String ClassCode;
    public String ClassName;
    public String HasError;
    public String Message;
}
