package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.ClassInfo;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;

import java.util.List;

/**
 * 以往班级列表，每行一个班级名和复选框；勾选时把班级名回调给页面（同 MyChildListAdapter）。
 */
public class MyTestAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassInfo> allth;
    private OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener;

    public MyTestAdapter(Context mContext, List<ClassInfo> allth) {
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
        ((TextView) convertView.findViewById(R.id.tv_teacher)).setText(allth.get(position).getClassName());
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_teacher);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()) {
                    onCheckBoxCheckedListener.getChecked(position, allth.get(position).getClassName());
                } else {
                    onCheckBoxCheckedListener.getUncheck(position);
                }
            }
        });
        return convertView;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }
}
