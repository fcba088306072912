/*
 * Lists the stage titles of one group, and a tap on any row opens Courseend for that stage. Before
 * starting it, the click sets the static Courseend.type to 1. It passes the stage's curriculum id,
 * the stage title as ActivityTitle, and the static Themeactivity_Fragment.teacherName as
 * CreatePName. ThemeactivityAdapter creates a new instance of this adapter for each group row it
 * binds.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.Courseend;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Themeactivity_Fragment;
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityDetailEntity;

import java.util.List;

public class ThemeactivityAdapter1 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ThemeActivityDetailEntity.StageListBean> list;

    public ThemeactivityAdapter1(Context context, List<ThemeActivityDetailEntity.StageListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // mPosition is captured by the click listener, which is replaced on every bind, so a
        // recycled row opens the stage it currently shows.
        final int mPosition = position;
        HolderView holderView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.themeactivity_fragment_listview_ite1, null);
            holderView = new HolderView();
            holderView.Charea_text = (TextView) convertView.findViewById(R.id.titleTv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The stage title is read again at click time, not taken from this bound text.
        holderView.Charea_text.setText(list.get(position).getStageTitle());
        Log.i("Log------",list.get(mPosition).getStageTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type is shared static state written before the launch, so it is set in Courseend
                // itself rather than carried in the intent.
                Courseend.type=1;
                String ActivityTitle=list.get(mPosition).getStageTitle();
                // teacherName is read when the row is clicked, so it reflects the fragment's value
                // at that moment rather than when the row was bound.
                String CreatePName= Themeactivity_Fragment.teacherName;
                String CurriculumID=list.get(mPosition).getCurriculumID();
                Intent intent=new Intent(context,Courseend.class);

                intent.putExtra("CurriculumID",CurriculumID);
                intent.putExtra("ActivityTitle",ActivityTitle);
                intent.putExtra("CreatePName",CreatePName);
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Holds the stage title view, found once when the row is inflated.
     */
    class HolderView {
        TextView Charea_text;
    }
}
