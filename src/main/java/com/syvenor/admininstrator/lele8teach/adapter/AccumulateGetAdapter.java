/*
 * Flattens a list of groups into one list source in which each group's child name string is
 * followed by that group's service entries. Strings are then drawn as grey header rows and service
 * entries as inflated score rows. The constructor builds the flat contextList once from the list
 * it is given, so later changes to that list do not reach the adapter. getItemViewType tells the
 * two row kinds apart by each element's Java type, and getView relies on that to choose which cast
 * to make.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.AccumulateGetListBean;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//分数的积累adapter
public class AccumulateGetAdapter extends BaseAdapter {

    private List<AccumulateGetListBean.ItemListBean> itemList;
    private final Activity redEnvelopesActivity;

    /**
     * Mixes String headers and ServiceListBean rows in display order, so it is kept raw to hold
     * both kinds.
     */
    private ArrayList contextList;
    private final TextView textView;

    public AccumulateGetAdapter(List<AccumulateGetListBean.ItemListBean> itemList, Activity redEnvelopesActivity) {
        LogUtils.i(this, "设置分数Adapter");
        this.itemList = itemList;
        this.redEnvelopesActivity = redEnvelopesActivity;

        contextList = new ArrayList();
        // Example: group A with two services and group B with one give [A, s1, s2, B, s3], which
        // is five rows.
        for (AccumulateGetListBean.ItemListBean itemListBean : itemList) {
            contextList.add(itemListBean.getChildName());
            for (AccumulateGetListBean.ItemListBean.ServiceListBean serviceListBean : itemListBean.getServiceList()) {
                contextList.add(serviceListBean);
            }
        }

        // Empty only when itemList has no groups, since every group adds its name even without
        // services; a short toast then tells the user there is nothing to show.
        if (EmptyUtil.isEmpty(contextList)) {
            Toast.makeText(redEnvelopesActivity, "暂无内容", Toast.LENGTH_SHORT).show();
        }

        textView = new TextView(redEnvelopesActivity);

        textView.setPaddingRelative(10,10,10,10);
        textView.setBackgroundColor(Color.parseColor("#bbbbbb"));
        textView.setTextColor(Color.parseColor("#000000"));

    }

    /**
     * Gives each header that has no reusable TextView a fresh view with grey background, black
     * text and 10-pixel padding.
     */
    private TextView newHeaderView() {
        TextView tv = new TextView(redEnvelopesActivity);
        tv.setPaddingRelative(10,10,10,10);
        tv.setBackgroundColor(Color.parseColor("#bbbbbb"));
        tv.setTextColor(Color.parseColor("#000000"));
        return tv;
    }

    @Override
    public int getItemViewType(int position) {
        // String elements are group headers and anything else is a service row, which keeps
        // getView's casts matched to the elements.
        if(contextList.get(position) instanceof  String){
            return 0;
        }
        return  -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        if (EmptyUtil.isEmpty(contextList)) {
            return 0;
        } else {
            return contextList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return contextList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView;

        if(getItemViewType(position)==0){
            // Only a recycled TextView is reused as a header; any other convertView, or none, gets
            // a new header view.
            TextView header = convertView instanceof TextView ? (TextView) convertView : newHeaderView();
            header.setText((String)contextList.get(position));
            return  header;
        }
        AccumulateGetListBean.ItemListBean.ServiceListBean serviceListBean = (AccumulateGetListBean.ItemListBean.ServiceListBean) contextList.get(position);

        // Service rows are inflated anew on every call, and convertView is not reused for them.
        mView = View.inflate(parent.getContext(), R.layout.accumulate_item, null);

        // The accumulate string is parsed as a double and shown with two decimals, so "3.5"
        // becomes "+3.50"; a non-numeric string makes parseDouble throw.
        String numStr = new DecimalFormat("#0.00")
                .format(Double.parseDouble(serviceListBean.getAccumulate()));

        TextView branchTV = (TextView) mView.findViewById(R.id.accumulate_item_branch);
        branchTV.setText("+" + numStr);

        TextView dataTV = (TextView) mView.findViewById(R.id.accumulate_item_date);
        dataTV.setText(serviceListBean.getBillDate());

        TextView docTV = (TextView) mView.findViewById(R.id.accumulate_item_doc);
        docTV.setText(serviceListBean.getServiceName());
        return mView;
    }
}
