/*
 * Shows courses as rows with a title, elapsed time split into a count and a unit, class name,
 * creator name and a checkbox. Check states come from the static isSelected map, which the
 * constructor replaces with a new map and fills with false for each course. The last adapter
 * constructed therefore owns the map that every instance and any outside code sees. Within this
 * class, checkboxes only show whatever the map holds when the row is bound.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import java.util.HashMap;
import java.util.List;

public class OutstandingCourseEditListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CourseDesignReturn.HPageListBean> courses;

    public OutstandingCourseEditListViewAdapter(Context mContext, List<CourseDesignReturn.HPageListBean> courses) {
        this.mContext = mContext;
        this.courses = courses;
        mInflater = LayoutInflater.from(mContext);
        // The map has to exist before initIsSelectedFalse runs, because that method only adds
        // entries to it.
        isSelected = new HashMap<Integer, Boolean>();
        initIsSelectedFalse();
    }

    //这个函数是定义CheckBox初始化时全部为false的
    public void initIsSelectedFalse() {
        // With courses, each position gets false; with a null or empty list, the map stays empty
        // and a short "暂无数据" toast is shown instead.
        if (courses != null && courses.size() > 0) {
            for (int i = 0; i < courses.size(); i++) {
                isSelected.put(i, false);
            }
        } else {
            ToastTool.Show(mContext, "暂无数据", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so every instance shares one map, and any code can change it before the list is
     * redrawn.
     */
    public static HashMap<Integer, Boolean> isSelected;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.outstanding_course_edit_listview_item, null);
            holder.titleTV = (TextView) convertView.findViewById(R.id.titleTv);
            holder.dateNumTv = (TextView) convertView.findViewById(R.id.date_num_tv);
            holder.hourOrDayTv = (TextView) convertView.findViewById(R.id.hourOrDay);
            holder.classNameTv = (TextView) convertView.findViewById(R.id.class_name_tv);
            holder.teacherNameTv = (TextView) convertView.findViewById(R.id.teacher_name_tv);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTV.setText(courses.get(position).getActivityTitle());
        String timeNum = courses.get(position).getTimeDiff();
        /**
         * 第一个字母截取
         */
        String newTimeNum = timeNum.substring(1, timeNum.length());

        // The first character picks the unit and the rest is the count: "d3" shows "3" with "天",
        // and "h12" shows "12" with "小时"; for any other first letter the unit view keeps whatever
        // text it already had.
        String newHourOrDay = timeNum.substring(0,1);
        if (newHourOrDay.equals("h")){
            holder.hourOrDayTv.setText("小时");
        }else if (newHourOrDay.equals("d")){
            holder.hourOrDayTv.setText("天");
        }
        holder.dateNumTv.setText(newTimeNum);
        holder.classNameTv.setText(courses.get(position).getClassName());
        holder.teacherNameTv.setText(courses.get(position).getCreatePName());
        // A missing entry shows as unchecked.
        holder.mCheckBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    public class ViewHolder {
        TextView titleTV;
        TextView dateNumTv;
        TextView hourOrDayTv;
        TextView classNameTv;
        TextView teacherNameTv;
        /**
         * Public, so code holding a row's ViewHolder, taken from the row's tag, can reach the
         * checkbox.
         */
        public CheckBox mCheckBox;
    }
}
