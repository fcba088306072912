/*
 * Shows weekly summary entries from a WeekBillBean as rows of the week_collect_item layout. Each
 * row has a week-number heading, a check status and a period text, and a null bean gives an empty
 * list.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WeekBillBean;

import java.util.List;

public class WeekBillAdapter extends BaseAdapter {

    private List<WeekBillBean.WeekSumLBean> itemList;
    private WeekBillBean weekBillBean;
    private final boolean isWeek;
    private final Context context;


    public WeekBillAdapter(WeekBillBean wPlanBillHPageBean, Context context, boolean isWeek) {
        this.isWeek = isWeek;
        this.weekBillBean = wPlanBillHPageBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Besides counting, this is where itemList is loaded from the bean. getItem and getView
        // read itemList, so they depend on getCount having run first, which a ListView does before
        // it asks for rows. The bean's summary list must not be null.
        return weekBillBean == null ? 0 : (itemList = weekBillBean.getWeekSumL()).size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // No holder is kept, so the three views are looked up on every bind, recycled or new.
            convertView = View.inflate(parent.getContext(), R.layout.week_collect_item, null);
        }
        TextView tv_week_plan_list_time = (TextView) convertView.findViewById(R.id.tv_week_plan_list_time);
        TextView tv_week_plan_list_data = (TextView) convertView.findViewById(R.id.tv_week_plan_list_data);
        TextView tv_week_plan_list_adopt = (TextView) convertView.findViewById(R.id.tv_week_plan_list_adopt);
        WeekBillBean.WeekSumLBean weekSumLBean = itemList.get(position);
        // For a week number of 3 the heading reads 第3周 followed by the fixed summary suffix.
        tv_week_plan_list_time.setText("第" + weekSumLBean.getWeekNumber() + "周" + " (  周汇总)");
        tv_week_plan_list_adopt.setText(weekSumLBean.getCheckStatus());
        weekSumLBean.getWeekPeroid();
        tv_week_plan_list_data.setText(weekSumLBean.getWeekPeroid());
        return convertView;
    }
}
