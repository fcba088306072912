/*
 * Lists theme activities with a check box per row and keeps a single-choice selection in the
 * static isSelected map, keyed by row position. The constructor puts false for every position. A
 * check-box click reports the position to the registered OnCheckBoxCheckedListener, clears all
 * entries, marks the clicked one and redraws, and getView then sets each box from the map.
 * setOnCheckBoxCheckedListener must be called before the first click, because the click handler
 * calls the listener directly.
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
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTitleListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ThemeActivityEntity.ThemeList> themeLists;
    private ViewHolder holder;
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;
    /**
     * Static, so all instances share one map and each new adapter replaces it for every instance.
     * getView unboxes get(position), so every shown position needs an entry.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public ActivityTitleListViewAdapter(Context mContext, ArrayList<ThemeActivityEntity.ThemeList> themeLists) {
        this.mContext = mContext;
        this.themeLists = themeLists;
        mInflater = LayoutInflater.from(mContext);
        isSelected = new HashMap<Integer, Boolean>();
        initIsSelectedFalse();
    }

    /**
     * Puts false for positions 0 to size-1; keys left from an earlier, longer list are not
     * removed.
     */
    public void initIsSelectedFalse() {
        if (themeLists != null && themeLists.size() > 0) {
            for (int i = 0; i < themeLists.size(); i++) {
                isSelected.put(i, false);
            }
        }
    }


    @Override
    public int getCount() {
        return themeLists == null ? 0 : themeLists.size();
    }

    @Override
    public Object getItem(int position) {
        return themeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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

        // A new listener is attached on every bind so that it captures the position this row
        // currently shows.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckBoxCheckedListener.getChecked(mPosition);
                // Clearing every key first keeps at most one row selected. Because the clicked
                // entry was just set to false, the toggle below always makes it true, so clicking
                // a box that is already checked keeps it checked.
                for (Integer key : isSelected.keySet()) {
                    isSelected.put(key, false);
                }
                isSelected.put(mPosition, !isSelected.get(mPosition));
                ActivityTitleListViewAdapter.this.notifyDataSetChanged();
            }
        });
        // Same unit-prefix format as elsewhere: "d2" shows 2 with 天, and "h5" shows 5 with 小时.
        String dateNum = themeLists.get(position).getTimeDiff();
        String newDateNum = dateNum.substring(1);
        String hourOrDay = dateNum.substring(0, 1);
        if (hourOrDay.equals("h")) {
            holder.hourOrDay.setText("小时");
        } else if (hourOrDay.equals("d")) {
            holder.hourOrDay.setText("天");
        }
        holder.headImg.setImageResource(R.mipmap.erji_icon);
        holder.title.setText(themeLists.get(position).getThemeATitle());
        holder.dateNum.setText(newDateNum);
        holder.className.setText(themeLists.get(position).getClassName());
        holder.teacherName.setText(themeLists.get(position).getCreaterPName());
        // Reading the map overrides the checked state a recycled box carried over from its
        // previous position.
        holder.cb.setChecked(isSelected.get(mPosition));// 根据isSelected来设置checkbox的选中状况
        return convertView;
    }


    public class ViewHolder {
        CircleImageView headImg;
        TextView title;
        TextView dateNum;
        TextView hourOrDay;
        TextView className;
        TextView teacherName;
        CheckBox cb;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
