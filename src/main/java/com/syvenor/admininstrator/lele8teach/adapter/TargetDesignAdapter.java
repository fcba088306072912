/*
 * Lists goal areas, one row per field entry, showing its name and its total count of goals. The
 * list is held by reference, so changes appear after the owning screen calls notifyDataSetChanged.
 * A null list shows an empty list.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.GetFieldTotalEntity;

import java.util.List;

/**
 * 目标规划：每行一个领域和它的目标数。
 */
public class TargetDesignAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetFieldTotalEntity.FieldListBean> list;

    public TargetDesignAdapter(Context mContext, List<GetFieldTotalEntity.FieldListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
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
            // Inflated only when the list offers no view to reuse.
            convertView = View.inflate(mContext, R.layout.target_design_item, null);
        }
        // Each bind rewrites both text views, so a recycled row never shows the previous entry's
        // name or total.
        GetFieldTotalEntity.FieldListBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_field_name)).setText(item.getFieldName());
        ((TextView) convertView.findViewById(R.id.tv_field_total)).setText(item.getTotal());
        return convertView;
    }
}
