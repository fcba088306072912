/*
 * Serializable content entry whose fields are all Strings.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class ContentLBean implements Serializable {

    public String ContentCode;//内容编码

    public String Content;//内容

    public String Contents;//内容

    public String Score;//分数

    /**
     * Starts as an empty string, not null, until it is set.
     */
    public String Result = "";


}
