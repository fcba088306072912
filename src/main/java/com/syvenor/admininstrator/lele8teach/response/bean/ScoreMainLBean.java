/*
 * Serializable per-person score row: name, code and times as Strings.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class ScoreMainLBean implements Serializable {

    public String UserName;

    public String UserCode;//巡查人员编码

    public String Times;//综合评分


}
