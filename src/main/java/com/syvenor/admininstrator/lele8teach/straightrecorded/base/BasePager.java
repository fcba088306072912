/*
 * A page holder that inflates base_pager once, in its constructor. It exposes the root view and
 * its fl_content frame as public fields for subclasses and ContentFragmentAdapter.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 直播录播首页的一页：rootView 放进 ViewPager，子类在 initData() 里把自己的内容放进 fl_content。
 */
public class BasePager {

    public Context context;
    public View rootView;
    public FrameLayout fl_content;

    public BasePager(Context context) {
        this.context = context;
        // Inflated without a parent so that the pager adapter can attach it later.
        rootView = View.inflate(context, R.layout.base_pager, null);
        fl_content = (FrameLayout) rootView.findViewById(R.id.fl_content);
    }

    /**
     * 页面被选中时调用，子类在这里联网或绑定数据。
     */
    public void initData() {
    }
}
