/*
 * Turns a list of plain strings into rows, with the string at each position becoming the text of
 * that row's tv_content.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;

/**
 * 日计划详情：每行一段内容。
 */
public class DailyPlaningDetailListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> contents;

    public DailyPlaningDetailListViewAdapter(Context mContext, ArrayList<String> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. Otherwise the row count equals the number of strings.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses a recycled row when offered. Its text is replaced below on every call, so no
            // earlier string remains.
            convertView = View.inflate(mContext, R.layout.daily_planing_detail_listview_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(contents.get(position));
        return convertView;
    }
}
