/*
 * Shows at most one row: the summary held by the given bean, with the writer's name and the
 * content in the item_zongjie layout.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.ZongJieBean;

/**
 * 总结：一行，写总结的人和总结内容。
 */
public class AdapterZongJie extends BaseAdapter {
    private Context mContext;
    private ZongJieBean zongJieBean;

    public AdapterZongJie(Context mContext, ZongJieBean zongJieBean) {
        this.mContext = mContext;
        this.zongJieBean = zongJieBean;
    }

    @Override
    public int getCount() {
        // Zero rows when the bean or its summary is null, otherwise exactly one. So getItem and
        // getView are only reached once a summary exists, and they ignore the position passed in.
        return zongJieBean == null || zongJieBean.getSummary() == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return zongJieBean.getSummary();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same row layout as the opinion list. A recycled row is refilled on each call from the
        // single summary.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_zongjie, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_zongjie_name)).setText(zongJieBean.getSummary().getUserName());
        ((TextView) convertView.findViewById(R.id.tv_zongjie_content)).setText(zongJieBean.getSummary().getSummaryContent());
        return convertView;
    }
}
