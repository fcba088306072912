/*
 * Lists activity titles, each with a check box, and keeps at most one row checked. A click reports
 * the position to the listener and records it as the only checked row. The list is then refreshed
 * so every visible row redraws from that record.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;

import java.util.HashMap;
import java.util.List;

/**
 * 活动题目列表，单选复选框（同 CreateActivityListViewAdapter）；勾选的位置回调给页面。
 */
public class ResourceActivityListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> titles;
    /**
     * Holds at most one entry, the position last clicked; positions absent from the map read as
     * unchecked.
     */
    private HashMap<Integer, Boolean> isChecked = new HashMap<>();
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;

    public ResourceActivityListViewAdapter(Context mContext, List<String> titles) {
        this.mContext = mContext;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.resource_activity_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_resource_title)).setText(titles.get(position));
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckBoxCheckedListener.getChecked(position);
                // Clearing before putting drops the previous selection, and notifyDataSetChanged
                // then unchecks the old row. Clicking an already checked box toggles it off, but
                // the refresh sets it back on, so a selection cannot be removed by clicking it
                // again.
                isChecked.clear();
                isChecked.put(position, true);
                notifyDataSetChanged();
            }
        });
        checkBox.setChecked(Boolean.TRUE.equals(isChecked.get(position)));
        return convertView;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
