/*
 * Response wrapping a user list, shaped like the other user-list responses.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;

import java.util.List;

public class PersonExamineeGetCheckResponse extends BaseResponse {

    public List<UserLBean> UserL;

}
