/*
 * Inflates the day-page layout and writes the name from getDayName into it; subclasses change only
 * that name.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 周计划模板的一天（CreateWeekPlan 的第一页，星期一）；WeekPlan_two…seven 只换星期。
 */
public class WeekPlan_one extends Fragment {

    /**
     * Overridden by each other day's subclass; it is called during onCreateView, so an override
     * must work before the fragment has a view.
     */
    protected String getDayName() {
        return "星期一";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_week_plan, container, false);
        ((TextView) mView.findViewById(R.id.tv_week_day)).setText(getDayName());
        return mView;
    }
}
