/*
 * Variant of the course plan adapter with no click handling and no way to change the list after
 * construction. Rows show the title, time value and unit, creator, class and a plan-state icon.
 * Each holder keeps the drawable its icon had when the row was inflated. That drawable is restored
 * for states without their own icon, so a recycled row does not keep another row's state icon.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.List;

public class CourseDesignFragmentAdapter1 extends BaseAdapter {

    private List<CourseDesignReturn.HPageListBean> course;
    private LayoutInflater mInflater;
    private Context mContext;

    public CourseDesignFragmentAdapter1(Context mContext, List<CourseDesignReturn.HPageListBean> course) {
        this.mContext = mContext;
        this.course = course;
        // With a null context no inflater is created, and getView then fails on its first inflate.
        // A context is needed before the list is shown.
        if (mContext!= null){
            mInflater = LayoutInflater.from(mContext);
        }
    }
    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getView still index into it directly.
        return course == null ? 0 : course.size();
    }

    @Override
    public Object getItem(int position) {
        return course.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.coursedesignfragment_listview_item, null);
            holder.headImg = (CircleImageView) convertView.findViewById(R.id.course_design_item_headimg);
            // The drawable is captured right after inflating, before any state icon is set, so it
            // is the layout's own image and stays fixed for the holder's lifetime.
            holder.defaultHeadImg = holder.headImg.getDrawable();
            holder.titleTv = (TextView) convertView.findViewById(R.id.course_design_item_title_tv);
            holder.createNum = (TextView) convertView.findViewById(R.id.date_tv);
            holder.hourOrDay = (TextView) convertView.findViewById(R.id.hourOrDay);
            holder.className = (TextView) convertView.findViewById(R.id.classname_tv);
            holder.teacherName = (TextView) convertView.findViewById(R.id.personName_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getTimeDiff must be non-null and at least one character long, otherwise the substring
        // calls throw. For "h5", newTimeNum is "5" and the unit label becomes 小时.
        String timeNum = course.get(position).getTimeDiff();

        // 首字符为单位（h/d），其后为数值
        String newTimeNum = timeNum.substring(1,timeNum.length());
        String newHourOrDay = timeNum.substring(0,1);

        // A first character other than h or d leaves the unit label with whatever text it already
        // holds.
        if (newHourOrDay.equals("h")){
            holder.hourOrDay.setText("小时");
        }else if (newHourOrDay.equals("d")){
            holder.hourOrDay.setText("天");
        }

        // getPlanState must not be null. Only "18", "17" and "9" set an icon; any other state
        // shows the image as inflated.
        if (course.get(position).getPlanState().equals("18")){
            holder.headImg.setImageResource(R.mipmap.pass);
        }
        else if (course.get(position).getPlanState().equals("17")){
            holder.headImg.setImageResource(R.mipmap.nopass);
        }
        else if (course.get(position).getPlanState().equals("9")){
            holder.headImg.setImageResource(R.mipmap.wait);
        }
        else {
            // Setting the captured drawable undoes any state icon left by a previous position when
            // this view is recycled.
            holder.headImg.setImageDrawable(holder.defaultHeadImg);
        }

        holder.titleTv.setText(course.get(position).getActivityTitle());
        holder.createNum.setText(newTimeNum);
        holder.teacherName.setText(course.get(position).getCreatePName());
        holder.className.setText(course.get(position).getClassName());
        return convertView;
    }

    public class ViewHolder {
        CircleImageView headImg;
        Drawable defaultHeadImg;
        TextView titleTv;
        TextView createNum;
        TextView hourOrDay;
        TextView teacherName;
        TextView className;
    }
}
