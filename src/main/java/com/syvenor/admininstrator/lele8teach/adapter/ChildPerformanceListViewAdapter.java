/*
 * Adapter that turns a list of title strings into rows, each showing a circular image and a text.
 * Rows are recycled through a ViewHolder stored as the view's tag. A flag passed at construction
 * decides whether each row's image gets a fixed background.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;

public class ChildPerformanceListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<String> title;
    /**
     * When true, getView gives every row's image the line_5_item_icon background. When false, that
     * background is never touched.
     */
    private boolean mNoEdit = false;
    public ChildPerformanceListViewAdapter(Context mContext , ArrayList<String> title, boolean noEdit) {
        this.title = title;
        mNoEdit = noEdit;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The title list must not be null, because size() is called on it directly. An empty list
        // gives zero rows.
        return title.size() == 0 ? 0 :title.size();
    }

    @Override
    public Object getItem(int position) {
        return title.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        if (null == convertView) {
            hodler = new ViewHolder();
            convertView = mInflater.inflate(R.layout.childperformance_listview_item, null);
            hodler.img = (CircleImageView) convertView.findViewById(R.id.child_performance_listview_item_img);
            hodler.mTv = (TextView) convertView.findViewById(R.id.child_performance_listview_item_tv);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups in the else branch.
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }
        hodler.mTv.setText(title.get(position));
        if (mNoEdit) {//不可编辑
            hodler.img.setBackgroundResource(R.mipmap.line_5_item_icon);
        }
        return convertView;
    }

    public class ViewHolder {
            CircleImageView img;
            TextView mTv;
    }
}
