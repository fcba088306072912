/*
 * Builds the goal rows of step two. Each row has a goal title field, a delete button and a nested
 * MyListView of indicator items fed by a StepTwoIndicatorListViewAdapter. Row data comes partly
 * from targetEntityList and partly from StepTwo.titleEntity's target list, and every edit changes
 * StepTwo's static entity and refreshes StepTwo's static adapter, so both must refer to the same
 * list for the counts to agree. Tapping the footer of the last goal's nested list appends an empty
 * standard to it, and the delete button clears and removes a goal.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.StandardEntity;
import com.syvenor.admininstrator.lele8teach.entity.TargetEntity;
import com.syvenor.admininstrator.lele8teach.fragment.StepTwo;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Step Two Fragment 第二步 创建活动标题   --->    活动目标条目Adapter
 */

public class StepTwoActivityGoalListViewAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Holds only the nested adapter made by the latest getView, and the click listeners of every
     * row call this field rather than the adapter built for their own row.
     */
    private StepTwoIndicatorListViewAdapter adapter;
    /**
     * This field is static, so the list from the most recently built instance is the one every
     * caller sees through the class.
     */
    public static List<TargetEntity> targetEntityList;
    private ArrayList<Integer> childIndicatorItems;
    private int childIndicatorCount = 0;
    /**
     * Holds the position of the most recent getView call and is shared by all rows.
     */
    int mPosition;
    /**
     * Keeps the caller's list and starts an empty indicator item list.
     */
    public StepTwoActivityGoalListViewAdapter(Context context,
                                              List<TargetEntity> targetEntityList){
        mContext = context;
        this.targetEntityList = targetEntityList;
        childIndicatorItems = new ArrayList<>();
    }

    @Override public int getCount() {
        return targetEntityList == null ? 0 : targetEntityList.size();
    }

    @Override public Object getItem(int position) {
        return targetEntityList.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        mPosition=position;
         // A new view is inflated on every call and convertView is ignored, so each bind builds a
         // new nested list and adapter.
         View view = LayoutInflater.from(mContext).inflate(R.layout.step_two_activitygoal_listview_item, null);
        LinearLayout listviewFoot = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.steptwo_indicator_listview_foot, null);
        TextView deleteTv = (TextView) view.findViewById(R.id.step_two_listview_item_deleteActivityGoal_tv);
        MyListView listView = (MyListView) view.findViewById(R.id.step_two_listview_item_listView);
        //只有最后一个活动目标显示指示器的脚布局
        if (position < StepTwo.titleEntity.getTargetEntityList().size()-1) {
            listView.removeFooterView(listviewFoot);
        }else if(position ==StepTwo.titleEntity.getTargetEntityList().size()-1) {
            listView.addFooterView(listviewFoot);
        }
        final EditText targetEt = (EditText) view.findViewById(R.id.step_two_listview_item_activityGoalTitle_ed);
        //适配器里面的适配器
        adapter = new StepTwoIndicatorListViewAdapter(mContext,
                StepTwo.titleEntity.getTargetEntityList().get(position).getStandard(),
                                                       position);
        targetEt.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left,
                // top, right, bottom.
                Drawable drawable = targetEt.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                if (event.getX() >= targetEt.getWidth()
                        - targetEt.getPaddingRight()
                        - drawable.getIntrinsicWidth()){

                }
                if (event.getX() <= targetEt.getWidth()
                        - targetEt.getPaddingRight()){

                }

                // Returning false lets the EditText handle the touch itself, so focus and cursor
                // placement still work.
                return false;
            }
        });
        listView.setAdapter(adapter);

        //item内容点击事件监听器
        final int goalPosition = position;
        // Nested positions 0 to size-1 are standard items and position size is the footer, which
        // only the last goal has; with 3 standards, tapping position 3 appends a fourth, empty
        // StandardEntity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int standardSize = StepTwo.titleEntity.getTargetEntityList().get(goalPosition).getStandard().size();
                if (position == standardSize){
                    StandardEntity standardEntity = new StandardEntity();
                    StepTwo.titleEntity.getTargetEntityList().get(goalPosition).getStandard().add(standardEntity);
                    // Both levels are refreshed: the outer adapter rebuilds the goal rows and the
                    // field adapter redraws the latest nested list.
                    StepTwo.stepTwoActivityGoalListViewAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();

                }
            }
        });

        // The first goal has no delete control, so the list always keeps at least that goal.
        if (position == 0){
            deleteTv.setVisibility(View.GONE) ;
        }else{
            deleteTv.setVisibility(View.VISIBLE) ;
        }

        //标记，设置Tag，方便删除的时候，数据的点清
        deleteTv.setTag(R.string.tag,mPosition);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clears the goal's standards before removing the goal; position was captured at
                // bind time, so the list must not have shifted since this row was last bound.
                StepTwo.titleEntity.getTargetEntityList().get(position).getStandard().removeAll(
                        StepTwo.titleEntity.getTargetEntityList().get(position).getStandard());
                adapter.notifyDataSetChanged();
                StepTwo.titleEntity.getTargetEntityList().remove(position);
                StepTwo.stepTwoActivityGoalListViewAdapter.notifyDataSetChanged();
            }
        });

        String aTargetName = targetEntityList.get(position).getaTargetName();
        String cTargetName = targetEntityList.get(position).getcTargetName();

        // A non-empty aTargetName takes priority over cTargetName, and if both are null or empty
        // only the hint is shown.
        if (aTargetName != null && !"".equals(aTargetName)){
            targetEt.setText(aTargetName);
        }else if(cTargetName != null && !"".equals(cTargetName) ){
            targetEt.setText(cTargetName);
        }else {
            targetEt.setHint("请输入活动目标");
        }

        return view;
    }

}
