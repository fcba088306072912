/*
 * Response pairing a post list and a month list; both hold code and name beans.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;

import java.util.List;

public class GetPosAndMonthResponse extends BaseResponse {

    public List<PosLBean> PosL;//获取巡检岗位Copy列表

    public List<MonthLBean> MonthL;//历史巡检名称copy列表

}
