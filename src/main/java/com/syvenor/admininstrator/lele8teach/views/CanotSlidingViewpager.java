/*
 * Adds nothing to NoScrollViewPager beyond two constructors, so it ignores swipes the same way and
 * pages change only from code.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不能滑动的 ViewPager（分步创建页面，只能点按钮翻页）
 */
public class CanotSlidingViewpager extends NoScrollViewPager {

    public CanotSlidingViewpager(Context context) {
        super(context);
    }

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
