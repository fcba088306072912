/*
 * RecyclerView adapter that shows one child name per row from the given list and passes row taps
 * to an optional click listener. The listener is handed to each view holder when the holder is
 * created, so setOnItemClickListener must be called before rows are created for them to report
 * taps.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.Class_Child;

import java.util.List;

public class C_Ch_RecyAdapter extends RecyclerView.Adapter<C_Ch_RecyAdapter.MyViewHolder> {

    private Context context;

    private MyItemClickListener mItemClickListener;

    private List<Class_Child.ChildListBean> mDatas;


    /**
     * Keeps the caller's list; getItemCount calls size() on it, so it must not be null.
     */
    public C_Ch_RecyAdapter(Context context, List<Class_Child.ChildListBean> mDatas){
        this.context=context;
        this.mDatas=mDatas;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false, RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_homet,parent,false);
        MyViewHolder vh = new MyViewHolder(itemView,mItemClickListener);
        return vh;

    }

    /**
     * Holders created before this call keep the listener they were given, which may be null.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static interface MyItemClickListener {
        public void onItemClick(View view,int position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,int position) {
        holder.question_textY2.setText(mDatas.get(position).getChildName());

    }

    @Override
    public int getItemCount() {

        return mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView question_textY2;
        private MyItemClickListener mListener;

        public MyViewHolder(View view,MyItemClickListener listener) {
            super(view);

            question_textY2=(TextView)view.findViewById(R.id.question_textY2);


            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the tap happens, not captured at bind time; with no
                // listener the tap is ignored.
                mListener.onItemClick(v, getPosition());
            }
        }

    }


}
