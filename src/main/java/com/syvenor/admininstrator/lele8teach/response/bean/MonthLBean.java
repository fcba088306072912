/*
 * Serializable month entry whose code and name use the same format.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class MonthLBean implements Serializable {

    public String MonthCode;//月份编码 yyyy-MM格式

    public String MonthName;//yyyy-MM 格式的月份名称

}
