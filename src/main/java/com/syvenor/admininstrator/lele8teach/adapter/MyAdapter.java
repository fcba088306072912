/*
 * Feeds a pager one fragment per tab, with titles taken by index from a parallel list of tab
 * names. Both lists arrive through setters after construction, and getCount reports 0 until
 * setData is called.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 成长档案的标签页：每个标签一个 Fragment，标签名作为页标题（TabLayout 显示）。
 */
public class MyAdapter extends FragmentPagerAdapter {
    private ArrayList<String> tabs;
    private ArrayList<Fragment> data;

    public MyAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabs(ArrayList<String> tabs) {
        this.tabs = tabs;
    }

    public void setData(ArrayList<Fragment> data) {
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing tabs list, or one shorter than the fragment list, gives a null title for that
        // page.
        return tabs != null && position < tabs.size() ? tabs.get(position) : null;
    }
}
