/*
 * Shows each total entry's type name and state name in a recycled row, with fixed placeholder text
 * when the state name is empty. getCount treats a null list as empty.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.FLMGetOneChildTotalEntity;

import java.util.List;

public class SICFragmentAdapter extends BaseAdapter {
    private List<FLMGetOneChildTotalEntity.TotalListBean> totalListBeans;
    private LayoutInflater mInflater;
    private Context mContext;
    public SICFragmentAdapter(Context mContext, List<FLMGetOneChildTotalEntity.TotalListBean> totalListBeans){
        this.mContext = mContext;
        this.totalListBeans = totalListBeans;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override public int getCount() {
        return totalListBeans == null ? 0:totalListBeans.size();
    }

    @Override public Object getItem(int position) {
        return totalListBeans.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled view is given; the findViewById lookups still
        // run on every bind because no holder is cached.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.sicfragment_item_layout,null);
        }

        TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
        titleTv.setText(totalListBeans.get(position).getTypeName());

        TextView stateName = (TextView) convertView.findViewById(R.id.test_type_tv);
        // An empty state name shows the placeholder text, and a null state name throws on equals.
        stateName.setText(totalListBeans.get(position).getStateName().equals("")?"未测评":totalListBeans.get(position).getStateName());

        return convertView;
    }
}
