/*
 * Adapter for a list of course plans. Each row shows the title, a time difference split into a
 * number and a unit label, the creator and class names, and a status icon chosen from the plan
 * state. setData replaces the list and addData extends it; both refresh the view. Tapping a row's
 * icon sets the static CreateCourse.isFirst to false, then opens CreateCourse with that row's
 * course id and class code.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.List;

public class CourseDesignFragmentAdapter extends BaseAdapter {

    /**
     * The field is public, and addData appends into whatever list object is held here, including
     * one the caller passed in.
     */
    public List<CourseDesignReturn.HPageListBean> course;
    private LayoutInflater mInflater;
    private Context mContext;

    public CourseDesignFragmentAdapter(Context mContext, List<CourseDesignReturn.HPageListBean> course) {
        this.course = course;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * This swaps the reference, not the contents, so later addData calls grow the list passed
     * here.
     */
    public void setData(List<CourseDesignReturn.HPageListBean> course){
        this.course = course;
        notifyDataSetChanged();
    }

    /**
     * The current list must be non-null and support addAll, otherwise this throws.
     */
    public void addData(List<CourseDesignReturn.HPageListBean> course){
        this.course.addAll(course);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // calls throw. For "h3", newTimeNum is "3" and the unit label becomes 小时; for "d12", it is
        // "12" with 天.
        String timeNum = course.get(position).getTimeDiff();

        // 首字符为单位（h/d），其后为数值
        String newTimeNum = timeNum.substring(1,timeNum.length());
        String newHourOrDay = timeNum.substring(0,1);

        // A first character other than h or d leaves the label with whatever text it already
        // holds.
        if (newHourOrDay.equals("h")){
            holder.hourOrDay.setText("小时");
        }else if (newHourOrDay.equals("d")){
            holder.hourOrDay.setText("天");
        }

        // getPlanState must be non-null. "18" shows pass, "17" shows nopass, "9" shows wait, and
        // every other state shows no_complete, so each bind sets some icon.
        if (course.get(position).getPlanState().equals("18")){
            holder.headImg.setImageResource(R.mipmap.pass);
        }
        else if (course.get(position).getPlanState().equals("17")){
            holder.headImg.setImageResource(R.mipmap.nopass);
        }
        else if (course.get(position).getPlanState().equals("9")){
            holder.headImg.setImageResource(R.mipmap.wait);
        }
        else{
            holder.headImg.setImageResource(R.mipmap.no_complete);
        }

        // The listener is reset on each bind with that bind's final position, so a tap reads the
        // course the row currently shows.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is set before startActivity, so it already holds false when
                // CreateCourse starts.
                CreateCourse.isFirst = false;
                String courseId = course.get(position).getCurriculumID();
                String classCode = course.get(position).getClassCode();
                Intent intent = new Intent(mContext,CreateCourse.class);
                intent.putExtra("courseId",courseId);
                intent.putExtra("classCode",classCode);
                mContext.startActivity(intent);
            }
        });

        holder.titleTv.setText(course.get(position).getActivityTitle());
        holder.createNum.setText(newTimeNum);
        holder.teacherName.setText(course.get(position).getCreatePName());
        holder.className.setText(course.get(position).getClassName());
        return convertView;
    }

    public class ViewHolder {
        CircleImageView headImg;
        TextView titleTv;
        TextView createNum;
        TextView hourOrDay;
        TextView teacherName;
        TextView className;
    }
}
