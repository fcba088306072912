/*
 * Shows one row per YiShiAtTermBackBean.ItemListBean with the child's name and record count, plus
 * a date taken from obsDateList at the same position. The date list is passed in separately and
 * may be shorter than the item list. Rows past its end show an empty date.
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
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiAtTermBackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 轶事记录统计：每个幼儿一行，显示本学期的记录条数和最近一次的记录日期.
 * obsDateList 与 list 按位置对应，没有记录的幼儿为空串.
 */
public class AdapterYiShiTongJi extends BaseAdapter {
    private Activity context;
    private List<YiShiAtTermBackBean.ItemListBean> list;
    /**
     * Read with a bounds check, so it may hold fewer entries than list.
     */
    private ArrayList<String> obsDateList;

    public AdapterYiShiTongJi(Activity context, List<YiShiAtTermBackBean.ItemListBean> list, ArrayList<String> obsDateList) {
        this.context = context;
        this.list = list;
        this.obsDateList = obsDateList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yishi_tongji, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvChildName.setText(list.get(position).getChildName());
        viewHolder.tvCount.setText(list.get(position).getAneCounts());
        // With 5 children and 3 dates, rows 3 and 4 take the else branch. Clearing the text there
        // matters because a recycled row would otherwise keep another child's date.
        if (position < obsDateList.size()) {
            viewHolder.tvDate.setText(obsDateList.get(position));
        } else {
            viewHolder.tvDate.setText("");
        }
        return convertView;
    }

    /**
     * All three ids must exist in item_yishi_tongji. The holder is created once per inflated row
     * and then reused through the tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_child_name)
        TextView tvChildName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
