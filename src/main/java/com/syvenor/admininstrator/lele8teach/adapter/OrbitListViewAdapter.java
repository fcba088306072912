/*
 * Shows a list of strings, one per row, next to a circular image. When the adapter is built with
 * noEdit true, every row's image gets a fixed background resource. Rows are recycled through a
 * ViewHolder stored in the view's tag.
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

public class OrbitListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<String> title;
    private boolean mNoEdit;

    public OrbitListViewAdapter(Context mContext, ArrayList<String> title,boolean noEdit) {
        this.title = title;
        mNoEdit = noEdit;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list gives zero rows.
        return title.size() == 0 ? 0 : title.size();
    }

    @Override
    public Object getItem(int position) {
        return title.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds the string at this position; recycled rows reuse the holder from the tag instead of
     * looking up views again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler ;
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = mInflater.inflate(R.layout.orbit_listview_item, null);
            hodler.img = (CircleImageView) convertView.findViewById(R.id.orbit_listview_item_img);
            hodler.mTv = (TextView) convertView.findViewById(R.id.orbit_listview_item_tv);

            convertView.setTag(hodler);
        }else{
            hodler = (ViewHolder)convertView.getTag();
        }
        hodler.mTv.setText(title.get(position));
        // mNoEdit is fixed for the adapter's lifetime, so every row gets the same background, and
        // recycled rows never need it cleared.
        if(mNoEdit){
            hodler.img.setBackgroundResource(R.mipmap.line_5_item_icon);
        }

        return convertView;
    }

    public class ViewHolder{
        CircleImageView img;
        TextView mTv;
    }

}
