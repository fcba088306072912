package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;

import java.util.ArrayList;

/**
 * One row per child with three radio buttons that mirror Is_1, Is_2 and Is_3. Tapping the recorded
 * button again clears the whole group.
 */
public class ChildrenperformanceFragmentListViewAdapter extends BaseAdapter {
    private ArrayList<Dailyobservation_gs.DayList> listttt;

    public ChildrenperformanceFragmentListViewAdapter(Context context, ArrayList<Dailyobservation_gs.DayList> list) {
        this.mContext = context;
        this.listttt = list;
    }

    private final Context mContext;

    @Override
    public int getCount() {
        return listttt != null ? listttt.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listttt.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no checked state
        // carries over from another row.
        View view = View.inflate(mContext, R.layout.childrenperformance_fragment_listview_ite, null);
        TextView tex_dik = (TextView) view.findViewById(R.id.tex_dik);
        final RadioGroup rggg = (RadioGroup) view.findViewById(R.id.rggg);
        final RadioButton rb1 = (RadioButton) view.findViewById(R.id.b1);
        final RadioButton rb2 = (RadioButton) view.findViewById(R.id.b2);
        final RadioButton rb3 = (RadioButton) view.findViewById(R.id.b3);
        tex_dik.setText(listttt.get(position).ChildName);
        // If several flags are true, each is checked in turn and the RadioGroup keeps only the
        // last one, so Is_3 wins over Is_2 and Is_2 over Is_1. rowViewID also ends on the last one
        // set.
        final int[] rowViewID = {-1};  //  记录本行当前选择的View
        if (listttt.get(position).Is_1 == true) {
            rb1.setChecked(true);
            rowViewID[0]=rb1.getId();
        }
        if (listttt.get(position).Is_2 == true) {
            rb2.setChecked(true);
            rowViewID[0]=rb2.getId();
        }
        if (listttt.get(position).Is_3 == true) {
            rb3.setChecked(true);
            rowViewID[0]=rb3.getId();
        }
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the clicked id equals this row's recorded id, the click counts as a repeat
                // tap and clears the group. Otherwise that id is recorded.
                if (v.getId() == rowViewID[0]) {

                    rggg.clearCheck();//  清除当前View的值
                    rowViewID[0] = -1;  //  当前View置为无状态的 -1

                } else {
                    rowViewID[0] = v.getId();  //  记录新的View ID
                }
            }
        };
        rb1.setOnClickListener(l);
        rb2.setOnClickListener(l);
        rb3.setOnClickListener(l);

        return view;
    }


}
