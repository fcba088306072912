/*
 * Binds comment entries to comment_list_item rows, putting each entry's user name in the name
 * field and its comment in the content field.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.GoldenCommentListEntity;

import java.util.List;

/**
 * 金话筒评论：每行评论人和评论内容。
 */
public class GoldenCommentDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoldenCommentListEntity.InfoList> list;

    public GoldenCommentDetailAdapter(Context mContext, List<GoldenCommentListEntity.InfoList> list) {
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
            // Inflated only when no recycled view is offered. Both fields are rewritten below, so
            // a reused row shows only this entry.
            convertView = View.inflate(mContext, R.layout.comment_list_item, null);
        }
        GoldenCommentListEntity.InfoList item = list.get(position);
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(item.getUserName());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(item.getComment());
        return convertView;
    }
}
