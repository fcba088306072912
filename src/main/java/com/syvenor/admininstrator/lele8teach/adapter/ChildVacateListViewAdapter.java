/*
 * Adapter for leave requests. Each row shows the child's name, the leave type name and, on a
 * button, the leave state name, all read from the LeaveBean at that position. Rows are recycled
 * through a ViewHolder tag. Tapping the button swaps its label between two fixed strings and
 * leaves the LeaveBean list unchanged.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.ConcernGetLeaveReturn;

import java.util.List;

public class ChildVacateListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ConcernGetLeaveReturn.LeaveBean> leaveBeans;
    private int type = 0;

    public ChildVacateListViewAdapter(Context mContext, List<ConcernGetLeaveReturn.LeaveBean> leaveBean) {
        this.mContext = mContext;
        this.leaveBeans = leaveBean;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getView still index into it directly.
        return leaveBeans == null ? 0 : leaveBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return leaveBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is final so the click listener below can reach this row's button.
        final ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.child_vacate_listview_item, null);
            holder.studentName = (TextView) convertView.findViewById(R.id.studentName_tv);
            holder.vacateType = (TextView) convertView.findViewById(R.id.vacateType_tv);
            holder.btn = (Button) convertView.findViewById(R.id.agree_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.studentName.setText(leaveBeans.get(position).getChildName());
        holder.vacateType.setText(leaveBeans.get(position).getLeaveTypeName());
        holder.btn.setText(leaveBeans.get(position).getLeaveStateName());

        // A new listener is set on every bind, replacing any listener a recycled view carried from
        // an earlier position.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the labels "批准" and "待批" swap with each other. Any other label, such as a
                // different state name from the data, makes a tap do nothing.
                if (holder.btn.getText().equals("批准")) {
                    holder.btn.setText("待批");
                } else if (holder.btn.getText().equals("待批")) {
                    holder.btn.setText("批准");
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView studentName;
        TextView vacateType;
        Button btn;
    }
}
