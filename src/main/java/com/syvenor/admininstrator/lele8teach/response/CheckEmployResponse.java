/*
 * Response with two history lists, classes and posts, each element a code and name pair, alongside
 * the inherited status.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.ClassLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;

import java.util.List;

public class CheckEmployResponse extends BaseResponse {

    public List<ClassLBean> ClassL;//历史巡检班级名称列表

    public List<PosLBean> PosL;//历史巡检岗位名称列表

}
