/*
 * Serializable code and name pair for one inspection item.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class CheckItemLbean implements Serializable {

    public String ItemCode;//巡检项目编码

    public String ItemName;//巡检项目名称

}
