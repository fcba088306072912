/*
 * Uses the same row layout and flow as WeekBillAdapter but reads a WeekBillBean2. The heading
 * comes from a week code, the status from a status name, and the date field shows the creation
 * time. A null bean gives an empty list.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WeekBillBean2;

import java.util.List;

public class WeekBillAdapter2 extends BaseAdapter {

    private List<WeekBillBean2.WeekSumLBean> itemList;
    private WeekBillBean2 weekBillBean;
    private final boolean isWeek;
    private final Context context;


    public WeekBillAdapter2(WeekBillBean2 wPlanBillHPageBean, Context context, boolean isWeek) {
        this.isWeek = isWeek;
        this.weekBillBean = wPlanBillHPageBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // itemList is loaded only here, so getItem and getView depend on getCount having been
        // called first. The bean's summary list must be non-null.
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
            // No holder is kept, so the three views are looked up on every bind.
            convertView = View.inflate(parent.getContext(), R.layout.week_collect_item, null);
        }
        TextView tv_week_plan_list_time = (TextView) convertView.findViewById(R.id.tv_week_plan_list_time);
        TextView tv_week_plan_list_data = (TextView) convertView.findViewById(R.id.tv_week_plan_list_data);
        TextView tv_week_plan_list_adopt = (TextView) convertView.findViewById(R.id.tv_week_plan_list_adopt);
        WeekBillBean2.WeekSumLBean weekSumLBean = itemList.get(position);
        // substring(2) drops the first two characters of the week code. A code shorter than two
        // characters throws, a null code fails, and a code of exactly two characters gives an
        // empty number.
        tv_week_plan_list_time.setText("第" + weekSumLBean.getWeekCode().substring(2) + "周" + " (  周汇总)");
        tv_week_plan_list_adopt.setText(weekSumLBean.getStatusName());
        String weekPeroid = weekSumLBean.getCreateTime();
        tv_week_plan_list_data.setText(weekPeroid);
        return convertView;
    }
}
