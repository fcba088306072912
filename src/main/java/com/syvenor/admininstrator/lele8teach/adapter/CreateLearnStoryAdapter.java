/*
 * Lists learning-story items by ActivityTitle, with a CheckBox per row that allows one checked row
 * at a time; the checks are held in the public static isSelected map keyed by position. A click
 * reports the position to the OnCheckBoxCheckedListener, clears the map and marks the clicked row.
 * It then calls notifyDataSetChanged, so each visible box is re-set from the map.
 * setOnCheckBoxCheckedListener must be called before any click.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Noknotcourse_entity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class CreateLearnStoryAdapter extends BaseAdapter {
    private ArrayList<Noknotcourse_entity.HageList> hageLists;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Static, so every instance and any outside reader share one map; initSelected replaces it
     * with a new one.
     */
    public static HashMap<Integer, Boolean> isSelected;
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;

    public CreateLearnStoryAdapter(Context mContext, ArrayList<Noknotcourse_entity.HageList> hageLists) {
        this.mContext = mContext;
        this.hageLists = hageLists;
        mInflater = LayoutInflater.from(mContext);
        initSelected();
    }

    /**
     * hageLists must be non-null when the constructor calls this. Calling it again discards any
     * selection and builds a new all-false map sized to the current list.
     */
    public void initSelected() {
        isSelected = new HashMap<>();
        for (int i = 0; i < hageLists.size(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return hageLists == null ? 0 : hageLists.size();
    }

    @Override
    public Object getItem(int i) {
        return hageLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final int mPosition = position;
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.create_learn_story_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title_tv);
            holder.headImg = (ImageView) view.findViewById(R.id.head_img);
            holder.cb = (CheckBox) view.findViewById(R.id.cb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckBoxCheckedListener.getChecked(mPosition);
                for (Integer mInteger : isSelected.keySet()) {
                    isSelected.put(mInteger, false);
                }
                // After the clearing loop this entry is false, so it always becomes true: a click
                // never unchecks a row.
                isSelected.put(mPosition, !isSelected.get(mPosition));
                notifyDataSetChanged();//刷新适配器
            }
        });
        holder.title.setText(hageLists.get(position).ActivityTitle);
        // Overrides the tap's own toggle with the map value, which keeps a single row checked
        // after the redraw.
        holder.cb.setChecked(isSelected.get(mPosition));
        Log.i("", isSelected.get(mPosition) + "当前选中的状态");
        return view;
    }

    public class ViewHolder {
        TextView title;
        ImageView headImg;
        CheckBox cb;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
