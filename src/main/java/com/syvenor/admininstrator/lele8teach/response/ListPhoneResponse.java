/*
 * Response whose ListL holds check records made of a date, an overall text and an inspection code.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.CheckDetailBean;

import java.util.List;

public class ListPhoneResponse extends BaseResponse {

    public List<CheckDetailBean> ListL;

}
