/*
 * Lists reading periods; each row shows the period name above a nested list of that period's
 * reading records. Every bind builds a new StudyAdapter1 for the row's inner MyListView. As a
 * result, the inner list always matches the period a recycled row now shows.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Readinglist_entity;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

/**
 * 阅读单：每行一期（ReadPeriod），下面是该期的阅读记录（StudyAdapter1，点击打开详情）。
 */
public class StudyAdapter extends BaseAdapter {
    private ArrayList<Readinglist_entity.PeriodLi> list;
    private LayoutInflater inflater;
    private Context context;

    public StudyAdapter(ArrayList<Readinglist_entity.PeriodLi> list, Context context) {
        this.list = list;
        // The inflater is created once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.studyadapter, null);
        }
        Readinglist_entity.PeriodLi period = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_read_period)).setText(period.ReadPeriod);
        // A null ReadList is replaced by an empty list so the inner adapter always receives a
        // list. A recycled row also drops the records of the period it showed before.
        ArrayList<Readinglist_entity.PeriodLi.ReadLis> readList = period.ReadList != null ? period.ReadList
                : new ArrayList<Readinglist_entity.PeriodLi.ReadLis>();
        ((MyListView) convertView.findViewById(R.id.studyadapter_listview)).setAdapter(new StudyAdapter1(readList, context));
        return convertView;
    }
}
