/*
 * Shows plan detail entries in a list, reading each row's title, time span, class, creator and
 * morning or afternoon flag from the list given to the constructor. Rows are inflated from
 * plan_detail_item only when no recycled view is supplied. The child views are cached on the row's
 * tag so later binds reuse them.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.PlanDetailEntity;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;

public class PlaningDetailAdapter extends BaseAdapter{
    private ArrayList<PlanDetailEntity.PlanCreateList> lists ;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is held by reference, so the caller must call notifyDataSetChanged after changing
     * it. A null list gives zero rows.
     */
    public PlaningDetailAdapter(Context tCotext, ArrayList<PlanDetailEntity.PlanCreateList> tLists){
        this.mContext = tCotext;
        this.lists = tLists;
        this.mInflater = LayoutInflater.from(tCotext);
    }
    @Override
    public int getCount() {
        return lists==null?0:lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is local to this call, so each bind works only on the views of the row it
        // returns.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.plan_detail_item, null);
            holder = new ViewHolder();
            holder.isAmImg = (CircleImageView) convertView.findViewById(R.id.isAm);
            holder.titleTV = (TextView) convertView.findViewById(R.id.title_tv);
            holder.dateNumTv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.hourOrDayTv = (TextView) convertView.findViewById(R.id.hourOrDay);
            holder.classNameTv = (TextView) convertView.findViewById(R.id.classname_tv);
            holder.teacherNameTv = (TextView) convertView.findViewById(R.id.personName_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTV.setText(lists.get(position).getActivityTitle());
        // 首字符为单位(h/d)，其余为数值
        String tempTimeNum = lists.get(position).getTimeDiff();
        String timeNum = tempTimeNum.substring(1, tempTimeNum.length());
        String hourOrDay = tempTimeNum.substring(0, 1);
        if(hourOrDay.equals("h")){
            holder.hourOrDayTv.setText("小时");
        }else if(hourOrDay.equals("d")){
            holder.hourOrDayTv.setText("天");
        }
        holder.dateNumTv.setText(timeNum);
        holder.classNameTv.setText(lists.get(position).getClassName());
        holder.teacherNameTv.setText(lists.get(position).getCreatePersonName());
        // Only the exact strings "true" and "false" change the icon, and a null flag throws.
        if(lists.get(position).getIsAM().equals("true")){
            holder.isAmImg.setImageResource(R.mipmap.isam);
        }else if(lists.get(position).getIsAM().equals("false")){
            holder.isAmImg.setImageResource(R.mipmap.ispm);
        }

        return convertView;
    }
    /**
     * Child view references found once per inflated row and kept in its tag.
     */
    public class ViewHolder{
        TextView titleTV;
        TextView dateNumTv;
        TextView hourOrDayTv;
        CircleImageView headImg;
        TextView classNameTv;
        CircleImageView isAmImg;
        TextView teacherNameTv;

    }
}
