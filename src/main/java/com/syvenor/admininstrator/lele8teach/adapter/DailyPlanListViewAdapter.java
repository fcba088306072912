/*
 * Shows daily plans in a list, one row per page-list entry, with the plan's date, weekday, elapsed
 * time with its unit, class name and creator. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag, so child views are looked up only when a row is first inflated.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.DayPlanEntity;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;

/**
 * 功能：Listview的适配器
 * 包名com.psm.admininstrator.lele8teach.adapter
 * @文件名：DailyPlanListViewAdapter.java
 */
public class DailyPlanListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Entries backing the rows; null gives zero rows, but getItem and getView read it without a
     * null check, so they need it set.
     */
    private ArrayList<DayPlanEntity.PageList> pageLists;


    public DailyPlanListViewAdapter(Context context, ArrayList<DayPlanEntity.PageList> pageLists) {
        mContext = context;
        this.pageLists = pageLists;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return pageLists == null?0:pageLists.size();
    }

    public Object getItem(int position) {
        return pageLists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            //新布局
            convertView = mInflater.inflate(R.layout.dailyplanning_listview_item, null);

            holder.createTime = (TextView) convertView.findViewById(R.id.createtime_tv);
            holder.weekDay = (TextView) convertView.findViewById(R.id.week_tv);
            holder.dateNum = (TextView) convertView.findViewById(R.id.date_num_tv);
            holder.hourOrDay = (TextView) convertView.findViewById(R.id.hourOrDay);
            holder.className = (TextView) convertView.findViewById(R.id.class_name_tv);
            holder.createPersonName = (TextView) convertView.findViewById(R.id.teacher_name_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the part before the first space is shown, so a plan date "A B" displays "A"; a
        // value with no space is shown whole.
        String[] newCreateTimes = pageLists.get(position).getPlanDate().split(" ");

        // The first character of the time difference marks its unit and the rest is the number:
        // "h5" shows 5 with the hours label, and any other lead such as "d3" shows 3 with the days
        // label. The string must hold at least one character, since substring(1) throws on an
        // empty one.
        String daynum = pageLists.get(position).getTimeDiff();
        String newDatNum = daynum.substring(1);

        if(daynum.substring(0,1).equals("h")){
            holder.hourOrDay.setText("小时");
        }else{
            holder.hourOrDay.setText("天");
        }
        holder.createTime.setText(newCreateTimes[0]);
        holder.weekDay.setText(pageLists.get(position).getWeekDayName());
        holder.dateNum.setText(newDatNum);
        holder.className.setText(pageLists.get(position).getClassName());
        holder.createPersonName.setText(pageLists.get(position).getCreatePersonName());


        return convertView;
    }

    public class ViewHolder {
        CircleImageView headImg;
        TextView createTime;
        TextView weekDay;
        TextView dateNum;
        TextView hourOrDay;
        TextView className;
        TextView createPersonName;
    }

}
