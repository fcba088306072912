/*
 * Shows each child of a ChildEntity as a CheckBox labelled with its MName, with the checked state
 * read from the public static isSelected map keyed by position. Nothing here changes the map after
 * it is filled with false. A tap therefore only changes the box on screen until the row is bound
 * again, unless other code writes the map.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.ChildEntity;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class CreateTaskAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ChildEntity childEntities;
    /**
     * Static and rebuilt by each constructor call, so the newest instance's child list sizes it
     * for every reader.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public CreateTaskAdapter(Context mContext, ChildEntity childEntities) {
        this.mContext = mContext;
        this.childEntities = childEntities;
        mInflater = LayoutInflater.from(mContext);
        initCbState();
    }

    /**
     * Entries are filled only when childEntities is non-null and its child list is non-empty;
     * getChildList itself must not return null.
     */
    private void initCbState() {
        isSelected = new HashMap<Integer, Boolean>();
        if (childEntities != null && childEntities.getChildList().size() > 0) {
            for (int i = 0; i <childEntities.getChildList().size(); i++) {
                isSelected.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return childEntities == null ? 0 : childEntities.getChildList().size();
    }

    @Override
    public Object getItem(int position) {
        return childEntities.getChildList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.create_tasks_item, null);
            holder.cb1 = (CheckBox) view.findViewById(R.id.cb1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.cb1.setText(childEntities.getChildList().get(position).getMName());
        // Unboxing needs an entry for every position, which initCbState provides as long as the
        // child list has not grown since construction.
        holder.cb1.setChecked(isSelected.get(position));
        return view;
    }

    public class ViewHolder {
        CheckBox cb1;
    }
}
