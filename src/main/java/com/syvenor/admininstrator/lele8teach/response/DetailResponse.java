/*
 * Response describing one inspection record: codes and names for the item, class, post and people
 * involved, an overall text, a date, and the list of evaluated content entries. Every scalar here
 * is a String.
 */
package com.syvenor.admininstrator.lele8teach.response;

import com.syvenor.admininstrator.lele8teach.response.bean.ContentLBean;

import java.util.List;

public class DetailResponse extends BaseResponse {

    public String CheckItemCode;//巡检项目编码

    public String CheckClassCode;//代课班级编码

    public String CheckTeacher;//预留

    public String CheckPostCode;//代课岗位编码

    public String CheckObject;//代课老师编码

    public String Ana;//总评

    public String PostName;//岗位名称

    public String CheckItemName;//巡检项目名称

    public String CheckUserName;//巡检人姓名

    public String CheckUserCode;//巡检人编码

    public String CheckDate;//创建日期

    public List<ContentLBean> ContentL;//巡检评价内容列表


}
