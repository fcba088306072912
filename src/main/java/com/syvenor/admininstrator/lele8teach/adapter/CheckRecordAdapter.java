/*
 * Binds a list of check records to rows of comment_list_item. Each record's user name goes in the
 * name field and its comment text in the content field.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CheckRecordEntity;

import java.util.List;

/**
 * 教室检查记录：每行检查人和提交的检查记录（Video/RoomAddInfo 的 Comment）。
 */
public class CheckRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<CheckRecordEntity.InfoListBean> infoList;

    public CheckRecordAdapter(Context mContext, List<CheckRecordEntity.InfoListBean> infoList) {
        this.mContext = mContext;
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView index the list directly, so they rely
        // on the ListView asking only for positions below this count.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated only when no recycled view is offered. Both fields are
            // overwritten below, so a reused row never keeps the previous record's text.
            convertView = View.inflate(mContext, R.layout.comment_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(infoList.get(position).getUserName());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(infoList.get(position).getComment());
        return convertView;
    }
}
