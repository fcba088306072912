/*
 * Serializable code and name pair identifying one class.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class ClassLBean implements Serializable {

    public String ClassCode;//班级编码

    public String ClassName;//班级名称

}
