/*
 * Lists post names on the left of the permission screen and highlights the one selected row. The
 * owning screen sets the selected index and then refreshes the list. getView compares each
 * position against that index on every bind.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.List;

/**
 * 考评权限设置左侧岗位列表，选中的岗位高亮。
 */
public class PermissionSetLeftAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> postNames;
    /**
     * -1 表示没有选中的岗位。
     */
    private int selectedPosition = -1;

    public PermissionSetLeftAdapter(Context mContext, List<String> postNames) {
        this.mContext = mContext;
        this.postNames = postNames;
    }

    /**
     * 不刷新列表，之后调用 notifyDataSetChanged。
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return postNames == null ? 0 : postNames.size();
    }

    @Override
    public Object getItem(int position) {
        return postNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.permission_set_left_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_post_name);
        name.setText(postNames.get(position));
        // Both branches set a background because rows are recycled; without the transparent reset,
        // a reused row would keep the accent colour. With selectedPosition 2, only row 2 is
        // highlighted. With -1, no row is, since positions start at 0.
        if (position == selectedPosition) {
            name.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            name.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
