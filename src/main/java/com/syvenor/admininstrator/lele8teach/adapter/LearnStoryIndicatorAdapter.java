/*
 * Lists the name of each AssIndexBean in an indicator_item row of a ListView. Row views are reused
 * through convertView, so only the text is set again when a row is bound.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.GetCAIndexEntity;

import java.util.List;

public class LearnStoryIndicatorAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetCAIndexEntity.AssIndexBean> assIndexBeans;

    public LearnStoryIndicatorAdapter(Context context, List<GetCAIndexEntity.AssIndexBean> assIndexBeans) {
        this.mContext = context;
        this.assIndexBeans = assIndexBeans;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return (assIndexBeans == null) ? 0 : assIndexBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // This getter has no null check, so it is only called when getCount is above 0.
        return assIndexBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; a reused view keeps its layout and just
        // gets new text.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.indicator_item, null);
        }
        TextView assName = (TextView) convertView.findViewById(R.id.ass_name_tv);
        assName.setText(assIndexBeans.get(position).getAssName());
        return convertView;
    }
}
