/*
 * Shows one row per video entry but reads only the list's size and the row position. Each row's
 * title is built from the given title string and a one-based index, and the entries' own fields
 * are not read.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.GoldenHomeDetailEntity;

import java.util.List;

/**
 * 金话筒活动的视频列表，每个视频一行（同 TaListFragmentChildListViewAdapter），点击和长按由 GoldenHomeDetailListActivity 处理。
 */
public class GoldenHomeDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoldenHomeDetailEntity.VideoList> list;
    private String title;

    public GoldenHomeDetailAdapter(Context mContext, List<GoldenHomeDetailEntity.VideoList> list, String title) {
        this.mContext = mContext;
        this.list = list;
        this.title = title;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. Otherwise there is one row per video entry.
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
            convertView = View.inflate(mContext, R.layout.talist_layout_child_listview_item, null);
        }
        // 例：title 为 "A" 时第一行显示 "A--视频1"
        ((TextView) convertView.findViewById(R.id.talist_layout_child_listview_item_titleTv)).setText(title + "--视频" + (position + 1));
        // The row layout's delete control is hidden with INVISIBLE, which keeps its space in the
        // row rather than collapsing it as GONE would.
        convertView.findViewById(R.id.listview_item_del).setVisibility(View.INVISIBLE);
        return convertView;
    }
}
