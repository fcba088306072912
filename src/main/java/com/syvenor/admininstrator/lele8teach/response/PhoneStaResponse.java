/*
 * Response wrapping per-item statistics, each entry an item code, an item name and a count.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.PhoneStaItemLBean;

import java.util.List;

public class PhoneStaResponse extends BaseResponse {

    public List<PhoneStaItemLBean> ItemL;

}
