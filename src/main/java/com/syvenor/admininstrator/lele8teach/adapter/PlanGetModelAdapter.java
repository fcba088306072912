/*
 * Turns a weekly-plan template into a flat list of rows, each pairing an item name with one period
 * label, and shows each row with a content field that is editable or read-only. The constructor
 * does all the flattening once, so later changes to the template bean do not show up, and getView
 * only reads the list built here.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WPlanGetModelBean;

import java.util.ArrayList;

/**
 * 获取周计划模板适配器
 */
public class PlanGetModelAdapter extends BaseAdapter {
    private final Context context;
    private final boolean Edit;
    private ArrayList<Bean> beens = new ArrayList<>();

    /**
     * A null template yields an empty adapter. Each item adds up to three rows in the fixed order
     * day, week, month. Boolean.valueOf treats only "true", in any letter case, as set, so null or
     * other text adds nothing. For example, an item with isDay "true", isWeek "false" and isMonth
     * "TRUE" produces two rows: 日, then 月.
     */
    public PlanGetModelAdapter(WPlanGetModelBean wPlanGetModelBean, Context context, boolean edit) {
        Edit = edit;
        this.context = context;
        if (wPlanGetModelBean != null) {
            for (WPlanGetModelBean.ItemListBean itemListBean : wPlanGetModelBean.getItemList()) {
                if (Boolean.valueOf(itemListBean.getIsDay()))
                    beens.add(new Bean(itemListBean.getItemName(), "日"));
                if (Boolean.valueOf(itemListBean.getIsWeek()))
                    beens.add(new Bean(itemListBean.getItemName(), "周"));
                if (Boolean.valueOf(itemListBean.getIsMonth()))
                    beens.add(new Bean(itemListBean.getItemName(), "月"));
            }
        }
    }

    @Override
    public int getCount() {
        return beens.size();
    }

    @Override
    public Object getItem(int position) {
        return beens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing from an
        // earlier row carries over.
        View view = View.inflate(context, R.layout.week_paln_details_item, null);
        TextView name = (TextView) view.findViewById(R.id.tv_week_plan_name);
        TextView type = (TextView) view.findViewById(R.id.tv_week_plan_type);
        Bean bean = beens.get(position);
        name.setText(bean.name);
        type.setText(bean.type);
        // Clearing the key listener stops the field from taking typed input when the adapter is
        // built in read-only mode.
        if (!Edit) {
            EditText content = (EditText) view.findViewById(R.id.et_week_plan_content);
            content.setKeyListener(null);
        }
        return view;
    }

    private class Bean {
        public String name;
        public String type;

        Bean(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }
}
