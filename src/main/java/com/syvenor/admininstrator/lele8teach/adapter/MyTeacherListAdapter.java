/*
 * Lists teachers, each with a name and a check box, and reports check changes to a registered
 * listener. The adapter keeps its own checked state per position so recycled rows redraw
 * correctly. The row text and the value reported on check come from name and code, which
 * MyTestAdapter overrides to show other data in the same row layout.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.TeacherInfo;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;

import java.util.List;

/**
 * 老师列表，每行一个老师名和复选框；勾选时把老师编号回调给页面（同 MyChildListAdapter）。
 */
public class MyTeacherListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TeacherInfo> allth;
    private OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener;
    /**
     * Checked state keyed by row position; positions never clicked read as false.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public MyTeacherListAdapter(Context mContext, List<TeacherInfo> allth) {
        this.mContext = mContext;
        this.allth = allth;
    }

    @Override
    public int getCount() {
        return allth != null ? allth.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allth.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.my_teacherlist_regist_listview_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_teacher)).setText(name(position));
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_teacher);
        // This runs before the listener is set, and setChecked does not fire an OnClickListener,
        // so restoring state never calls back the page.
        cb.setChecked(checkedPositions.get(position));
        // A fresh listener is installed on each bind, so a recycled check box reports the position
        // it now shows rather than the one it was inflated for.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box already holds its toggled value here, so the stored state matches
                // what the user sees.
                checkedPositions.put(position, cb.isChecked());
                if (cb.isChecked()) {
                    onCheckBoxCheckedListener.getChecked(position, code(position));
                } else {
                    onCheckBoxCheckedListener.getUncheck(position);
                }
            }
        });
        return convertView;
    }

    /** 行上显示的名字. */
    protected String name(int position) {
        return allth.get(position).getTecherName();
    }

    /** 勾选时回调给页面的值. */
    protected String code(int position) {
        return allth.get(position).getTecherCode();
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
