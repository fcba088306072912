/*
 * Response wrapping a list of date and count pairs, both Strings.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.DateLBean;

import java.util.List;

public class GetDateResponse extends BaseResponse {

    public List<DateLBean> DateL;//获取时间copy列表


}
