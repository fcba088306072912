/*
 * Response listing check records under InspectionL, where ListPhoneResponse uses ListL.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.CheckDetailBean;

import java.util.List;

public class PersonExamineeListResponse extends BaseResponse {

    public List<CheckDetailBean> InspectionL;

}
