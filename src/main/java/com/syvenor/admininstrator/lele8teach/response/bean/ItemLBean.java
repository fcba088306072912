/*
 * Serializable item row: code, name and a count stored as text.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class ItemLBean implements Serializable {

    public String ItemCode;//项目编码

    public String ItemName;//项目名称

    public String Count;//各项的值

}
