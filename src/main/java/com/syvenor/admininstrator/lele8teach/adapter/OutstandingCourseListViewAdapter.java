/*
 * Binds several parallel lists, indexed by the same position, into course rows showing a title, an
 * image resource, a creation time and a creator name. The title list sets the row count, so the
 * image, time and creator lists each need at least as many entries as titles, or binding a row
 * throws IndexOutOfBoundsException. Rows are recycled through a ViewHolder stored in the view's
 * tag.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OutstandingCourseListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<Integer> ImgSrc;
    private ArrayList<String> titles;
    private ArrayList<String> className;
    private ArrayList<String> createTime;
    private ArrayList<String> createPersonName;
    private Context mContext;

    private Map<Integer,Boolean> selected;


    /**
     * Stores the caller's list objects without copying them, so later changes to those lists show
     * after the next redraw; the parameter order differs from the field order, so arguments must
     * follow this signature.
     */
    public OutstandingCourseListViewAdapter(ArrayList<String> className, ArrayList<String> createPersonName, ArrayList<String> createTime,
                                             ArrayList<Integer> imgSrc, Context mContext, ArrayList<String> titles) {
        this.className = className;
        this.createPersonName = createPersonName;
        this.createTime = createTime;
        ImgSrc = imgSrc;
        this.mContext = mContext;
        this.titles = titles;
        mInflater = LayoutInflater.from(mContext);
        selected = new HashMap<>();
    }

    @Override
    public int getCount() {
        // Both branches return the size of the title list, so an empty title list gives zero rows.
        return titles.size() == 0 ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * All lists are read at the same position, so they must stay in step: entry i of each list
     * belongs to row i.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.outstanding_course_listview_item, null);
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.outstanding_course_lsitview_item_headimg);
            holder.createTimeTv = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_createtime_tv);
            holder.classNameTv = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
            holder.titleTV = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
            holder.createPersonName = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTV.setText(titles.get(position));

        // ImgSrc holds drawable resource IDs, one per row, which are set straight onto the
        // circular image.
        holder.circleImageView.setImageResource(ImgSrc.get(position));
        holder.createTimeTv.setText(createTime.get(position));
        holder.createPersonName.setText(createPersonName.get(position));

        return convertView;
    }

    /**
     * Caches a row's views the first time it is inflated, so recycled rows skip the lookups.
     */
    public class ViewHolder {
        CircleImageView circleImageView;
        TextView titleTV;
        TextView createTimeTv;
        TextView classNameTv;
        TextView createPersonName;
        CheckBox mCheckBox;
    }
}
