/*
 * Reuses the teacher-list rows and check-box handling for a list of classes, passing null to the
 * parent and keeping its own list. The class name is both the text shown and the value reported
 * when a row is checked.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;

import com.syvenor.admininstrator.lele8teach.bean.ClassInfo;

import java.util.List;

/**
 * 以往班级列表，每行一个班级名和复选框；勾选时把班级名回调给页面（行与勾选同 MyTeacherListAdapter）。
 */
public class MyTestAdapter extends MyTeacherListAdapter {
    private List<ClassInfo> allth;

    public MyTestAdapter(Context mContext, List<ClassInfo> allth) {
        super(mContext, null);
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
    protected String name(int position) {
        return allth.get(position).getClassName();
    }

    @Override
    protected String code(int position) {
        return allth.get(position).getClassName();
    }
}
