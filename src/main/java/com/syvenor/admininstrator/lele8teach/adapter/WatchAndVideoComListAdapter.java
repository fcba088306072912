/*
 * Lists comments on an observation or video; each row shows the commenter's name above the comment
 * text. The list is held by reference and read on every call, so the rows follow its current
 * contents. A null list shows none.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WatchAndVideoCommandlist;

import java.util.List;

/**
 * 观察与录像的评论：每行评论人和评论内容（EduObAndVideoComNew 的 Comment）。
 */
public class WatchAndVideoComListAdapter extends BaseAdapter {
    private Context mContext;
    private List<WatchAndVideoCommandlist.EduComLBean> list;

    public WatchAndVideoComListAdapter(Context mContext, List<WatchAndVideoCommandlist.EduComLBean> list) {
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
            // Inflated once per row view; later binds reuse it.
            convertView = View.inflate(mContext, R.layout.comment_list_item, null);
        }
        // Both fields are rewritten on every bind, so a recycled row never keeps the previous
        // commenter or text.
        WatchAndVideoCommandlist.EduComLBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(item.getUserName());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(item.getComment());
        return convertView;
    }
}
