/*
 * Binds published comment entries to comment_list_item rows, showing each entry's user name and
 * its description as the row content.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CommentListEntity;

import java.util.List;

/**
 * 评论列表：每行评论人和评论内容（video/SavePublished3 的 Description）。
 */
public class CommentFragmentListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentListEntity.PublishedListBean> publishedList;

    public CommentFragmentListViewAdapter(Context mContext, List<CommentListEntity.PublishedListBean> publishedList) {
        this.mContext = mContext;
        this.publishedList = publishedList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before the comments load.
        return publishedList == null ? 0 : publishedList.size();
    }

    @Override
    public Object getItem(int position) {
        return publishedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows come back holding an earlier entry's text. Both fields are set again
            // below on every call, so only this position's user name and description show.
            convertView = View.inflate(mContext, R.layout.comment_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(publishedList.get(position).getUserName());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(publishedList.get(position).getDescription());
        return convertView;
    }
}
