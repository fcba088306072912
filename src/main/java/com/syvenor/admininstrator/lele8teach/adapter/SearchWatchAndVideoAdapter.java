/*
 * Lists activity entries with a checkbox, title, elapsed time, class and teacher, and allows one
 * ticked row at a time. Tick state is held in the static isSelected map keyed by position, so each
 * new instance resets it for every reader. A click reports the position to the registered
 * OnCheckBoxCheckedListener, clears every flag, ticks the clicked row and redraws.
 * setOnCheckBoxCheckedListener must be called before any checkbox is clicked, because the listener
 * is called with no null check.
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
import com.syvenor.admininstrator.lele8teach.entity.Activity_entity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchWatchAndVideoAdapter extends BaseAdapter{
    private ArrayList<Activity_entity.MHPageList> themeLists;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This map is static, so all instances share it, and each constructor replaces it with a new
     * map.
     */
    public static HashMap<Integer,Boolean> isSelected;
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;
    /**
     * This holder is a field that getView overwrites on every call, so inside getView it always
     * refers to the row being bound.
     */
    private ViewHolder holder;
    public SearchWatchAndVideoAdapter(Context context, ArrayList<Activity_entity.MHPageList> themeLists){
        this.mContext = context;
        this.themeLists = themeLists;
        mInflater = LayoutInflater.from(mContext);
        isSelected = new HashMap<Integer, Boolean>();
        initIsSelectedFalse();
    }

    public void initIsSelectedFalse(){
        // A null or empty list adds no keys, and getCount then returns 0.
        if (themeLists!=null && themeLists.size()>0)
        for (int i = 0; i < themeLists.size(); i++) {
            isSelected.put(i,false);
        }
    }
    @Override public int getCount() {
        return themeLists == null ? 0 : themeLists.size();
    }

    @Override public Object getItem(int position) {
        return themeLists.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
            final int mPosition = position;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.activity_title_listview_item, null);
                holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
                holder.title = (TextView) convertView.findViewById(R.id.titleTv);
                holder.dateNum = (TextView) convertView.findViewById(R.id.date_num_tv);
                holder.hourOrDay = (TextView) convertView.findViewById(R.id.hourOrDay);
                holder.className = (TextView) convertView.findViewById(R.id.class_name_tv);
                holder.teacherName = (TextView) convertView.findViewById(R.id.teacher_name_tv);
                holder.cb = (CheckBox) convertView.findViewById(R.id.activity_title_item_checkBox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A new listener is attached on every bind so that its captured mPosition matches the
            // row's current position after recycling.
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onCheckBoxCheckedListener.getChecked(mPosition);
                    for(Integer p:isSelected.keySet()){
                        isSelected.put(p,false);
                    }
                    // After the clear this flag is false, so the clicked row always ends up
                    // ticked, and clicking a ticked row keeps it ticked.
                    isSelected.put(mPosition,!isSelected.get(mPosition));
                    notifyDataSetChanged();
                }
            });


            // TimeDiff is a unit letter followed by a number: "h5" shows the hours text with 5,
            // and "d3" shows the days text with 3. Any other letter leaves the hourOrDay view with
            // the recycled row's earlier text, and a null or empty TimeDiff throws.
            String dateNum = themeLists.get(position).TimeDiff;
            String newDateNum =  dateNum.substring(1);
            String hourOrDay = dateNum.substring(0,1);
            if (hourOrDay.equals("h")) {
                holder.hourOrDay.setText("小时");
            }else if (hourOrDay.equals("d")){
                holder.hourOrDay.setText("天");
            }
            holder.headImg.setImageResource(R.mipmap.erji_icon);
            holder.title.setText(themeLists.get(position).ActivityTitle);
            holder.dateNum.setText(newDateNum);
            holder.className.setText(themeLists.get(position).ClassName);
            holder.teacherName.setText(themeLists.get(position).CreatePName);
            holder.cb.setChecked(isSelected.get(mPosition));

        return convertView;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }

    public class ViewHolder{
        CircleImageView headImg;
        TextView title;
        TextView dateNum;
        TextView hourOrDay;
        TextView className;
        TextView teacherName;
        CheckBox cb;
    }
}
