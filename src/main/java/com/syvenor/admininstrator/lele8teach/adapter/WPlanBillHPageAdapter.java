/*
 * Lists week or month plan entries from a WPlanBillHPageBean. Each row has a period heading, a
 * line saying how long ago the entry was created and in which class and by whom, and a status
 * label. itemList is filled only inside getCount, so getItem and getView depend on the list view
 * having asked for the count first. A null bean gives an empty list.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WPlanBillHPageBean;

import java.util.List;

public class WPlanBillHPageAdapter extends BaseAdapter {
    private final Context context;
    private final boolean isWeek;
    private final WPlanBillHPageBean wPlanBillHPageBean;
    private List<WPlanBillHPageBean.ItemListBean> itemList;

    public WPlanBillHPageAdapter(WPlanBillHPageBean wPlanBillHPageBean, Context context, boolean isWeek) {
        this.isWeek = isWeek;
        this.wPlanBillHPageBean = wPlanBillHPageBean;
        this.context = context;
    }

    @Override
    public int getCount() {

        // The assignment inside the expression re-reads the bean's list every time the count is
        // requested, so a replaced list is picked up on the next refresh.
        return wPlanBillHPageBean == null ? 0 :(itemList = wPlanBillHPageBean.getItemList()).size();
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
            convertView = View.inflate(parent.getContext(), R.layout.week_plan_item, null);
        }
        // There is no view holder: the three text views are looked up on every bind.
        TextView tv_week_plan_list_time = (TextView) convertView.findViewById(R.id.tv_week_plan_list_time);
        TextView tv_week_plan_list_data = (TextView) convertView.findViewById(R.id.tv_week_plan_list_data);
        TextView tv_week_plan_list_adopt = (TextView) convertView.findViewById(R.id.tv_week_plan_list_adopt);
        WPlanBillHPageBean.ItemListBean itemListBean = itemList.get(position);

        // For weeks, each date is split on " 0:00:00" and only the first part is kept. Order
        // number 3 therefore reads "第3周" followed by the bracketed begin and end dates. For
        // months, only the order number and the month suffix are shown.
        tv_week_plan_list_time.setText(isWeek ? "第" + itemListBean.getOrderNb() + "周 ("+itemListBean.getDateBegin().split(" 0:00:00")[0] + "-" +itemListBean.getDateEnd().split(" 0:00:00")[0] + ")" : itemListBean.getOrderNb() + "月");
        // TimeDiff starts with a unit letter: "h" selects the hours wording, any other letter the
        // days wording. The digits after the letter are shown in either case.
        tv_week_plan_list_data.setText("h".equals(itemListBean.getTimeDiff().subSequence(0, 1)) ? "在"+itemListBean.getTimeDiff().substring(1)+"小时前创建 "+itemListBean.getClassName()+" " +itemListBean.getCreaterName() : "在"+itemListBean.getTimeDiff().substring(1)+"天前创建 " +itemListBean.getClassName()+" " + itemListBean.getCreaterName());
        // CheckPass is compared against the strings "true" and "false"; any other value, including
        // null, takes the third label.
        if ("true".equals(itemListBean.getCheckPass())) {
            tv_week_plan_list_adopt.setText("通过");
        } else if ("false".equals(itemListBean.getCheckPass())) {
            tv_week_plan_list_adopt.setText("未通过");
        } else {
            tv_week_plan_list_adopt.setText("未审核");
        }
        // Because it is set last, the bean's status name is the text that finally stays on the
        // label.
        tv_week_plan_list_adopt.setText(itemListBean.getStatusName());
        return convertView;
    }
}
