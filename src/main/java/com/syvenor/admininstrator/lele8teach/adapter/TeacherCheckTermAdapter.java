/*
 * Shows term or school-year names as single text rows; a null list yields no rows. What a click
 * does is left to the screen that holds the list.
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
 * 学期 / 学年名称列表，点击由所在页面处理。
 */
public class TeacherCheckTermAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> names;

    public TeacherCheckTermAdapter(Context mContext, List<String> names) {
        this.mContext = mContext;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse. The name is set on every bind, so
        // recycled rows show the right term.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.teacher_check_term_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_term_name)).setText(names.get(position));
        return convertView;
    }
}
