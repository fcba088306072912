/*
 * Fills a list with one row per PingJiaCountBean.ItemListBean. The row layout is inflated only
 * when no recycled view is offered, and its eleven text views are bound once through a ButterKnife
 * holder kept as the view's tag. Each getView call then copies the name, the total and nine
 * per-field totals from the bean at that position into the row. The list is held by reference, so
 * later changes to it show only after notifyDataSetChanged.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaCountBean;

import java.util.ArrayList;

/**
 * 评价统计：每个幼儿一行，显示总次数和九个领域各自的评价次数.
 */
public class AdapterTongJiPingjia extends BaseAdapter {
    /**
     * Used only to inflate row layouts.
     */
    private Activity context;
    /**
     * Shared with the caller, not copied. getCount and getView read it on every call, so it must
     * not be null.
     */
    private ArrayList<PingJiaCountBean.ItemListBean> list;

    public AdapterTongJiPingjia(Activity context, ArrayList<PingJiaCountBean.ItemListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. hasStableIds keeps BaseAdapter's default of false, so
        // these ids are not relied on across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // bound once. Later calls take the holder from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tongji_pingjia, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every text view is set on every call, because a recycled row still shows the values of
        // the child it showed before.
        PingJiaCountBean.ItemListBean bean = list.get(position);
        viewHolder.tvChildName.setText(bean.getChildName());
        viewHolder.tvTotals.setText(bean.getTotals());
        // tv1 to tv9 take the nine field totals in order, field 1 in tv1 through field 9 in tv9.
        // The ids tv_1 to tv_9 in the layout decide where each one appears.
        viewHolder.tv1.setText(bean.getField1Total());
        viewHolder.tv2.setText(bean.getField2Total());
        viewHolder.tv3.setText(bean.getField3Total());
        viewHolder.tv4.setText(bean.getField4Total());
        viewHolder.tv5.setText(bean.getField5Total());
        viewHolder.tv6.setText(bean.getField6Total());
        viewHolder.tv7.setText(bean.getField7Total());
        viewHolder.tv8.setText(bean.getField8Total());
        viewHolder.tv9.setText(bean.getField9Total());
        return convertView;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view, so every listed id must exist
     * in item_tongji_pingjia or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.tv_child_name)
        TextView tvChildName;
        @BindView(R.id.tv_totals)
        TextView tvTotals;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.tv_6)
        TextView tv6;
        @BindView(R.id.tv_7)
        TextView tv7;
        @BindView(R.id.tv_8)
        TextView tv8;
        @BindView(R.id.tv_9)
        TextView tv9;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
