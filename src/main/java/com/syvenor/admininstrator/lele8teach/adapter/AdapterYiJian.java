/*
 * Feeds a ListView with opinion entries, one row each, using the shared item_zongjie row layout.
 * The list is held by reference, so changes made to it by the caller appear only after
 * notifyDataSetChanged.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.ZhuGuanYiJianBean;

import java.util.List;

/**
 * 主管 / 院长意见列表：每行一条意见（Ra/OpinionSet 保存的 OPContent）。
 */
public class AdapterYiJian extends BaseAdapter {
    private Context mContext;
    private List<ZhuGuanYiJianBean.OpinionListBean> opinionList;

    public AdapterYiJian(Context mContext, List<ZhuGuanYiJianBean.OpinionListBean> opinionList) {
        this.mContext = mContext;
        this.opinionList = opinionList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return opinionList == null ? 0 : opinionList.size();
    }

    @Override
    public Object getItem(int position) {
        return opinionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the ListView passes one, so only new rows are inflated.
        // Both TextViews are overwritten on every call, so no old text stays behind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_zongjie, null);
        }
        ZhuGuanYiJianBean.OpinionListBean opinion = opinionList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_zongjie_name)).setText(opinion.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_zongjie_content)).setText(opinion.getOPContent());
        return convertView;
    }
}
