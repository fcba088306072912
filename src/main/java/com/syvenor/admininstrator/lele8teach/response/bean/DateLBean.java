/*
 * Serializable pair of a date string and its count string.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class DateLBean implements Serializable {

    public String Date;//日期 yyyy-MM-dd格式

    public String Count;//各值

}
