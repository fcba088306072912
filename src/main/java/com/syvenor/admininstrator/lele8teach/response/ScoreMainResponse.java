/*
 * Response wrapping main score rows made of a user name, a user code and times.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.ScoreMainLBean;

import java.util.List;

public class ScoreMainResponse extends BaseResponse {

    public List<ScoreMainLBean> ScoreMainL;

}
