/*
 * Binds one picture-book page per row from a PagesBean list: the page number as 第N页 text and the
 * page image loaded by the Universal Image Loader singleton with shared display options. Rows are
 * reused through a ButterKnife ViewHolder kept in the view tag. The title and introduction given
 * to the constructor appear only in the head block of row 0.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenContentBean;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;

import java.util.List;

/**
 * 绘本详情：每页一行，显示页码和该页图片；第一行上方另显示绘本名称和简介.
 */
public class AdapterHuiBenContent extends BaseAdapter {

    private List<HuiBenContentBean.PagesBean> list;
    private String pbTitle;
    private String introduction;
    private Activity context;

    public AdapterHuiBenContent(List<HuiBenContentBean.PagesBean> list, String pbTitle, String introduction, Activity context) {
        this.list = list;
        this.pbTitle = pbTitle;
        this.introduction = introduction;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; an empty list gives zero rows, so the head is then never shown.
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
        // Inflate and bind only when no recycled row exists; otherwise reuse the holder stored in
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_huiben_content, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the head is shown again only on the first row
        if (position == 0) {
            viewHolder.llHead.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(pbTitle);
            viewHolder.tvIntroduction.setText(introduction);
        } else {
            viewHolder.llHead.setVisibility(View.GONE);
        }
        // Uses the page number from the data, not position + 1, so gaps or odd order in the data
        // show as given.
        viewHolder.tvPageNo.setText("第" + list.get(position).getPageNo() + "页");
        DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
        // Called on every bind so a recycled row gets this page's image rather than the one it
        // showed last.
        ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), viewHolder.ivPage, options);
        return convertView;
    }

    /**
     * Holds the five views of one row so the lookups run once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.ll_head)
        LinearLayout llHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_introduction)
        TextView tvIntroduction;
        @BindView(R.id.tv_page_no)
        TextView tvPageNo;
        @BindView(R.id.iv_page)
        ImageView ivPage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
