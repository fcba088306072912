/*
 * Adapts a list that the caller owns and holds by reference. Its size sets the row count, and each
 * row's single TextView is refilled from the item at that position.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.WPlanGetItemEtity;

import java.util.List;

/**
 * 周计划模板的项目列表：每行一个项目名称（WPlan/AddItem 的 ItemName）。
 */
public class CreateWeekPlanModelAdapter extends BaseAdapter {
    private Context mContext;
    private List<WPlanGetItemEtity.ItemListBean> list;

    public CreateWeekPlanModelAdapter(Context mContext, List<WPlanGetItemEtity.ItemListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before the items are fetched.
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
            // Only new rows are inflated. A recycled row is reused and its name text overwritten
            // below, so it never shows an earlier item.
            convertView = View.inflate(mContext, R.layout.create_week_plan_model_item, null);
        }
        WPlanGetItemEtity.ItemListBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(item.getItemName());
        return convertView;
    }
}
