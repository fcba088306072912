/*
 * Pages through a fixed list of BasePager objects, showing each one's prebuilt rootView; the list
 * size sets the page count.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.syvenor.admininstrator.lele8teach.straightrecorded.base.BasePager;

import java.util.ArrayList;

/**
 * 直播录播首页的 ViewPager 适配器：每页是一个 BasePager 的 rootView。
 */
public class ContentFragmentAdapter extends PagerAdapter {
    private ArrayList<BasePager> basePagers;

    public ContentFragmentAdapter(ArrayList<BasePager> basePagers) {
        this.basePagers = basePagers;
    }

    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view comes from the pager instead of a new inflate, so the same instance returns
        // every time the page is shown.
        View rootView = basePagers.get(position).rootView;
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is required, because adding a view that still has a parent throws
        // IllegalStateException.
        container.removeView((View) object);
    }
}
