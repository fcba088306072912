/*
 * RecyclerView adapter over ContentLBean rows, each shown in the item_plus layout as text on the
 * left and score on the right. setData swaps the list and rebinds every row, and each tap is
 * reported by its position to the ItemClick given at construction.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.response.bean.ContentLBean;

import java.util.List;

/**
 * 描述:  巡检预览中检查内容和评分的适配器，点击一行选择该内容的分数
 */
public class CheckPreviewAdapter extends RecyclerView.Adapter<CheckPreviewAdapter.ViewHolder> {

    /**
     * Null until setData runs, and getItemCount treats null as no rows.
     */
    private List<ContentLBean> list;
    private ItemClick mItemClick;

    public CheckPreviewAdapter(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plus, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ContentLBean bean = list.get(position);
        // Shows Content, falling back to Contents when Content is null.
        holder.left.setText(bean.Content != null ? bean.Content : bean.Contents);
        holder.right.setText(bean.Score);
        // Each bind sets a fresh listener, replacing the one from whichever row the holder showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time; setData's full refresh rebinds
                // every row, so positions match the new list.
                mItemClick.clickItem(position);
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

    public void setData(List<ContentLBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * clickItem receives the position of the tapped row.
     */
    public interface ItemClick {
        void clickItem(int pos);
    }
}
