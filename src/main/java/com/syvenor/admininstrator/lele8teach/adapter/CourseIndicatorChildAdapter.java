/*
 * Lists the assessment indices of one group as rows of a label and a CheckBox, and writes each
 * tick or untick straight into the hosting CourseIndicatorEditor's public state. Checking a row
 * stores that index's code and name in the editor's standardEntity, shows its complete view and
 * adds a "name + ConstantUtil.assSplit + code" key to AssCodeAndNameSet. Unchecking removes that
 * key and clears both standardEntity fields. The click handler forces the box back to checked
 * after calling the editor's mynotify, so the checked-change handler runs in the order described
 * at the click handler below.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.CourseIndicatorEditor;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.IndicatorEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.tools.ConstantUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseIndicatorChildAdapter extends BaseAdapter {
    private ArrayList<IndicatorEntity.AssListBean.AssIndexBean> assIndexBeans;
    private CourseIndicatorEditor mContext;
    private LayoutInflater mInflater;
    /**
     * Static, so every instance shares one map, and each constructor call replaces it with a fresh
     * all-false map sized to its own list; getView here does not consult it.
     */
    public static HashMap<Integer, Boolean> isSelected;
    private OnCheckBoxCheckedListener onCheckBoxCheckedListener;
    private final CourseIndicatorListViewAdapter courseIndicatorListViewAdapter;

    public CourseIndicatorChildAdapter(Context mContext, ArrayList<IndicatorEntity.AssListBean.AssIndexBean> assIndexBeans, CourseIndicatorListViewAdapter courseIndicatorListViewAdapter) {
        // The context passed in must be a CourseIndicatorEditor, or this cast throws
        // ClassCastException; both handlers below rely on that activity's public fields.
        this.mContext = (CourseIndicatorEditor) mContext;
        this.assIndexBeans = assIndexBeans;
        this.courseIndicatorListViewAdapter = courseIndicatorListViewAdapter;
        mInflater = LayoutInflater.from(mContext);
        isSelected = new HashMap<>();
        // assIndexBeans must be non-null here, since initIsSelectedFalse calls size() without the
        // null check that getCount has.
        initIsSelectedFalse();
    }

    /**
     * Puts false under each index 0..size-1; for example, three indices give {0=false, 1=false,
     * 2=false}.
     */
    public void initIsSelectedFalse() {
        for (int i = 0; i < assIndexBeans.size(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return assIndexBeans == null ? 0 : assIndexBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return assIndexBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so each bind
        // attaches new listeners and no checked state is restored from any map.
        View itemView = mInflater.inflate(R.layout.course_target_editor_listview_item, null);
        TextView title = (TextView) itemView.findViewById(R.id.course_target_editor_item_tv);
        final CheckBox cb = (CheckBox) itemView.findViewById(R.id.course_target_editor_item_cb);
        // CompoundButton toggles the box and fires the checked-change handler before this onClick
        // runs, so setChecked(true) makes every click end checked. From checked, the click first
        // unchecks, which removes the key and clears standardEntity, and setChecked(true) then
        // re-checks, which re-adds both. From unchecked, the click checks the box, and
        // setChecked(true) changes nothing and fires no second callback.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("点击");
                mContext.mynotify();
                cb.setChecked(true);
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.i("选择");
                if (isChecked) {
                    //CheckBox只要被勾选，名字就要放进去
                    LogUtils.i("选中", assIndexBeans.get(position).getAssName());
                    mContext.standardEntity.setStandardCode(assIndexBeans.get(position).getAssCode());
                    mContext.standardEntity.setStandard(assIndexBeans.get(position).getAssName());
                    mContext.complete.setVisibility(View.VISIBLE);
                    // The uncheck branch rebuilds this exact string so that remove matches the
                    // entry added here.
                    mContext.AssCodeAndNameSet.add(assIndexBeans.get(position).getAssName() + ConstantUtil.assSplit + assIndexBeans.get(position).getAssCode());
                } else {
                    mContext.AssCodeAndNameSet.remove(assIndexBeans.get(position).getAssName() + ConstantUtil.assSplit + assIndexBeans.get(position).getAssCode());
                    // Both fields are cleared whichever row last set them, because the stored code
                    // is not compared first.
                    mContext.standardEntity.setStandardCode(null);
                    mContext.standardEntity.setStandard(null);
                }
            }
        });
        title.setText(assIndexBeans.get(position).getAssName());
        return itemView;
    }


    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
