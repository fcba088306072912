/*
 * Supplies spinner entries as single text rows from a list of room names; a null list yields no
 * items.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.List;

/**
 * 教室下拉框：每项一个教室名称。
 */
public class SpinnerAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    public SpinnerAdapter(Context mContext, List<String> list) {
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

    /**
     * getDropDownView is not overridden, so BaseAdapter's default reuses this same row for the
     * dropdown list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is given; its text is rewritten on every
            // bind.
            convertView = View.inflate(mContext, R.layout.spinner_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_spinner)).setText(list.get(position));
        return convertView;
    }
}
