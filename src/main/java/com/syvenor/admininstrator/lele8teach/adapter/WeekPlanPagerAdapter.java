/*
 * Pages through the week-plan template, one fragment per day, in the order of the list passed in.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 周计划模板的七天，每天一页。
 */
public class WeekPlanPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public WeekPlanPagerAdapter(FragmentManager fm, Activity activity, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the list size: a list of seven fragments gives seven pages, and
        // null gives none.
        return fragments == null ? 0 : fragments.size();
    }
}
