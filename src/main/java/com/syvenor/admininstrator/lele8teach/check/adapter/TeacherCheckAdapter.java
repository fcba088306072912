/*
 * Shows people in a RecyclerView, one row per UserLBean with its UserName and Count, and hands a
 * tapped row's bean to the ItemClick given at construction. The list arrives later through
 * setData, which swaps the reference and rebinds every row. Until then getItemCount reports zero,
 * so no row is bound while the list is null.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;

import java.util.List;

/**
 * 描述:  个人检查与考核中人员的适配器：每格姓名和被检查次数，点击打开该人员的明细
 */
public class TeacherCheckAdapter extends RecyclerView.Adapter<TeacherCheckAdapter.ViewHolder> {

    /**
     * Null until setData is called. The reference is kept as passed, so later changes to that list
     * appear only after another setData or notify call.
     */
    private List<UserLBean> list;
    private ItemClick mItemClick;

    public TeacherCheckAdapter(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myandothercheck_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).UserName);
        holder.count.setText(list.get(position).Count);
        // The listener is set again on every bind and replaces the one from the row's previous
        // position, so a recycled view reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClick.clickItem(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets the RecyclerView lay out before data arrives without binding any
        // row.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    public void setData(List<UserLBean> list) {
        this.list = list;
        // Rebinds all rows, since the adapter has no way to tell which entries of the new list
        // differ from the old one.
        notifyDataSetChanged();
    }

    public interface ItemClick {
        void clickItem(UserLBean bean);
    }
}
