/*
 * Lists daily check records, one row per entry, showing the title, creator, time, department and
 * check object, each with a Chinese label in front. Rows are recycled through a ViewHolder stored
 * as the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.DayCheckBean;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.List;

public class DayCheckAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Records backing the rows; getCount calls size on it directly, so it must not be null.
     */
    private List<DayCheckBean.DailyCheckListBean> dailyCheckListBeenlist;

    public DayCheckAdapter(Context context, List<DayCheckBean.DailyCheckListBean> dailyCheckListBeen){
        mContext = context;
        dailyCheckListBeenlist = dailyCheckListBeen;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dailyCheckListBeenlist.size();
    }

    @Override
    public Object getItem(int position) {
        return dailyCheckListBeenlist.get(position);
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
            // With a null root, the layout's own root width and height attributes are not turned
            // into layout params.
            convertView = mInflater.inflate(R.layout.daycheck_item, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);
            holder.teacherNameTv = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);
            holder.schoolNameTv = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);
            holder.bm = (TextView) convertView.findViewById(R.id.bm);
            holder.dx = (TextView) convertView.findViewById(R.id.dx);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text is set again on each call, because a recycled row still shows the previous
        // record's values until they are overwritten.
        DayCheckBean.DailyCheckListBean dailyCheckListBean = dailyCheckListBeenlist.get(position);
        holder.titleTv.setText(dailyCheckListBean.getTitle());
        holder.teacherNameTv.setText("创建人: "+dailyCheckListBean.getCreateName());
        holder.schoolNameTv.setText("时间: "+dailyCheckListBean.getCreateTime());
        holder.bm.setText("部门: "+dailyCheckListBean.getDepart());
        holder.dx.setText("对象: "+dailyCheckListBean.getCheckObject());

        return convertView;
    }

    /**
     * Holds a row's text views so getView can refill a recycled row without looking them up again.
     */
    public class ViewHolder {
        CircleImageView headImg;
        TextView titleTv;
        TextView teacherNameTv;
        TextView schoolNameTv;
        TextView bm;
        TextView dx;
    }
}
