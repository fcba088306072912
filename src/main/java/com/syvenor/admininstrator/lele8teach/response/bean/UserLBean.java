/*
 * Serializable user entry with name, code and count strings.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class UserLBean implements Serializable {

    public String UserName;//人员姓名

    public String UserCode;//人员编码

    public String Count;

    /**
     * Starts at -1 rather than the int default of 0.
     */
    public int tag = -1;

}
