/*
 * Response wrapping the inspection item list with the inherited status string.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.CheckItemLbean;

import java.util.List;

public class GetCheckResponse extends BaseResponse {

    public List<CheckItemLbean> CheckItemL;//巡检项目列表


}
