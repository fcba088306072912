/*
 * Binds score-detail entries to RecyclerView rows showing service name, score and date. Each row's
 * views are created once in onCreateViewHolder and refilled in onBindViewHolder. A null list
 * reports zero items.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.ScoreDetailBean;

import java.util.List;

/**
 * 积分明细：每行服务名称、积分和日期（Accumulate/GetList2）。
 */
public class RecycleviewAdapter extends RecyclerView.Adapter<RecycleviewAdapter.MyViewHolder> {

    private Context context;
    private List<ScoreDetailBean.ItemListBean> mDatas;

    public RecycleviewAdapter(Context context, List<ScoreDetailBean.ItemListBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the item layout's parameters apply;
        // RecyclerView attaches the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_score_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind sets all three fields, so a reused holder shows no stale text.
        ScoreDetailBean.ItemListBean item = mDatas.get(position);
        holder.name.setText(item.getServiceName());
        holder.score.setText(item.getAccumulate());
        holder.date.setText(item.getBillDate());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the three text views once, when the row is created, so binding only has to set
     * text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, score, date;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_score_name);
            score = (TextView) view.findViewById(R.id.tv_score_value);
            date = (TextView) view.findViewById(R.id.tv_score_date);
        }
    }
}
