/*
 * Shows one row per HageList record with its title, start time, a number with an hour or day unit,
 * class name and creator name. An empty title or start time is replaced by placeholder text.
 * TimeDiff carries a unit letter followed by the number, and the two are split into separate
 * views. Row views are reused through a holder stored in the view's tag.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Noknotcourse_entity;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;

public class TestreAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Noknotcourse_entity.HageList> listttt;


    public TestreAdapter(Context mContext, ArrayList<Noknotcourse_entity.HageList> listttt) {
        this.mContext = mContext;
        this.listttt = listttt;
    }

    @Override
    public int getCount() {
        return listttt != null ? listttt.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listttt.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.outstanding_course_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleTV = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
            viewHolder.createTimeTv = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_createtime_tv);
            viewHolder.dateNum = (TextView) convertView.findViewById(R.id.date_num_tv);
            viewHolder.hourOrDay = (TextView) convertView.findViewById(R.id.hourOrDay);
            viewHolder.classNameTv = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
            viewHolder.createPersonName = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The field is compared with equals, so ActivityTitle, and BeginTime below, must not be
        // null or the bind throws.
        if (listttt.get(position).ActivityTitle.equals("")) {
            viewHolder.titleTV.setText("暂无标题!");
        } else {
            viewHolder.titleTV.setText(listttt.get(position).ActivityTitle);
        }
        if (listttt.get(position).BeginTime.equals("")) {
            viewHolder.createTimeTv.setText("暂无时间投放,");
        } else {
            // The pattern removes "0:00:00" only where no digit comes before it, so a value ending
            // in " 0:00:00" loses that part while "10:00:00" stays whole, since its "0:00:00"
            // follows the digit 1.
            viewHolder.createTimeTv.setText(listttt.get(position).BeginTime.replaceAll("(?<!\\d)0:00:00", "") + "投放,");
        }
        // The first character is the unit and the rest is the number: "h5" shows 5 with 小时 and
        // "d3" shows 3 with 天. Any other first letter leaves the unit view untouched, and an empty
        // TimeDiff makes substring throw.
        String dateNum = listttt.get(position).TimeDiff;
        String newDateNum = dateNum.substring(1);
        String hourOrDay = dateNum.substring(0, 1);
        if (hourOrDay.equals("h")) {
            viewHolder.hourOrDay.setText("小时");
        } else if (hourOrDay.equals("d")) {
            viewHolder.hourOrDay.setText("天");
        }
        viewHolder.dateNum.setText(newDateNum);
        viewHolder.classNameTv.setText(listttt.get(position).ClassName + ",");
        viewHolder.createPersonName.setText(listttt.get(position).CreatePName);
        // The parsed value is not kept, but a PlanState that is not an integer throws here and
        // stops the bind.
        Integer.parseInt(listttt.get(position).PlanState);
        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public class ViewHolder {
        TextView titleTV;
        TextView createTimeTv;
        TextView dateNum;
        TextView hourOrDay;
        TextView classNameTv;
        TextView createPersonName;
        CircleImageView circleImageView;
    }
}
