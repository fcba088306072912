/*
 * Binds a list of watch entries to rows showing activity name, creator name, kind name and class
 * name, plus a checkbox when the adapter is built with isUnClose true. Checkbox state lives in the
 * static isSelected map, keyed by row position, which the constructor rebuilds with every entry
 * false. A checkbox click reports the row's position and watch main ID to the registered
 * OnCheckBoxCheckedListener, clears every entry, marks the clicked row and redraws, so at most one
 * row shows checked.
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
import com.syvenor.admininstrator.lele8teach.entity.DiscussListEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalSchoolAndGoodTeacherListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<DiscussListEntity.WatchList> discussListEntityList;
    private boolean isUnClose;

    public LocalSchoolAndGoodTeacherListViewAdapter(Context mContext,List<DiscussListEntity.WatchList> discussListEntityList, boolean isUnClose) {
        this.mContext = mContext;
        // The cast needs the caller to pass an ArrayList, or construction throws
        // ClassCastException; the adapter keeps the caller's list object, so later changes to it
        // show after the next redraw.
        this.discussListEntityList = (ArrayList<DiscussListEntity.WatchList>) discussListEntityList;
        this.isUnClose = isUnClose;
        mInflater = LayoutInflater.from(mContext);
        // Must run after the list field is set, because the map is sized from that list.
        initIsSelectedFalse();
    }
    //这个函数是定义CheckBox初始化时全部为false的
    public void initIsSelectedFalse() {
        // Replaces the static map with a new one holding one false entry per position; three
        // entries give {0=false, 1=false, 2=false}, and any earlier selection is dropped.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < discussListEntityList.size(); i++) {
            isSelected.put(i, false);
        }
    }
    @Override
    public int getCount() {
        return discussListEntityList.size();
    }
    @Override
    public Object getItem(int position) {
        return discussListEntityList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Static, so every instance and any outside reader share one map, and whichever adapter was
     * constructed last decides its contents.
     */
    public static HashMap<Integer,Boolean> isSelected;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Rows are inflated and their views looked up only when there is no recycled row; a
        // recycled row gets its holder back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.local_school_and_good_teacher_course_item,null);
            holder.titleTv = (TextView)convertView.findViewById(R.id.local_and_teacher_item_title_tv);
            holder.teacherNameTv = (TextView)convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);
            holder.schoolNameTv = (TextView)convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);
            holder.classNameTv = (TextView)convertView.findViewById(R.id.local_and_teacher_item_className_tv);
            holder.check = (CheckBox)convertView.findViewById(R.id.local_and_teacher_item_check);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final DiscussListEntity.WatchList discussListEntity = discussListEntityList.get(position);
        holder.titleTv.setText(discussListEntity.getActivityName());
        holder.teacherNameTv.setText(discussListEntity.getCreaterName());
        holder.schoolNameTv.setText(discussListEntity.getKindName());
        holder.classNameTv.setText(discussListEntity.getClassName());

        if (isUnClose){
            holder.check.setVisibility(View.VISIBLE);
            // The listener is attached again on each bind so that a recycled row reports its
            // current position and entity, not those of the row it first showed.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before the map changes, and it must be registered
                    // with setOnCheckBoxCheckedListener before any click in isUnClose mode.
                    onCheckBoxCheckedListener.getUncheck(position,discussListEntity.getWatchMainID());

                    for (Integer p : isSelected.keySet()){
                        isSelected.put(p,false);
                    }
                    // Every entry was just set false, so this always stores true: clicking row 2
                    // while row 0 is checked gives {0=false, 1=false, 2=true}, and clicking a row
                    // that is already checked leaves it checked.
                    isSelected.put(position, !isSelected.get(position) );
                    // The redraw makes the other visible rows drop their checks.
                    notifyDataSetChanged();
                }
            });
            // The listener is a click listener, so setting the state here while binding does not
            // trigger it.
            holder.check.setChecked(isSelected.get(position));

        }else {
            holder.check.setVisibility(View.GONE);
        }
        return convertView;
    }
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }

    public class ViewHolder{
        CircleImageView headImg;
        TextView titleTv;
        TextView teacherNameTv;
        TextView schoolNameTv;
        TextView classNameTv;

        CheckBox check;
    }
}
