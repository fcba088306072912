/*
 * Pages through a picture book with one freshly inflated view per page, showing the page image and
 * a page label. The image list alone sets the page count. The voice and page-number lists are read
 * only at indexes they actually have, so either may be shorter or empty.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;

import java.util.ArrayList;

/**
 * 绘本逐页翻看：每页显示该页图片和页码，已有录音的页在页码后标出“已录音”.
 * 录音列表可能比图片列表短（尚未录音的绘本为空）.
 */
public class PageAdapterHuiBenPage extends PagerAdapter {

    private ArrayList<String> imageUrlList;
    private ArrayList<String> voiceUrlList;
    private ArrayList<String> pageNoList;

    public PageAdapterHuiBenPage(ArrayList<String> imageUrlList, ArrayList<String> voiceUrlList, ArrayList<String> pageNoList) {
        this.imageUrlList = imageUrlList;
        this.voiceUrlList = voiceUrlList;
        this.pageNoList = pageNoList;
    }

    @Override
    public int getCount() {
        return imageUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_huiben_page, null);
        ImageView ivPage = (ImageView) view.findViewById(R.id.iv_page);
        TextView tvPageNo = (TextView) view.findViewById(R.id.tv_page_no);
        // Falls back to position plus one when no page number was given: position 4 with a
        // three-entry pageNoList shows page 5.
        String pageNo = position < pageNoList.size() ? pageNoList.get(position) : "" + (position + 1);
        // A page counts as recorded only if the voice list reaches that index and the entry is
        // non-empty; with an empty voice list no page gets the mark.
        if (position < voiceUrlList.size() && !voiceUrlList.get(position).isEmpty()) {
            tvPageNo.setText("第" + pageNo + "页  已录音");
        } else {
            tvPageNo.setText("第" + pageNo + "页");
        }
        DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
        ImageLoader.getInstance().displayImage(imageUrlList.get(position), ivPage, options);
        // The same view is added and returned, which is what isViewFromObject compares and what
        // destroyItem removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
