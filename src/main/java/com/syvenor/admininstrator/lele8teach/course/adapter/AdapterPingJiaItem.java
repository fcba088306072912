/*
 * Reuses AdapterPingJiaList's rows and highlighting for a PingJiaAtYiShiBackBean assessment list,
 * adding nothing of its own.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;

import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaAtYiShiBackBean;

import java.util.List;

/**
 * 有备课时的评价指标列表（活动单中目标的指标），一行一个指标名称；setSelectedPosition 选中的一行高亮显示（同 AdapterPingJiaList）.
 */
public class AdapterPingJiaItem extends AdapterPingJiaList {

    /**
     * The super constructor accepts any list of AssIdBackBean.AssListBean subtypes, so this
     * AssListBean must be one of them.
     */
    public AdapterPingJiaItem(Activity context, List<PingJiaAtYiShiBackBean.ItemListBean.AssListBean> list) {
        super(context, list);
    }
}
