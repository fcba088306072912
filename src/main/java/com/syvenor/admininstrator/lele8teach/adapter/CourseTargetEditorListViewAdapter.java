/*
 * Shows course targets as rows of a title and a CheckBox, and keeps at most one row checked using
 * the public static isSelected map keyed by row position. A click first reports the position to
 * the OnCheckBoxCheckedListener. It then rewrites the map and calls notifyDataSetChanged, so
 * getView re-applies the map to every visible CheckBox. setOnCheckBoxCheckedListener must be
 * called before any click.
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
import com.syvenor.admininstrator.lele8teach.entity.CourseTargetEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class CourseTargetEditorListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ViewHolder holder;
    private LayoutInflater mInflater;
    private ArrayList<CourseTargetEntity.MList> lists;
    /**
     * Static and replaced by each new instance. It holds one Boolean for each position
     * 0..lists.size()-1 and must contain every position getView binds, because get() is unboxed.
     */
    public static HashMap<Integer, Boolean> isSelected;
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;

    public CourseTargetEditorListViewAdapter(Context mContext, ArrayList<CourseTargetEntity.MList> lists) {
        this.mContext = mContext;
        this.lists = lists;
        mInflater = LayoutInflater.from(mContext);
        isSelected = new HashMap<>();
        initIsSelectedFalse();
    }

    public void initIsSelectedFalse() {
        for (int i = 0; i < lists.size(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final int mPosition = i;
        // The inflated row's views are cached in its tag and reused when the ListView recycles the
        // row.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.course_target_editor_listview_item, null);
            holder.title = (TextView) view.findViewById(R.id.course_target_editor_item_tv);
            holder.cb = (CheckBox) view.findViewById(R.id.course_target_editor_item_cb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckBoxCheckedListener.getChecked(mPosition);
                // Clearing every entry before the toggle means the toggle always reads false, so a
                // click always selects the clicked row and never deselects it. For example,
                // {0=true, 1=false} with a click on 1 gives {0=false, 1=true}, and a click on 0
                // gives {0=true, 1=false} again.
                for (Integer mInteger : isSelected.keySet()) {
                    isSelected.put(mInteger, false);
                }
                isSelected.put(mPosition, !isSelected.get(mPosition));

                notifyDataSetChanged();//刷新适配器
            }
        });
        holder.title.setText(lists.get(i).getCTargetName());
        // Sets the recycled CheckBox from the map, overriding whatever state a tap or a previous
        // row left on it.
        holder.cb.setChecked(isSelected.get(mPosition));
        return view;
    }

    public class ViewHolder {
        TextView title;
        CheckBox cb;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
