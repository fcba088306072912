/*
 * Response wrapping a list of user beans with the inherited status.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;

import java.util.List;

public class PersonExamineeResponse extends BaseResponse {

    public List<UserLBean> UserL;

}
