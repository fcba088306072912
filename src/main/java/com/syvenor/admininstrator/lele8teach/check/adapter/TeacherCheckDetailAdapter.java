/*
 * Shows a teacher's check items as a two-column table under a header row. Position 0 uses the
 * header layout with fixed column titles. Each later position n shows ItemName and Count of list
 * entry n - 1 with a flag icon, and a tap passes that bean to ItemClick. setData replaces the list
 * and refreshes everything.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.response.bean.ItemLBean;

import java.util.List;

/**
 * 描述:  老师身份下的检查
 */

public class TeacherCheckDetailAdapter extends RecyclerView.Adapter<TeacherCheckDetailAdapter.ViewHolder> {

    private Context mContext;
    private List<ItemLBean> list;
    private ItemClick mItemClick;
    
    public TeacherCheckDetailAdapter(Context context, ItemClick itemCLick) {
        this.mContext = context;
        this.mItemClick = itemCLick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder class serves both view types, since both layouts provide tv_left and
        // tv_right.
        return viewType == 0 ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_check_detail, parent, false)) : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_check_detail_nomal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position == 0) {
            holder.left.setText("检查项目");
            holder.right.setText("检查次数");
            // The header holder gets no listener, so it ignores taps.
            holder.itemView.setOnClickListener(null);
        } else {
            // Only normal rows get the flag; because header and normal rows have separate view
            // types, a flagged holder is never reused as the header.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.childteach_small_flag);
            holder.left.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // With two items there are three rows, and row 2 shows list entry 1.
            holder.left.setText(list.get(position - 1).ItemName);
            holder.right.setText(list.get(position - 1).Count);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClick.itemClick(list.get(position - 1));
                }
            });
        }
    }

    //传值
    public void setData(List<ItemLBean> itemLBeanList) {
        this.list = itemLBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the header appears only after setData.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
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

    public interface ItemClick {
        void itemClick(ItemLBean itemLBean);
    }
}
