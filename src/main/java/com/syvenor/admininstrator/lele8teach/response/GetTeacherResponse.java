/*
 * Response wrapping a user list; each user has a name, code and count.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;

import java.util.List;

public class GetTeacherResponse extends BaseResponse {

    public List<UserLBean> UserL;


}
