/*
 * ScrollView that moves a chosen header view down by half of each scroll offset, so a header
 * inside the scrolled content rises at half speed.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 头部视差滚动：头部视图随内容以一半的速度移动
 */
public class ParallaxScrollView extends ScrollView {
    private View headerView;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The header is not added to the layout here; it must already be inside the view tree.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (headerView != null) {
            // The translation is absolute, not added up: at scrollY 300 the header is offset
            // 150px, and at 0 it returns to its place.
            headerView.setTranslationY(t / 2f);
        }
    }
}
