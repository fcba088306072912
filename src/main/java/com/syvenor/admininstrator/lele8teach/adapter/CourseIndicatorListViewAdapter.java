/*
 * Shows one row per target with its name, and under it a nested MyListView of that target's
 * indicators, driven by a CourseIndicatorChildAdapter. Each bind builds a fresh child adapter and
 * passes it the context, that target's indicator list and this outer adapter.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.IndicatorEntity;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

/**
 * 发展指标：每行一个目标（CTargetName），下面是它的指标，可勾选（CourseIndicatorChildAdapter）。
 * The context must be a CourseIndicatorEditor, as the child adapter casts it.
 */
public class CourseIndicatorListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<IndicatorEntity.AssListBean> assList;
    private LayoutInflater mInflater;

    public CourseIndicatorListViewAdapter(Context mContext, ArrayList<IndicatorEntity.AssListBean> assList) {
        this.mContext = mContext;
        this.assList = assList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return assList == null ? 0 : assList.size();
    }

    @Override
    public Object getItem(int i) {
        return assList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.course_target_listview_item, null);
        }
        IndicatorEntity.AssListBean target = assList.get(i);
        ((TextView) view.findViewById(R.id.course_target_listView_item_titleTv)).setText(target.getCTargetName());
        // A target without indicators gets an empty list, so the child adapter always receives a
        // non-null list and shows no rows.
        ArrayList<IndicatorEntity.AssListBean.AssIndexBean> assIndex = target.getAssIndex() != null ? target.getAssIndex()
                : new ArrayList<IndicatorEntity.AssListBean.AssIndexBean>();
        ((MyListView) view.findViewById(R.id.course_target_listView_item_listView))
                .setAdapter(new CourseIndicatorChildAdapter(mContext, assIndex, this));
        return view;
    }
}
