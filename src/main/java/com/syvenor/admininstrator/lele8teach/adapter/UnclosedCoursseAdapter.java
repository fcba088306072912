/*
 * Builds rows for a list of plan entries. Each row shows a title, a combined line of start time,
 * creation age, class and creator, a status image and a single-choice check box. Selection lives
 * in the static isSelected map, keyed by position and shared by every instance; the constructor
 * resets it to all false for the current list. Tapping a box first reports the position to the
 * registered OnCheckBoxCheckedListener, then marks only that entry and redraws, so at most one box
 * appears checked. setOnCheckBoxCheckedListener must be called before any tap, since the click
 * handler calls the listener directly.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Noknotcourse_entity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;

import java.util.HashMap;
import java.util.List;

public class UnclosedCoursseAdapter extends BaseAdapter {

    private Context context;
    private List<Noknotcourse_entity.HageList> list;
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;
    /**
     * Static, so building a new adapter replaces the map any earlier instance used.
     */
    public static HashMap<Integer,Boolean> isSelected;
    public UnclosedCoursseAdapter(Context context, List<Noknotcourse_entity.HageList> list) {
        this.context = context;
        this.list = list;
        initIsSelectedFalse();

    }

    /**
     * Keys run from 0 to list.size()-1. getView unboxes isSelected.get(position), so every shown
     * position needs an entry, and this must run again whenever the list changes size.
     */
    public void initIsSelectedFalse() {
        isSelected = new HashMap<Integer,Boolean>();
        for(int i=0;i<list.size();i++){
            isSelected.put(i,false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_unclosed_listview_item, null);
            viewholder = new Viewholder();
            viewholder.titleName = (TextView) convertView.findViewById(R.id.unclosed_listview_item_title_name);
            viewholder.putTime = (TextView) convertView.findViewById(R.id.unclosed_listview_item_time_put);
            viewholder.agoTime = (TextView) convertView.findViewById(R.id.unclosed_listview_item_ago_creat_time);
            viewholder.teacherName = (TextView) convertView.findViewById(R.id.unclosed_listview_item_name);
            viewholder.className = (TextView) convertView.findViewById(R.id.unclosed_listview_item_class_name);
            viewholder.imgHead = (ImageView) convertView.findViewById(R.id.unclosed_listview_item_img);
            viewholder.checkBox = (CheckBox) convertView.findViewById(R.id.unclosed_listview_item_checkBox);
            convertView.setTag(viewholder);
        }
        // The tag is read on both paths, so a freshly inflated row is handled the same way as a
        // recycled one.
        viewholder = (Viewholder) convertView.getTag();
        Noknotcourse_entity.HageList hageList = list.get(position);

        //设置标题
        viewholder.titleName.setText(hageList.getActivityTitle());

        //获取发布时间
        String put = hageList.getBeginTime();
        //处理时间
        put = put.replaceAll("(?<!\\d)0:00:00","");
        put = put + "投放，";


        // The plan state codes "18", "17" and "9" each select their own image; any other state
        // shows the remaining image.
        if(hageList.getPlanState().equals("18")){
            viewholder.imgHead.setImageResource(R.mipmap.pass);
        }else if(hageList.getPlanState().equals("17")){
            viewholder.imgHead.setImageResource(R.mipmap.nopass);
        }else if(hageList.getPlanState().equals("9")){
            viewholder.imgHead.setImageResource(R.mipmap.wait);
        }else{
            viewholder.imgHead.setImageResource(R.mipmap.no_complete);
        }

        // TimeDiff is a unit letter followed by a number. "h5" gives time_num "5" and appends the
        // hours wording, "d3" appends the days wording, and any other letter appends nothing. The
        // string needs at least one character for substring(0,1).
        String ago_time = hageList.getTimeDiff();
        String time_num = ago_time.substring(1);
        String temp = ago_time.substring(0,1);
        if(temp.equals("h")){
            put = put +time_num+"小时前创建，";
        }else if(temp.equals("d")){
            put = put +time_num+"天前创建，";
        }
        String className = hageList.getClassName();
        put = put + className + ",";
        String creatName = hageList.getCreatePName();
        put = put + creatName;
        viewholder.putTime.setText(put);
        viewholder.teacherName.setText(hageList.getCreatePName());
        viewholder.className.setText(hageList.getClassName() + ",");

        // A new listener is attached on every bind, so the captured position always matches the
        // row currently shown.
        viewholder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckBoxCheckedListener.getChecked(position);

                for(Integer p: isSelected.keySet()) {
                    isSelected.put(p, false);
                }
                // The loop has just set every value to false, so this always stores true for the
                // tapped position; tapping an already checked box keeps it checked.
                isSelected.put(position, !isSelected.get(position));

                UnclosedCoursseAdapter.this.notifyDataSetChanged();
            }
        });

        // Restores the state from the map, since a recycled box keeps whatever state its previous
        // row left.
        viewholder.checkBox.setChecked(isSelected.get(position));
        return convertView;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener l){
        this.onCheckBoxCheckedListener = l;
    }

    class Viewholder {
        TextView titleName;
        TextView putTime;
        TextView agoTime;
        TextView teacherName;
        TextView className;
        ImageView imgHead;
        CheckBox checkBox;
    }
}
