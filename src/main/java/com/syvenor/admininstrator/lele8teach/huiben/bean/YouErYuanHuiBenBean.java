package com.syvenor.admininstrator.lele8teach.huiben.bean;

/**
 * 幼儿园绘本列表的应答，与 HuiBenHomeBean 同形（YouErYuanHuiBenBean.ListBean 即 HuiBenHomeBean.ListBean）.
 */
public class YouErYuanHuiBenBean extends HuiBenHomeBean {
}
