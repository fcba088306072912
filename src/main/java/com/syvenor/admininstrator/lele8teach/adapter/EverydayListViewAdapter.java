/*
 * Pairs two parallel lists by position. The titles decide the row count and each row's title,
 * while the list at the same index in childTitle becomes the row's body text, joined with
 * newlines.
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
 * 每日关注：每行一个标题，下面是该标题的各条内容。
 */
public class EverydayListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> titles;
    private List<List<String>> childTitle;

    public EverydayListViewAdapter(Context mContext, List<String> titles, List<List<String>> childTitle) {
        this.mContext = mContext;
        this.titles = titles;
        this.childTitle = childTitle;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.everyday_listview_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_everyday_title)).setText(titles.get(position));
        StringBuilder content = new StringBuilder();
        // A null or shorter childTitle is tolerated. A position past its end, or a null entry,
        // leaves the body empty instead of throwing.
        List<String> items = childTitle == null || position >= childTitle.size() ? null : childTitle.get(position);
        if (items != null) {
            for (String item : items) {
                // A separator is added only before the second and later items. For example,
                // ["a","b","c"] gives "a\nb\nc" with no trailing newline.
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(item);
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_everyday_content)).setText(content.toString());
        return convertView;
    }
}
