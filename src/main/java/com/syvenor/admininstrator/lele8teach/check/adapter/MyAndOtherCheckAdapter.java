/*
 * Lists check items under a fixed header row. Position 0 uses its own layout, and each later
 * position n shows list entry n - 1. setData replaces the list and refreshes, and a tap on a
 * normal row passes its bean to ItemClick.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.response.bean.PhoneStaItemLBean;

import java.util.List;

/**
 * 描述:  学生检查统计中自己和其它项目的适配器
 */

public class MyAndOtherCheckAdapter extends RecyclerView.Adapter {
    private ItemClick mItemClick;
    /**
     * Null until setData, so before then the adapter shows nothing, not even the header.
     */
    private List<PhoneStaItemLBean> list;
    public MyAndOtherCheckAdapter(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout and any other type the normal row.
        return viewType == 0 ? new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myandothercheck_top, parent, false)) : new ViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myandothercheck_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Offset by one for the header: three beans give four rows, and row 2 shows list entry 1.
        if (holder instanceof ViewHoler) {
            ((ViewHoler) holder).name.setText(list.get(position - 1).ItemName);
            ((ViewHoler) holder).count.setText(list.get(position - 1).Count);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClick.clickItem(list.get(position - 1));
                }
            });
        } else {
            // The header gets no listener, so taps on it do nothing.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header whenever a list is set.
        return list == null ? 0 : list.size() + 1;
    }
    static class TopViewHolder extends RecyclerView.ViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }
    static class ViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_count)
        TextView count;

        public ViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface ItemClick {
        void clickItem(PhoneStaItemLBean itemLBean);
    }

    public void setData(List<PhoneStaItemLBean> itemLBeanList) {
        this.list=itemLBeanList;
        notifyDataSetChanged();
    }
}
