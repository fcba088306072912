/*
 * Shows one row per ScoreMainLBean, with UserName on the left and Times on the right, and reports
 * taps to ItemCLick. Rows come from setData, which keeps the caller's list by reference and
 * refreshes all rows.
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
import com.syvenor.admininstrator.lele8teach.response.bean.ScoreMainLBean;

import java.util.List;

/**
 * 描述:  表现加分统计中的适配器
 */

public class PlusAdapter extends RecyclerView.Adapter<PlusAdapter.ViewHolder>{

    /**
     * Null before setData, in which case getItemCount reports no rows.
     */
    private List<ScoreMainLBean> list;
    private ItemCLick mItemCLick;
    
    public PlusAdapter(ItemCLick itemCLick) {
        mItemCLick = itemCLick;
    }
    
    @Override
    public PlusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlusAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plus, parent, false));
    }

    @Override
    public void onBindViewHolder(PlusAdapter.ViewHolder holder, final int position) {
        holder.left.setText(list.get(position).UserName);
        holder.right.setText(list.get(position).Times);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the bean at the position captured when this row was bound.
                mItemCLick.click(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_left)
        TextView left;
        @BindView(R.id.tv_right)
        TextView right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null empties the adapter.
     */
    public void setData(List<ScoreMainLBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface ItemCLick {
        void click(ScoreMainLBean mainLBean);
    }
}
