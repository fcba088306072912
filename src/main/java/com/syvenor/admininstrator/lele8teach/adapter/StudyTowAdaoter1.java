/*
 * Lists study activities with their title, child name and a returned-or-not label. Only entries
 * whose IsBack is "true" get a click listener, which opens Alreadyhandedback with that entry's
 * StudyStudyID. Rows are recycled through a HolderView kept in the view tag.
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

import com.syvenor.admininstrator.lele8teach.Alreadyhandedback;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Study_FragemTow_entity;

import java.util.ArrayList;

public class StudyTowAdaoter1 extends BaseAdapter {
    private ArrayList<Study_FragemTow_entity.PeriodListt.StudyListt> list1;
    private LayoutInflater inflater;
    private Context context;

    public StudyTowAdaoter1(ArrayList<Study_FragemTow_entity.PeriodListt.StudyListt> list1, Context context) {
        this.list1 = list1;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // list1 must not be null, because size() is called without a check.
        return list1.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers read entries from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        HolderView hv = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.studytowadoter1_lisw, null);
            hv = new HolderView();
            hv.ea_text = (TextView) convertView.findViewById(R.id.ea_text);
            hv.Charea_text = (TextView) convertView.findViewById(R.id.Charea_text);
            hv.replytext = (TextView) convertView.findViewById(R.id.replytext);
            hv.stutow_click = (LinearLayout) convertView.findViewById(R.id.stutow_click);
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }

        hv.ea_text.setText(list1.get(position).ActivityTitle);
        hv.Charea_text.setText(list1.get(position).ChildName);

        // Rows are recycled, so the old listener is cleared first; otherwise a row reused from a
        // returned entry would stay clickable for an unreturned one.
        hv.stutow_click.setOnClickListener(null);
        // IsBack is compared as text: a null value throws here, and any value other than "false"
        // or "true" leaves the recycled row's previous label in replytext.
        if (list1.get(position).IsBack.equals("false")) {
            hv.replytext.setText("未交回");
        } else if (list1.get(position).IsBack.equals("true")) {
            hv.replytext.setText("已交回");
            //跳转到已提交页面
            hv.stutow_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Alreadyhandedback.class);
                    intent.putExtra("StudyStudyID", list1.get(position).StudyStudyID);
                    // The ID is printed to standard output with the suffix "eeww" before the
                    // activity starts.
                    System.out.println(list1.get(position).StudyStudyID + "eeww");
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class HolderView {
        TextView ea_text, Charea_text, replytext;
        LinearLayout stutow_click;
    }
}
