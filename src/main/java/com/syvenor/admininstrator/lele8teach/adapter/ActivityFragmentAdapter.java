/*
 * Shows theme activities in a list, one recycled row per entry with a title, elapsed time, class
 * name, creator name and an optional check box. setData swaps in a new list and addData appends to
 * the current one, and both redraw the list. getCount treats a null list as empty. Rows keep their
 * child views in a ViewHolder stored in the row's tag, so findViewById runs only when a row is
 * first inflated.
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
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityEntity;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;

public class ActivityFragmentAdapter extends BaseAdapter {

    private Context mContext;
    public ArrayList<ThemeActivityEntity.ThemeList> themeLists;
    private LayoutInflater mInflater;
    /**
     * Can only make check boxes visible; when false the layout's own visibility is left unchanged.
     */
    private boolean showCheckBox = false;

    public ActivityFragmentAdapter(Context mContext, ArrayList<ThemeActivityEntity.ThemeList> themeLists) {
        this.mContext = mContext;
        this.themeLists = themeLists;
        mInflater = LayoutInflater.from(mContext);
    }

    public ActivityFragmentAdapter(Context context, ArrayList<ThemeActivityEntity.ThemeList> themeLists, boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        this.mContext = context;
        this.themeLists = themeLists;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show on the next redraw.
     */
    public void setData(ArrayList<ThemeActivityEntity.ThemeList> themeLists) {
        this.themeLists = themeLists;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object set by the constructor or setData, so that caller's list grows
     * too; a list must already be set.
     */
    public void addData(ArrayList<ThemeActivityEntity.ThemeList> themeLists) {
        this.themeLists.addAll(themeLists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themeLists == null ? 0 : themeLists.size();
    }

    @Override
    public Object getItem(int position) {
        return themeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.coursedesignfragment_listview_item, null);
            holder.headImg = (CircleImageView) convertView.findViewById(R.id.course_design_item_headimg);
            holder.titleTv = (TextView) convertView.findViewById(R.id.course_design_item_title_tv);
            holder.createNum = (TextView) convertView.findViewById(R.id.date_tv);
            holder.hourOrDay = (TextView) convertView.findViewById(R.id.hourOrDay);
            holder.className = (TextView) convertView.findViewById(R.id.classname_tv);
            holder.teacherName = (TextView) convertView.findViewById(R.id.personName_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.coursedesignfragment_listview_item_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getTimeDiff holds a one-letter unit followed by the number, e.g. "h3" shows 3 with 小时
        // (hours) and "d2" shows 2 with 天 (days). Any other prefix leaves the unit text a recycled
        // row already had, and an empty string makes substring throw.
        String str = themeLists.get(position).getTimeDiff();
        String newTimeNum = str.substring(1, str.length());
        String newHourOrDay = str.substring(0, 1);
        if (newHourOrDay.equals("h")) {
            holder.hourOrDay.setText("小时");
        } else if (newHourOrDay.equals("d")) {
            holder.hourOrDay.setText("天");
        }
        holder.headImg.setImageResource(R.mipmap.erji_icon);
        // Visibility is set here but never set back, so the flag applies to all rows of one
        // adapter instance.
        if (showCheckBox){
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.titleTv.setText(themeLists.get(position).getThemeATitle());
        holder.createNum.setText(newTimeNum);
        holder.teacherName.setText(themeLists.get(position).getCreaterPName());
        holder.className.setText(themeLists.get(position).getClassName());
        return convertView;

    }

    /**
     * Caches one row's child views; headImg always gets the same icon and checkBox only changes
     * visibility.
     */
    public class ViewHolder {
        CircleImageView headImg;
        TextView titleTv;
        TextView createNum;
        TextView hourOrDay;
        TextView className;
        TextView teacherName;
        CheckBox checkBox;
    }


}
