/*
 * Shows a list of strings, one per row, and highlights at most one row: the row whose position
 * equals selectItem gets the accent color, and all others get a transparent background.
 * setSelectItem only stores the index and does not refresh the list. A new highlight therefore
 * appears only when rows are bound again.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.List;

public class TestAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> allth;

    public TestAdapter(Context mContext, List<String> allth) {
        this.mContext = mContext;
        this.allth = allth;

    }

    @Override
    public int getCount() {
        return allth != null ? allth.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allth.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.registrationcompleted_fragment_tow_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.oneitem_tew1 = (TextView) convertView.findViewById(R.id.tv_class);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.oneitem_tew1.setText(allth.get(position));
        // Both branches set a background so that a recycled row does not keep an old highlight;
        // with selectItem 2, row 2 turns accent while a view reused from row 2 for row 5 turns
        // transparent.
        if (position == selectItem) {
            viewHolder.oneitem_tew1.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            viewHolder.oneitem_tew1.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
    /**
     * -1 matches no position, so no row is highlighted until a real index is set; any other
     * out-of-range value behaves the same.
     */
    private int selectItem = -1;

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
    public class ViewHolder {
         TextView oneitem_tew1;
    }
}
