/*
 * Serializable code and name pair identifying one post.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class PosLBean implements Serializable {

    public String PostCode;//岗位编码

    public String PostName;//岗位名称

}
