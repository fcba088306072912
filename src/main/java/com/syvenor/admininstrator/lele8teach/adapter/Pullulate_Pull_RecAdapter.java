/*
 * Binds growth-record items to a RecyclerView, one card per item showing theme, category, record
 * time, teacher and HTML content. Each holder receives the click listener when it is created and
 * forwards taps with its position. setOnItemClickListener therefore has to be called before the
 * list creates holders for the listener to reach them. The data list is kept by reference and must
 * not be null.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.Growth_Pullbean;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.List;

/**
 * 成长记录列表适配器
 */
public class Pullulate_Pull_RecAdapter extends RecyclerView.Adapter<Pullulate_Pull_RecAdapter.MyViewHolder> {
    private Context context;
    private MyItemClickListener mItemClickListener;
    private List<Growth_Pullbean.ItemListBean> mDatas;


    public Pullulate_Pull_RecAdapter(Context context, List<Growth_Pullbean.ItemListBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's size parameters are
        // resolved for the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pull, parent, false);
        // The listener current at this moment is copied into the holder, and a later
        // setOnItemClickListener does not reach holders already created.
        MyViewHolder vh = new MyViewHolder(itemView, mItemClickListener);
        return vh;
    }

    /*将监听器传入*/
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Takes effect only for holders created after this call, since each holder keeps the
        // listener it was built with.
        this.mItemClickListener = listener;
    }

    /**
     * 条目点击监听器
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each label gets a Chinese prefix; for example, a title "春游" shows as "活动主题:春游".
        Growth_Pullbean.ItemListBean itemListBean = mDatas.get(position);
        holder.zt.setText("活动主题:" + itemListBean.getGrTitle());
        holder.hdlb.setText("活动类别:" + itemListBean.getTypeBName());
        holder.jlsj.setText("记录时间:" + itemListBean.getGrDate());
        holder.jljs.setText("记录教师:" + itemListBean.getUserNameT());
        // Captured as a final local so the posted task renders the content of this bind.
        final String grContent = itemListBean.getGrContent();
        // Rendering is queued on the view's message queue rather than done inline, with the
        // content passed through ImageUtils.imagUtil first. Tasks posted by successive binds run
        // in order, so the last bind's content ends up shown.
        holder.nr.post(new Runnable() {
                           @Override
                           public void run() {
                               holder.nr.setHtmlFromString(ImageUtils.imagUtil(grContent), false);
                           }
                       }

        );


    }


    @Override
    public int getItemCount() {
        // mDatas must be non-null, or this throws.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView zt, hdlb, jlsj, jljs;
        HtmlTextView nr;
        ImageView delect;
        private MyItemClickListener mListener;

        /**
         * Looks up the child views once and registers the holder itself as the click handler for
         * the whole item view.
         */
        public MyViewHolder(View view, MyItemClickListener listener) {
            super(view);
            zt = (TextView) view.findViewById(R.id.zt);
            hdlb = (TextView) view.findViewById(R.id.hdlb);
            jlsj = (TextView) view.findViewById(R.id.jlsj);
            jljs = (TextView) view.findViewById(R.id.jljs);
            nr = (HtmlTextView) view.findViewById(R.id.nr);
            delect = (ImageView) view.findViewById(R.id.delect);
            this.mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            //响应点击监听
            if (mListener != null) {
                // With no listener set, taps are ignored. The position is taken at tap time, not
                // at bind time.
                mListener.onItemClick(view, getPosition());
            }
        }
    }
}
