/*
 * Reuses AdapterHuiBenHome unchanged for the kindergarten book list; YouErYuanHuiBenBean.ListBean
 * is inherited, so it is HuiBenHomeBean.ListBean.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.app.Activity;

import com.syvenor.admininstrator.lele8teach.huiben.bean.YouErYuanHuiBenBean;

import java.util.List;

/**
 * 绘本讲故事：幼儿园的绘本列表，每本一行，显示封面和名称（同 AdapterHuiBenHome）.
 */
public class AdapterYouErYuanHuiBenHome extends AdapterHuiBenHome {

    public AdapterYouErYuanHuiBenHome(Activity context, List<YouErYuanHuiBenBean.ListBean> list) {
        super(context, list);
    }
}
