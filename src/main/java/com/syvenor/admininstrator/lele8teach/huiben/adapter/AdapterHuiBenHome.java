/*
 * Binds HuiBenHomeBean.ListBean entries one row per book, showing the title and an image fetched
 * from its URL by the Universal Image Loader singleton with shared options. Inflated rows are
 * reused through a ViewHolder stored in the view tag, so each bind only resets the text and image.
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
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenHomeBean;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;

import java.util.List;

/**
 * 绘本登记：幼儿园登记的绘本列表，每本一行，显示封面和名称.
 */
public class AdapterHuiBenHome extends BaseAdapter {

    private Activity context;
    private List<HuiBenHomeBean.ListBean> list;

    public AdapterHuiBenHome(Activity context, List<HuiBenHomeBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and binds views only for a new row; a recycled one carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_huiben_home, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(list.get(position).getPbTitle());
        DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
        // Set on every bind so a reused row shows this book's cover, not the previous one's.
        ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), viewHolder.ivImg, options);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
