/*
 * Shows the standards of one target as list rows, but takes each row's text from the shared
 * StepTwo.titleEntity at targetPosition rather than from the adapter's own list, which supplies
 * only the row count and getItem. Tapping a row's text on the last target sets StepTwo.type to 1
 * and opens CourseIndicatorEditor with the row position. Tapping delete on the last target removes
 * that standard from the shared entity and then refreshes both StepTwo's goal list adapter and
 * this adapter. The first row never shows a delete label.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.CourseIndicatorEditor;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.StandardEntity;
import com.syvenor.admininstrator.lele8teach.fragment.StepTwo;

import java.util.List;

public class StepTwoIndicatorListViewAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Static, so every instance shares it and each constructor call overwrites it with the newest
     * list.
     */
    public static List<StandardEntity> standardList;
    private Context mContext;
    private int targetPosition;
    private List<StandardEntity> mStandardList;

    /**
     * targetPosition indexes StepTwo.titleEntity's target list and must stay valid for as long as
     * rows are drawn or clicked.
     */
    public StepTwoIndicatorListViewAdapter(Context context, List<StandardEntity> standardList, int targetPosition) {
        mContext = context;
        this.standardList = standardList;
        mStandardList = standardList;
        this.targetPosition = targetPosition;
    }

    @Override
    public int getCount() {
        return mStandardList == null ? 0 : mStandardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStandardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // a fresh row is inflated every time
        convertView = LayoutInflater.from(mContext).inflate(R.layout.step_two_indicator_listview_item, null);
        final TextView deleteTv = (TextView) convertView.findViewById(R.id.step_two_listview_item_deleteIndicator_tv);
        final TextView flagTv = (TextView) convertView.findViewById(R.id.flag_tv);
        final TextView tv = (TextView) convertView.findViewById(R.id.step_two_listview_item_indicator_tv);

        // The target's standard list must hold at least as many entries as this adapter's list, or
        // this get throws.
        String standard = StepTwo.titleEntity.getTargetEntityList().get(targetPosition).getStandard().get(position).getStandard();
        if (standard != null) {
            tv.setText(standard);
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // s is the number of targets, so s - 1 is the index of the last one.
                int s = StepTwo.titleEntity.getTargetEntityList().size();
                // only the last target can be edited
                if (StepTwoIndicatorListViewAdapter.this.targetPosition == s - 1) {
                    StepTwo.type = 1;
                    Intent in = new Intent(mContext, CourseIndicatorEditor.class);
                    in.putExtra("fileName", "健康");
                    in.putExtra("standardPosition", 2777);
                    // This uses the same key as the line above, so this value replaces the earlier
                    // one and the editor receives the row position.
                    in.putExtra("standardPosition", position);
                    in.putExtra("target", 2);
                    mContext.startActivity(in);
                }

            }
        });
        // Row 0 has no delete label, so the first standard of a target cannot be removed from this
        // list.
        if (position == 0) {
            deleteTv.setVisibility(View.GONE);
        } else {
            deleteTv.setVisibility(View.VISIBLE);
        }
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int s = StepTwo.titleEntity.getTargetEntityList().size();

                // Taken together, the two checks pass only when targetPosition equals s - 1, the
                // last target.
                if (targetPosition >= s - 1) {
                    if (targetPosition == s - 1) {
                        // The removal acts on the entity's list, and the two notify calls make
                        // both lists read it again; position is the value captured when this row
                        // was last bound.
                        StepTwo.titleEntity.getTargetEntityList().get(targetPosition).getStandard().remove(position);
                        StepTwo.stepTwoActivityGoalListViewAdapter.notifyDataSetChanged();
                        StepTwoIndicatorListViewAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView tv;
        TextView deleteTv;
        TextView addIndicator;
        TextView flagTv;
    }
}
