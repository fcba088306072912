/*
 * Shows class names in a RecyclerView, one text row each, and forwards row clicks to an optional
 * listener together with the clicked position. The listener is handed to each holder when that
 * holder is created, so it must be set before holders are built to reach them.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.Growth_ClassNamebean;

import java.util.List;

public class Growth_Class_RecyAdapter extends RecyclerView.Adapter<Growth_Class_RecyAdapter.MyViewHolder> {
    private Context context;
    private List<Growth_ClassNamebean>   mDatas;

    /**
     * Read only in onCreateViewHolder; changing it later does not update holders already made.
     */
    private MyItemClickListener mItemClickListener;

    public Growth_Class_RecyAdapter(Context context, List<Growth_ClassNamebean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_homet, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView,mItemClickListener);
        return vh;
    }
    // 提供set方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.question_textY2.setText(mDatas.get(position).getClassName());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public  interface MyItemClickListener {
        public void onItemClick(View view , int postion);
    }
     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView question_textY2;
        private MyItemClickListener mListener;
        public MyViewHolder(View view , MyItemClickListener listener) {
            super(view);
            question_textY2 = (TextView) view.findViewById(R.id.question_textY2);

            this.mListener = listener;
            view.setOnClickListener(this);
        }

       @Override
       public void onClick(View view) {
           if(mListener != null){
            // getPosition gives the holder's position at click time; nothing is sent when no
            // listener was given.
            mListener.onItemClick(view,getPosition());
        }
       }
   }


}
