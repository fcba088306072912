/*
 * Shows one plan name per row from a list of strings; a null list shows nothing.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;

/**
 * 计划类型列表：每行一个计划名称，点击由 PlannedActivity 处理。
 */
public class PlannedActivityListViewAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the list appear after notifyDataSetChanged.
     */
    private ArrayList<String> mData;

    public PlannedActivityListViewAdapter(ArrayList<String> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the item layout's
            // parameters without adding the row. The ListView adds the row itself after getView
            // returns.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.planned_activity_listview_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_planned_name)).setText(mData.get(position));
        return convertView;
    }
}
