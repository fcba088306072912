/*
 * Shows one row per online-study video entry. Each row is labelled with the shared study title and
 * a one-based video number, not with any field of the entry. Rows reuse the layout of another list
 * and hide its delete control.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.OnLineStudyUrlEntity;

import java.util.List;

/**
 * 在线学习的视频列表，每路视频一行（同 TaListFragmentChildListViewAdapter），点击由 OnLineStudyActivity 播放。
 */
public class OnLineStudyAdapter extends BaseAdapter {
    private Context mContext;
    private List<OnLineStudyUrlEntity> list;
    private String studyTitle;

    /**
     * The title is captured once here; every row built afterwards uses this same value.
     */
    public OnLineStudyAdapter(Context mContext, List<OnLineStudyUrlEntity> list, String studyTitle) {
        this.mContext = mContext;
        this.list = list;
        this.studyTitle = studyTitle;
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
            convertView = View.inflate(mContext, R.layout.talist_layout_child_listview_item, null);
        }
        // 例：studyTitle 为 "A" 时第一行显示 "A--视频1"
        ((TextView) convertView.findViewById(R.id.talist_layout_child_listview_item_titleTv)).setText(studyTitle + "--视频" + (position + 1));
        // INVISIBLE rather than GONE keeps the delete control's space, so the title sits where it
        // does in the shared layout.
        convertView.findViewById(R.id.listview_item_del).setVisibility(View.INVISIBLE);
        return convertView;
    }
}
