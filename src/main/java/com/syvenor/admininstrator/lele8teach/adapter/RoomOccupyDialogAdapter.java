/*
 * Lists the booked time slots of a room, one row per entry, showing the activity date and a
 * start-end range.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.RoomOccuopyEntity;

import java.util.List;

/**
 * 教室占用情况：每行一段已预约的时间。
 */
public class RoomOccupyDialogAdapter extends BaseAdapter {
    private Context mContext;
    private List<RoomOccuopyEntity.DataBean> list;

    public RoomOccupyDialogAdapter(Context mContext, List<RoomOccuopyEntity.DataBean> list) {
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
            // Rows are inflated only when no recycled view is given, and both fields are rewritten
            // on every bind.
            convertView = View.inflate(mContext, R.layout.room_occupy_item, null);
        }
        RoomOccuopyEntity.DataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_occupy_date)).setText(item.getActivityDate());
        ((TextView) convertView.findViewById(R.id.tv_occupy_time)).setText(item.getStartDate() + "-" + item.getEndDate());
        return convertView;
    }
}
