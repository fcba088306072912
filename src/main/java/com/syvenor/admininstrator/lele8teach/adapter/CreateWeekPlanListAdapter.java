/*
 * Shows each item of a week plan as a row with its name, then turns the row toggles into add-model
 * entries. getView builds the rows and keeps the ListView parent. getData later walks that
 * parent's children by item index and reads each row's daily, monthly and weekly toggles. getData
 * therefore needs getView to have run first, and it needs every item's row to be a child of that
 * parent at the same index as the item.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WPlanAddModelBean;
import com.syvenor.admininstrator.lele8teach.entity.WeekPlanItemBean;

import java.util.ArrayList;

/**
 * 功能：新建周计划适配器
 */
public class CreateWeekPlanListAdapter extends BaseAdapter {

    /**
     * Week plan whose item list backs the rows; when it is null the list shows no rows.
     */
    private final WeekPlanItemBean mAdapterContext;
    /**
     * Parent from the most recent getView call; getData reads the row views from it, so it stays
     * null until a row has been drawn.
     */
    private ViewGroup parent;

    public CreateWeekPlanListAdapter(WeekPlanItemBean context, Context ctx) {
        mAdapterContext = context;
    }

    @Override
    public int getCount() {
        return mAdapterContext == null ? 0 : mAdapterContext.getItemList().size();
    }

    @Override
    public Object getItem(int position) {
        return mAdapterContext.getItemList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekPlanItemBean.ItemListBean itemListBean = mAdapterContext.getItemList().get(position);

        // A new row is inflated on every call instead of reusing convertView, so toggle states are
        // not carried from one item's row to another.
        convertView = View.inflate(parent.getContext(), R.layout.create_weekplan_list_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_create_week_plan_item);
        textView.setText(itemListBean.getItemName());
        this.parent = parent;
        return convertView;
    }

    public ArrayList<WPlanAddModelBean.ItemListBean> getData() {
        ArrayList<WPlanAddModelBean.ItemListBean> ItemList = new ArrayList<>();
        for (int i = 0; i < mAdapterContext.getItemList().size(); i++) {
            WeekPlanItemBean.ItemListBean itemListBean = mAdapterContext.getItemList().get(i);
            // Row i of the parent is taken as the row of item i.
            View childAt = parent.getChildAt(i);
            CompoundButton checkBox1 = (CompoundButton) childAt.findViewById(R.id.everyday);
            CompoundButton checkBox2 = (CompoundButton) childAt.findViewById(R.id.month);
            CompoundButton checkBox3 = (CompoundButton) childAt.findViewById(R.id.weekly);
            boolean day = checkBox1.isChecked();
            boolean month = checkBox2.isChecked();
            boolean weekly = checkBox3.isChecked();
            String itemID = itemListBean.getItemID();
            // Each checked toggle adds its own entry with only one flag set to "true", in day,
            // week, month order; for item ID "7" with daily and monthly checked, two entries come
            // out, the first with isDay "true" and the second with isMonth "true".
            if (day) {
                WPlanAddModelBean.ItemListBean addModelListItemBean = new WPlanAddModelBean.ItemListBean();
                addModelListItemBean.setItemID(itemID);
                addModelListItemBean.setIsDay("true");
                addModelListItemBean.setIsWeek("false");
                addModelListItemBean.setIsMonth("false");
                ItemList.add(addModelListItemBean);
            }
            if (weekly) {
                WPlanAddModelBean.ItemListBean addModelListItemBean = new WPlanAddModelBean.ItemListBean();
                addModelListItemBean.setItemID(itemID);
                addModelListItemBean.setIsDay("false");
                addModelListItemBean.setIsWeek("true");
                addModelListItemBean.setIsMonth("false");
                ItemList.add(addModelListItemBean);
            }
            if (month) {
                WPlanAddModelBean.ItemListBean addModelListItemBean = new WPlanAddModelBean.ItemListBean();
                addModelListItemBean.setItemID(itemID);
                addModelListItemBean.setIsDay("false");
                addModelListItemBean.setIsWeek("false");
                addModelListItemBean.setIsMonth("true");
                ItemList.add(addModelListItemBean);
            }
        }
        return ItemList;
    }
}
