/*
 * Binds a list of activity records to rows of the daycheck_item layout, showing title, creator,
 * time, class name and activity type for each. The constructor keeps the caller's list by
 * reference, so rows show whatever that list holds when the view rebinds. getView keeps a recycled
 * row's ViewHolder in its tag, so reused rows skip the view lookups.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WacthAndVideolistBean;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.List;

public class WatchAndVideoAdapter extends BaseAdapter {
    private Context mContext;
    private List<WacthAndVideolistBean.EduObAndVideoLMainBean> dailyCheckListBeenlist;
    private LayoutInflater mInflater;

    public WatchAndVideoAdapter(Context context, List<WacthAndVideolistBean.EduObAndVideoLMainBean> dailyCheckListBeen) {
        mContext = context;
        this.dailyCheckListBeenlist = dailyCheckListBeen;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null list passed to the constructor fails here on the first
        // count.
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
            // The row is inflated without a parent, and the ListView attaches the returned view
            // itself. The holder goes into the tag so a recycled row skips the five findViewById
            // calls.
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
        // Every field is set on each call, new or recycled, so no text from an earlier row
        // survives. The three labelled fields join a fixed Chinese prefix with the bean's value,
        // so a null value shows as the text null.
        WacthAndVideolistBean.EduObAndVideoLMainBean eduObAndVideoLMainBean = dailyCheckListBeenlist.get(position);
        holder.titleTv.setText(eduObAndVideoLMainBean.getTitle());
        holder.teacherNameTv.setText("创建人: " + eduObAndVideoLMainBean.getCreatePerson());
        holder.schoolNameTv.setText("时间: " + eduObAndVideoLMainBean.getCreateTime());
        holder.bm.setText(eduObAndVideoLMainBean.getClassName());
        holder.dx.setText("活动种类:" + eduObAndVideoLMainBean.getActivityTypeName());
        return convertView;
    }

    public class ViewHolder {
        TextView titleTv;
        TextView teacherNameTv;
        TextView schoolNameTv;
        CircleImageView headImg;
        TextView bm;
        TextView dx;
    }

}
