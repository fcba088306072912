/*
 * Binds a String array to a list, one string per row in the tv_name text of item_course_text. Rows
 * are recycled through a ViewHolder stored as the view's tag, so getView inflates only when no
 * view is offered for reuse.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 成长分析：领域或领域能力的名称列表，一行一个名称.
 */
public class AdapterChengZhangTongJi extends BaseAdapter {
    /**
     * The array is used as given, so getCount is its length and a null array cannot be shown.
     */
    private String[] list;
    private Activity context;

    public AdapterChengZhangTongJi(String[] list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_course_text, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused view already carries its bound holder, so ButterKnife binding runs once per
            // inflated row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(list[position]);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
