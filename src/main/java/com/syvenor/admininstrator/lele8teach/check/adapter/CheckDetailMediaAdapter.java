/*
 * Shows a horizontal strip of media URLs. Entries ending in .mp4 get a frame thumbnail and a video
 * marker, and every other entry is loaded as an image through Glide. The adapter works on its own
 * ArrayList copy of the URLs, which addMediaItem and removeMediaItem change before refreshing all
 * rows. A tap on a row passes its URL to OnAdapterListener. When deletion is enabled, the delete
 * icon removes that row and reports empty once nothing is left.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.Dp2PxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:  检查详情的图片适配器
 */

public class CheckDetailMediaAdapter extends RecyclerView.Adapter<CheckDetailMediaAdapter.ViewHolder> {
    private Context mContext;
    private OnAdapterListener mOnAdapterListener;
    /**
     * Removals work even when the caller passed a fixed-size list such as Arrays.asList, because
     * this is a separate ArrayList; getData exposes this same list.
     */
    private List<String> list;
    private boolean isShowDel;

    public CheckDetailMediaAdapter(Context mContext, OnAdapterListener mOnAdapterListener, List<String> list) {
        this.mContext = mContext;
        this.mOnAdapterListener = mOnAdapterListener;
        // Later add and remove calls leave the caller's list untouched; the argument must not be
        // null, because addAll throws on null.
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    public CheckDetailMediaAdapter(Context mContext, OnAdapterListener mOnAdapterListener, List<String> list, boolean isShowDel) {
        this.mContext = mContext;
        this.mOnAdapterListener = mOnAdapterListener;
        this.list = new ArrayList<>();
        this.list.addAll(list);
        this.isShowDel = isShowDel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkmedia, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //判断是不是视频
        if (list.get(position).endsWith(".mp4")){
            // The test is case-sensitive: "clip.mp4" takes this branch while "clip.MP4" goes to
            // Glide; the thumbnail box is 90 by 74 dp, converted to pixels by Dp2PxUtils.dip2px.
            holder.content.setImageBitmap(createVideoThumbnail(list.get(position), Dp2PxUtils.dip2px(mContext,90), Dp2PxUtils.dip2px(mContext,74)));
            // Both branches set the marker's visibility because a recycled holder keeps whatever
            // its previous row left.
            holder.video.setVisibility(View.VISIBLE);
            // position is captured at bind time; each data change calls notifyDataSetChanged,
            // which rebinds rows so the captured value follows the list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAdapterListener.clickItem(list.get(position));
                }
            });
        }else{
            Glide.with(mContext).load(list.get(position)).centerCrop().into(holder.content);
            holder.video.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAdapterListener.clickItem(list.get(position));
                }
            });
        }

        // Delete visibility is reset on every bind for the same recycling reason.
        if (isShowDel){
            holder.del.setVisibility(View.VISIBLE);
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeMediaItem(position);
                }
            });
        }else{
            holder.del.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null when the source cannot be opened or decoded, since those runtime exceptions are
     * swallowed.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MICRO_KIND;
        try {
            // From API 14 the overload with an empty header map is used; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        // When the kind check passes and a frame exists, extractThumbnail center-crops and scales
        // it to width by height; OPTIONS_RECYCLE_INPUT recycles the full frame, so only the
        // returned bitmap is usable.
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    public void addMediaItem(String url) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(url);
        notifyDataSetChanged();
    }

    public List<String> getData(){
        return list;
    }

    /**
     * Positions at or past the end are ignored, but a negative one makes ArrayList.remove throw.
     * empty() fires whenever the list ends up empty: removing index 0 from a one-item list calls
     * empty() and then refreshes.
     */
    public void removeMediaItem(int position) {
        if (list == null) return;
        if (position < list.size()) {
            list.remove(position);
        }

        if (list.size() == 0) {
            mOnAdapterListener.empty();
        }

        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content)
        ImageView content;
        @BindView(R.id.iv_del)
        ImageView del;
        @BindView(R.id.iv_video)
        ImageView video;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * empty is called by removeMediaItem once no URLs remain.
     */
    public interface OnAdapterListener {
        void clickItem(String url);

        void empty();
    }
}
