/*
 * Shows each course type's name from KeChengBean.TypeBListBean in an item_homet row of a
 * RecyclerView. Clicks on a row go through its ViewHolder to the MyItemClickListener that was set
 * when that holder was created.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.KeChengBean;

import java.util.List;

public class KeCheng_RecyAdapter extends RecyclerView.Adapter<KeCheng_RecyAdapter.MyViewHolder>{
    private Context context;
    private List<KeChengBean.TypeBListBean> mDatas;
    //=====Item的单击事件:回调接口=====================//
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Read when each holder is created, so setOnItemClickListener must be called before rows are
     * created. Holders made earlier keep the listener they were given, which may be null.
     */
    private MyItemClickListener mItemClickListener;
    //=====构造函数========================//
    public KeCheng_RecyAdapter(Context context, List<KeChengBean.TypeBListBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }
    //自定义ViewHolder类
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView question_textY2;
        private MyItemClickListener mListener;

        public MyViewHolder(View view, MyItemClickListener listener) {
            super(view);
            question_textY2 = (TextView) view.findViewById(R.id.question_textY2);
            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row created with no listener ignores clicks.
            if (mListener != null) {
                // getPosition gives the row's position at the time of the click.
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    //=====Item的单击事件:设置点击回调===============//
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    //	重写onCreateViewHolder方法，返回一个自定义的ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_homet,parent,false);
        MyViewHolder vh = new MyViewHolder(itemView, mItemClickListener);
        return vh;
    }

    //	重写onBindViewHolder方法，更新ViewHolder中的内容
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding only sets the name; the click wiring stays with the holder.
        holder.question_textY2.setText(mDatas.get(position).getTypeBName());
    }
    //	重写getItemCount方法，返回item个数
    @Override
    public int getItemCount() {
        // mDatas must not be null, since its size is read directly.
        return mDatas.size();
    }



}
