/*
 * Response wrapping score detail rows, each an item name, a total and times.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.ScoreDetailLBean;

import java.util.List;

public class ScoreDetailResponse extends BaseResponse {

    public List<ScoreDetailLBean> ScoreDetailL;

}
