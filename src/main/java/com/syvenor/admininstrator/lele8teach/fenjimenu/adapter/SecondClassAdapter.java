/*
 * Feeds the right column of the two-level menu with SecondClassItem names, styling rows through
 * FirstClassAdapter.newRow so both columns match; it has no selection highlight.
 */
package com.syvenor.admininstrator.lele8teach.fenjimenu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.fenjimenu.model.SecondClassItem;

import java.util.List;

/**
 * 分级菜单右边的二级列表
 */
public class SecondClassAdapter extends BaseAdapter {
    private Context context;
    private List<SecondClassItem> list;

    public SecondClassAdapter(Context context, List<SecondClassItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are drawn.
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
        // A recycled row only gets its text replaced; no background is set here.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : FirstClassAdapter.newRow(context);
        textView.setText(list.get(position).getName());
        return textView;
    }
}
