/*
 * Lists area entries, one row each, showing the entry's field name in the child_name_item layout.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.FiledAreaEntity;

import java.util.List;

/**
 * 一组领域下的各个子领域，点击由 CourseTargetListViewAdapter 处理。
 */
public class CourseTargetChildListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<FiledAreaEntity.Area> list;

    public CourseTargetChildListViewAdapter(Context mContext, List<FiledAreaEntity.Area> list) {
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
            // Inflated only when no recycled row is offered. The single name field is then always
            // rewritten, so reuse is harmless.
            convertView = View.inflate(mContext, R.layout.child_name_item, null);
        }
        FiledAreaEntity.Area item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_child_name)).setText(item.getFieldName());
        return convertView;
    }
}
