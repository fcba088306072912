/*
 * Response wrapping item beans, each an item code, a name and a count string.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.ItemLBean;

import java.util.List;

public class PersonExamineeCheckItemResponse extends BaseResponse {

    public List<ItemLBean> ItemL;


}
