/*
 * RecyclerView adapter that reuses the item_plus layout to show a date on the left and a count on
 * the right. setDate replaces the list and redraws all rows, and a tap hands that row's DateLBean
 * to the ItemClick given at construction.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.response.bean.DateLBean;

import java.util.List;

/**
 * 描述:  检查记录列表的适配器：每行日期和当天的检查次数，点击打开当天的记录
 */
public class CheckRecordListAdapter extends RecyclerView.Adapter<CheckRecordListAdapter.ViewHolder> {

    /**
     * Null until setDate runs, and getItemCount treats null as no rows.
     */
    private List<DateLBean> list;
    private ItemClick mItemClick;

    public CheckRecordListAdapter(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plus, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.left.setText(list.get(position).Date);
        holder.right.setText(list.get(position).Count);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up at tap time by the bound position, so it reads whichever list
                // is current then.
                mItemClick.itemClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView left;
        TextView right;

        public ViewHolder(View itemView) {
            super(itemView);
            left = (TextView) itemView.findViewById(R.id.tv_left);
            right = (TextView) itemView.findViewById(R.id.tv_right);
        }
    }

    /**
     * Any list replaces the old one, and null shows no rows.
     */
    public void setDate(List<DateLBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface ItemClick {
        void itemClick(DateLBean data);
    }
}
