/*
 * Shows one row per date string, and each row's holder also keeps a MyListView that this adapter
 * does not fill. The constructor builds tits from two fixed lists of book titles, tie1 with two
 * entries and tie2 with four, which are kept as fields. Rows are recycled through a ViewHolder
 * held in the view tag.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class TaListFragmentListViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> dates;
    private LayoutInflater mInflater;
    ArrayList<ArrayList<String>> tits;
    ArrayList<String> tie1;
    ArrayList<String> tie2;

    /**
     * dates may be null, in which case getCount reports zero rows.
     */
    public TaListFragmentListViewAdapter(Context context, ArrayList<String> dates) {
        mContext = context;
        this.dates = dates;
        mInflater = LayoutInflater.from(context);
        tits = new ArrayList<ArrayList<String>>();
        tie1 = new ArrayList<String>();
        tie2 = new ArrayList<String>();
        tie1.add("弗朗西斯");
        tie1.add("小象巴巴");

        // The list created two lines above is replaced here, so tits ends up holding this new
        // list.
        tie2 = new ArrayList<String>();
        tie2.add("纸袋公主");
        tie2.add("弗朗西斯");
        tie2.add("小象巴巴");
        tie2.add("纸袋公主");

        // tits holds references, so later changes to tie1 or tie2 are visible through tits.
        tits.add(tie1);
        tits.add(tie2);
    }

    @Override
    public int getCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.talist_layout_listview_item, null);
            holder.dateTv = (TextView) convertView.findViewById(R.id.talist_layout_listview_item_date_tv);
            // The nested list view is found once per inflated row and cached for any caller that
            // reads the holder.
            holder.myListView = (MyListView) convertView.findViewById(R.id.talist_layout_child_listview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the date is bound on each call; the nested list keeps whatever adapter and contents
        // it had before.
        holder.dateTv.setText(dates.get(position));

        return convertView;
    }

    public class ViewHolder {
        TextView dateTv;
        MyListView myListView;
    }
}
