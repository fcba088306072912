/*
 * Builds a list of titled groups in which each row holds a nested MyListView; a
 * CourseTargetChildListViewAdapter in that view shows the group's FiledAreaEntity.Area items.
 * titles and arrayAreaLists must line up index by index. Tapping a nested item stores that group's
 * list in the public static target field, then opens CourseTargetEditor when the mode passed in is
 * 1 or CourseIndicatorEditor when it is 2. It then finishes the hosting Activity. The opened
 * screen receives the tapped area's field name and the three ints given to the constructor as
 * extras.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.CourseIndicatorEditor;
import com.syvenor.admininstrator.lele8teach.CourseTargetEditor;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.FiledAreaEntity;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class CourseTargetListViewAdapter extends BaseAdapter {
    private ArrayList<String> titles;
    private ArrayList<ArrayList<FiledAreaEntity.Area>> arrayAreaLists;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Passed through unchanged as the "standardPosition" extra.
     */
    private int standardPosition;
    /**
     * Mode taken from the constructor's target argument; only 1 and 2 start a screen.
     */
    private int myTarget;
    /**
     * Passed through unchanged as the "targetPosition" extra.
     */
    private int targetPosition;
    /**
     * Static and shared across instances. Each nested tap sets it to the whole group list, not
     * only the tapped item, before the next screen starts.
     */
    public static ArrayList<FiledAreaEntity.Area> target = new ArrayList<>();

    public CourseTargetListViewAdapter(Context mContext, ArrayList<String> titles, ArrayList<ArrayList<FiledAreaEntity.Area>> arrayAreaLists, int targetPosition, int target, int standardPosition) {
        this.mContext = mContext;
        this.titles = titles;
        this.arrayAreaLists = arrayAreaLists;
        mInflater = LayoutInflater.from(mContext);
        this.standardPosition = standardPosition;
        this.myTarget = target;
        this.targetPosition = targetPosition;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final int mmPosition = i;
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.course_target_listview_item, null);
            holder.titleTv = (TextView) view.findViewById(R.id.course_target_listView_item_titleTv);
            holder.myListView = (MyListView) view.findViewById(R.id.course_target_listView_item_listView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.titleTv.setText(titles.get(i));
        // A new child adapter and click listener are attached on every bind, so a recycled row
        // always shows the group at its current position.
        CourseTargetChildListViewAdapter courseTargetChildListViewAdapter = new CourseTargetChildListViewAdapter(mContext, arrayAreaLists.get(i));
        holder.myListView.setAdapter(courseTargetChildListViewAdapter);
        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                target = arrayAreaLists.get(mmPosition);
                // The extras "fileName", "standardPosition", "target" and "targetPosition" are
                // identical in both branches; only the destination class differs.
                if (myTarget == 1) {
                    final int mPosition = position;
                    Intent in = new Intent(mContext, CourseTargetEditor.class);
                    in.putExtra("fileName", arrayAreaLists.get(mmPosition).get(mPosition).getFieldName());
                    in.putExtra("standardPosition", standardPosition);
                    in.putExtra("target", myTarget);
                    in.putExtra("targetPosition", targetPosition);
                    mContext.startActivity(in);
                } else if (myTarget == 2) {
                    final int mPosition = position;
                    Intent in = new Intent(mContext, CourseIndicatorEditor.class);
                    in.putExtra("fileName", arrayAreaLists.get(mmPosition).get(mPosition).getFieldName());
                    in.putExtra("standardPosition", standardPosition);
                    in.putExtra("target", myTarget);
                    in.putExtra("targetPosition", targetPosition);
                    mContext.startActivity(in);
                }
                // Runs for any mode, so with a mode other than 1 or 2 the current Activity still
                // finishes without opening another screen; a context that is not an Activity skips
                // finish.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();

                }
            }
        });

        return view;
    }

    public class ViewHolder {
        TextView titleTv;
        MyListView myListView;
    }
}
