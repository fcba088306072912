/*
 * Serializable score row holding an item name, a total and times as Strings.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class ScoreDetailLBean implements Serializable {

    public String Total;//总评价值

    public String ItemName;//项目名称

    public String Times;


}
