/*
 * Shows one row per title, with an icon taken by index from a parallel list of drawable resource
 * ids. The title list alone sets the row count, so the icon list may be shorter or null.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;

/**
 * 特色教育列表：每行一个图标和名称。
 */
public class SpecialEducationListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> titles;
    private ArrayList<Integer> imgSrc;

    public SpecialEducationListViewAdapter(Context mContext, ArrayList<String> titles, ArrayList<Integer> imgSrc) {
        this.mContext = mContext;
        this.titles = titles;
        this.imgSrc = imgSrc;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.special_education_listview_item, null);
        }
        ((TextView) convertView.findViewById(R.id.special_education_item_tv)).setText(titles.get(position));
        // The bounds check lets titles outnumber icons. With three titles and two ids, the third
        // row gets its text but no setImageResource call, so it keeps whatever image the layout or
        // a recycled row already holds.
        if (imgSrc != null && position < imgSrc.size()) {
            ((ImageView) convertView.findViewById(R.id.special_education_item_img)).setImageResource(imgSrc.get(position));
        }
        return convertView;
    }
}
