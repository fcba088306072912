/*
 * Holds an error flag, a message and a user code as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Newjobs {
    public String HasError;
    public String Message;

    public String UserCode;
}
