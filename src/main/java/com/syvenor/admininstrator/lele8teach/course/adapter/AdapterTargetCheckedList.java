/*
 * Shows the chosen course targets as a numbered list, one TargetBean per row, using
 * item_course_text and a ViewHolder kept in the view's tag for reuse.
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
import com.syvenor.admininstrator.lele8teach.course.bean.TargetBean;

import java.util.ArrayList;

/**
 * 已选课程目标的列表，一行一个目标名称.
 */
public class AdapterTargetCheckedList extends BaseAdapter {
    private ArrayList<TargetBean> list;
    private Activity context;

    public AdapterTargetCheckedList(ArrayList<TargetBean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null. It is stored as passed, so changes made to it later appear
        // once the list view is refreshed.
        return list.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_course_text, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Numbers come from the row position plus 1, so position 0 shows "1、" followed by
        // CTargetName, and numbering follows list order.
        viewHolder.tvName.setText((position + 1) + "、" + list.get(position).getCTargetName());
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
