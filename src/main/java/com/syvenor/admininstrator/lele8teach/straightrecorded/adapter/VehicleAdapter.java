/*
 * Binds live and on-demand recording records to list rows: each row shows a cover image loaded
 * with Glide, a title, a date and time span, and a state label worked out from the record's start
 * and end time against the current minute. The delete and bianji icons appear only for records
 * whose user code matches RoleJudgeTools.mUserCode, compared ignoring case. Every clickable view
 * in a row carries its adapter position as a tag. The adapter itself is the click listener, and it
 * turns each click into one OnRecyclerViewItemClickListener callback with a ViewName. The
 * liveOrVideo string decides whether the state label is shown.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.WatchLiveListBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 直播数据适配器
 */
public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ViewHolder> implements View.OnClickListener {
    private final Context context;
    private final List<WatchLiveListBean.RecordLBean> datas;
    /**
     * Compared with "True" ignoring case in onBindViewHolder; any other value, including null,
     * hides the state label.
     */
    private String liveOrVideo;

    public VehicleAdapter(Context context, List<WatchLiveListBean.RecordLBean> datas, String liveOrVideo) {
        // Reverses the caller's list in place and then keeps a reference to it, so the caller sees
        // the new order and later clearData or addData calls act on that same list.
        Collections.reverse(datas);
        this.context = context;
        this.datas = datas;
        this.liveOrVideo = liveOrVideo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_smartserice_pager, null);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The positions stored as tags here are what onClick reads back, so a click reports the
        // position from the most recent bind.
        holder.itemView.setTag(position);
        holder.delect.setTag(position);
        holder.bianji.setTag(position);
        WatchLiveListBean.RecordLBean recordLBean = datas.get(position);
        if (RoleJudgeTools.mUserCode.equalsIgnoreCase(recordLBean.getUserCode())) {
            holder.delect.setVisibility(View.VISIBLE);
            holder.bianji.setVisibility(View.VISIBLE);
        } else {
            holder.delect.setVisibility(View.GONE);
            holder.bianji.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(recordLBean.getCoverImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)       // 设置硬盘缓存
                .placeholder(R.drawable.save_mbn)               // 默认加载图片
                .error(R.drawable.save_mbn)                     // 设置错误图片
                .into(holder.iv_icon);
        holder.see_title.setText(recordLBean.getTitle());
        holder.video_time.setText(recordLBean.getRecordDate() + "\n" + recordLBean.getStartTime() + "-" + recordLBean.getEndTime());
        //根据起止时间判断直播状态
        String starttime = recordLBean.getRecordDate().replaceAll("\\.", "\\-") + " " + recordLBean.getStartTime();
        String endtime = recordLBean.getRecordDate().replaceAll("\\.", "\\-") + " " + recordLBean.getEndTime();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatting the current time and then parsing it drops the seconds, so all three values
        // are compared at minute precision.
        String curtime = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));
        try {
            Date beginTime = sDateFormat.parse(starttime);
            Date endTime = sDateFormat.parse(endtime);
            Date curTime = sDateFormat.parse(curtime);
            // Both bounds are strict: with start 09:00 and end 10:00, a current time of 09:00 or
            // 10:00 shows 已结束, while 09:30 shows 直播中. If a time fails to parse, the label keeps
            // whatever an earlier bind set.
            if (curTime.getTime() > beginTime.getTime() && curTime.getTime() < endTime.getTime()) {
                holder.see_state.setText(Html.fromHtml("<font color=\"#ff0000\">直播中</font>"));
            } else {
                holder.see_state.setText("已结束");
            }
        } catch (ParseException e) {
            e.getMessage();
        }

        //直播时段为直播
        if ("True".equalsIgnoreCase(liveOrVideo)) {
            holder.video.setText("直播时间");
        } else {
            // In on-demand mode the state text set above is hidden.
            holder.see_state.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 清除所有的数据
     */
    public void clearData() {
        int size = datas.size();
        datas.clear();
        // The size is read before clear so that the removed range covers every row that was shown.
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 添加数据
     */
    public void addData(int position, List<WatchLiveListBean.RecordLBean> data) {
        // Null or empty input changes nothing and sends no notification.
        if (data != null && data.size() > 0) {
            datas.addAll(position, data);
            notifyItemRangeChanged(position, datas.size());
        }
    }


    /**
     * 返回数据个数
     */
    public int getDataCount() {
        return datas.size();
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //定义一个点击回调接口，由外界引用者调用覆写全部点击事件
    public interface OnRecyclerViewItemClickListener {
        void onClick(View view, ViewName viewName, int position);
    }

    public enum ViewName {
        ITEM, DELECT, BIANJI
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon, delect, bianji;
        private TextView see_title, video_time, see_state, video;

        public ViewHolder(View itemView) {
            super(itemView);
            this.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.see_title = (TextView) itemView.findViewById(R.id.see_title);
            this.video_time = (TextView) itemView.findViewById(R.id.video_time);
            this.video = (TextView) itemView.findViewById(R.id.video);
            this.see_state = (TextView) itemView.findViewById(R.id.see_state);
            this.delect = (ImageView) itemView.findViewById(R.id.delect);
            this.bianji = (ImageView) itemView.findViewById(R.id.bianji);
            itemView.setOnClickListener(VehicleAdapter.this);
            delect.setOnClickListener(VehicleAdapter.this);
            bianji.setOnClickListener(VehicleAdapter.this);
        }
    }

    //传递点击事件接口
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder. The view id picks the ViewName, and the row itself
        // or any other id falls through to ITEM. With no listener set, the click is dropped.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.delect:
                    mOnItemClickListener.onClick(v, ViewName.DELECT, position);
                    break;
                case R.id.bianji:
                    mOnItemClickListener.onClick(v, ViewName.BIANJI, position);
                    break;
                default:
                    mOnItemClickListener.onClick(v, ViewName.ITEM, position);
                    break;
            }
        }
    }
}
