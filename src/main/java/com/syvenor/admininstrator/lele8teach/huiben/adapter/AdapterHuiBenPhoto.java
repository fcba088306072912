/*
 * Shows one grid cell per image URI in uriList, labelled with its 1-based page number and loaded
 * through the Universal Image Loader singleton. Each cell wires three taps, on the image, the
 * delete icon and the update text, to optional listeners set by the hosting page, each receiving
 * the cell's position.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnDelGridViewItemListener;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnPhotoClickListener;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnUpdatePhotoListener;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.onGetItemViewListener;

import java.util.ArrayList;

/**
 * 新建/编辑绘本时选择的绘本页图片，每张一格，按顺序为第几页.
 * 点击图片先回调 onClickPhoto 再回调 getItemView（页面据此打开大图）；“删除”和“更换”回调对应的监听.
 */
public class AdapterHuiBenPhoto extends BaseAdapter {

    private Activity context;
    /**
     * Held by reference, so the page can edit this list and then refresh the adapter; getCount
     * reads its current size.
     */
    private ArrayList<String> uriList;
    private ArrayList<String> idList;
    /**
     * All four listeners are optional: any left null makes its tap do nothing.
     */
    private OnDelGridViewItemListener onDelGridViewItemListener;
    private OnUpdatePhotoListener onUpdatePhotoListener;
    private OnPhotoClickListener onPhotoClickListener;
    private onGetItemViewListener onGetItemViewListener;

    public AdapterHuiBenPhoto(Activity context, ArrayList<String> uriList, ArrayList<String> idList) {
        this.context = context;
        this.uriList = uriList;
        this.idList = idList;
    }

    public void setOnDelGridViewItemListener(OnDelGridViewItemListener onDelGridViewItemListener) {
        this.onDelGridViewItemListener = onDelGridViewItemListener;
    }

    public void setOnUpdatePhotoListener(OnUpdatePhotoListener onUpdatePhotoListener) {
        this.onUpdatePhotoListener = onUpdatePhotoListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnGetItemViewListener(onGetItemViewListener onGetItemViewListener) {
        this.onGetItemViewListener = onGetItemViewListener;
    }

    @Override
    public int getCount() {
        return uriList.size();
    }

    @Override
    public Object getItem(int position) {
        return uriList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_huiben_photo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Page numbers follow grid order: position 0 is 第1页, so removing a page renumbers every
        // later one on the next refresh.
        viewHolder.tvPageNo.setText("第" + (position + 1) + "页");
        DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
        ImageLoader.getInstance().displayImage(uriList.get(position), viewHolder.ivPhoto, options);

        // New listeners on every bind replace those from the view's previous position, so a
        // recycled cell reports its current position.
        viewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhotoClickListener != null) {
                    // The photo listener runs first, then getItemView gets the tapped ImageView
                    // itself, so both act on the same tap in that order.
                    onPhotoClickListener.onClickPhoto(position);
                }
                if (onGetItemViewListener != null) {
                    // The cast holds because this listener is attached only to ivPhoto, which is
                    // an ImageView.
                    onGetItemViewListener.getItemView((ImageView) v);
                }
            }
        });
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelGridViewItemListener != null) {
                    // Only reports the position from this bind; the adapter removes nothing
                    // itself, so the listener must update uriList and refresh.
                    onDelGridViewItemListener.delItem(position);
                }
            }
        });
        viewHolder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpdatePhotoListener != null) {
                    // Only reports the position; swapping the image in uriList is left to the
                    // listener.
                    onUpdatePhotoListener.updatePhoto(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_page_no)
        TextView tvPageNo;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.tv_update)
        TextView tvUpdate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
