/*
 * Holds a list of check records; it does not extend BaseResponse, so it has no Status field.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.CheckDetailBean;

import java.io.Serializable;
import java.util.List;

public class PhoneStaItemResponse implements Serializable {

    public List<CheckDetailBean> InspectionL;

}
