/*
 * Response bundling three lists, users, posts and months, in one reply with a shared status. Each
 * element is a plain Serializable bean of String fields.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;

import java.util.List;

public class StaInfoResponse extends BaseResponse {

    public List<UserLBean> UserL;//老师信息列表

    public List<PosLBean> PosL;//岗位信息列表

    public List<MonthLBean> MonthL;//月份信息列表


}
