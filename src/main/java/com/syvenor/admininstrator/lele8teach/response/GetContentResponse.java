/*
 * Response wrapping content entries, each with a code, text and score.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.ContentLBean;

import java.util.List;

public class GetContentResponse extends BaseResponse {

    public List<ContentLBean> ContentL;//获取内容列表

}
