/*
 * Lists child entries, one row each, showing only the child's name in the child_name_item layout.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity;

import java.util.List;

/**
 * 感统报告：每行一个幼儿，点击由 FeelReport 处理。
 */
public class FeelReportAdapter extends BaseAdapter {
    private Context mContext;
    private List<FeelIntHPageEntity.ItemListBean> list;

    public FeelReportAdapter(Context mContext, List<FeelIntHPageEntity.ItemListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView index the list directly, so they rely
        // on the ListView asking only for positions below this count.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // New rows are inflated only when no recycled view is offered. The name is always
            // rewritten below.
            convertView = View.inflate(mContext, R.layout.child_name_item, null);
        }
        FeelIntHPageEntity.ItemListBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_child_name)).setText(item.getChildName());
        return convertView;
    }
}
