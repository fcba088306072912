/*
 * Lists reading entries as "《book》-" followed by the child's name, and opens Study_Onedetails with
 * the entry's StudyReadID when a row's container is tapped. Rows are recycled by keeping a
 * HolderView in each view's tag, so findViewById runs only once per inflated row.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Study_Onedetails;
import com.syvenor.admininstrator.lele8teach.entity.Readinglist_entity;

import java.util.ArrayList;

public class StudyAdapter1 extends BaseAdapter {
    private ArrayList<Readinglist_entity.PeriodLi.ReadLis> list1;
    private LayoutInflater inflater;
    private Context context;

    public StudyAdapter1(ArrayList<Readinglist_entity.PeriodLi.ReadLis> list1, Context context) {
        this.list1 = list1;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // list1 must not be null here, because size() is called without a check.
        return list1.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must read entries from the list itself rather than through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // mPosition is copied for the click listener, and each bind replaces the listener, so a
        // recycled row opens the entry it currently shows.
        final int mPosition = position;
        HolderView hv = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.studyadapter1, null);
            hv = new HolderView();
            hv.ea_text = (TextView) convertView.findViewById(R.id.ea_text);
            hv.Charea_text = (TextView) convertView.findViewById(R.id.Charea_text);
            hv.diao = (LinearLayout) convertView.findViewById(R.id.diao);
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }
        // Example: BookName "Abc" is shown as "《Abc》-", with the child's name in the second view.
        hv.ea_text.setText("《" + list1.get(position).BookName + "》-");
        hv.Charea_text.setText(list1.get(position).ChildName);
        hv.diao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Study_Onedetails.class);
                intent.putExtra("StudyReadID", list1.get(mPosition).StudyReadID);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the three views found once per inflated row and stored in its tag.
     */
    class HolderView {
        TextView ea_text, Charea_text;
        LinearLayout diao;
    }

}
