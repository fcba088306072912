/*
 * Shows activity records as rows with a status icon, title, elapsed-time number and unit, class
 * name and creator name, plus a CheckBox that allows one checked row at a time. Row checks live in
 * the instance map isChecked, keyed by position. A click reports the position to the
 * OnCheckBoxCheckedListener, makes the clicked row the only true entry and redraws through
 * notifyDataSetChanged. setOnCheckBoxCheckedListener must be called before any click.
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
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class CreateActivityListViewAdapter extends BaseAdapter {
    private List<CourseDesignReturn.HPageListBean> courses;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Unlike the map in the sibling adapters, this one is per instance; it holds one Boolean per
     * position and is filled in the constructor.
     */
    private HashMap<Integer, Boolean> isChecked;
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;

    public CreateActivityListViewAdapter(Context mContext, List<CourseDesignReturn.HPageListBean> courses) {
        this.mContext = mContext;
        this.courses = courses;
        mInflater = LayoutInflater.from(mContext);
        isChecked = new HashMap<>();
        initIsCheckedFalse();
    }

    /**
     * A null list leaves the map empty, which matches getCount returning 0, so getView never asks
     * for a missing key.
     */
    public void initIsCheckedFalse() {
        if (courses != null) {
            for (int i = 0; i < courses.size(); i++) {
                isChecked.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final int mPosition = position;
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.create_activity_item, null);
            holder.headImg = (CircleImageView) view.findViewById(R.id.course_design_item_headimg);
            holder.titleTv = (TextView) view.findViewById(R.id.course_design_item_title_tv);
            holder.createNum = (TextView) view.findViewById(R.id.date_tv);
            holder.hourOrDay = (TextView) view.findViewById(R.id.hourOrDay);
            holder.className = (TextView) view.findViewById(R.id.classname_tv);
            holder.teacherName = (TextView) view.findViewById(R.id.personName_tv);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // timeDiff holds a one-character unit prefix followed by the number. "h12" shows "12" with
        // the unit 小时, and "d3" shows "3" with 天. An empty string makes substring(0, 1) throw, and
        // any other prefix leaves the unit label as it was.
        String timeNum = courses.get(position).getTimeDiff();
        String newTimeNum = timeNum.substring(1, timeNum.length());
        String newHourOrDay = timeNum.substring(0, 1);
        if (newHourOrDay.equals("h")) {
            holder.hourOrDay.setText("小时");
        } else if (newHourOrDay.equals("d")) {
            holder.hourOrDay.setText("天");
        }
        // getPlanState must be non-null, since equals is called on it. "18", "17" and "9" choose
        // the pass, nopass and wait images, and any other value chooses no_complete.
        if (courses.get(position).getPlanState().equals("18")) {
            holder.headImg.setImageResource(R.mipmap.pass);
        } else if (courses.get(position).getPlanState().equals("17")) {
            holder.headImg.setImageResource(R.mipmap.nopass);
        } else if (courses.get(position).getPlanState().equals("9")) {
            holder.headImg.setImageResource(R.mipmap.wait);
        } else {
            holder.headImg.setImageResource(R.mipmap.no_complete);
        }
        holder.titleTv.setText(courses.get(position).getActivityTitle());
        holder.createNum.setText(newTimeNum);
        holder.teacherName.setText(courses.get(position).getCreatePName());
        holder.className.setText(courses.get(position).getClassName());

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckBoxCheckedListener.getChecked(mPosition);
                // Everything is cleared and then the clicked entry is toggled, so the toggle reads
                // false and the clicked row always ends checked. For example, a click on row 2 of
                // three gives {0=false, 1=false, 2=true}.
                for (Integer mInteger : isChecked.keySet()) {
                    isChecked.put(mInteger, false);
                }
                isChecked.put(mPosition, !isChecked.get(mPosition));

                notifyDataSetChanged();//刷新适配器
            }
        });
        // Re-applied on every bind, so the recycled CheckBox shows the map's state instead of the
        // tap's own toggle.
        holder.checkBox.setChecked(isChecked.get(mPosition));
        return view;
    }

    public class ViewHolder {
        CircleImageView headImg;
        TextView titleTv;
        TextView createNum;
        TextView hourOrDay;
        TextView className;
        TextView teacherName;
        CheckBox checkBox;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
