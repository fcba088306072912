/*
 * Renders rating sub-items as title and value rows in the zipinginfo_item layout. Tapping a title
 * opens KaoPingInfoItemDetail with the item's name, content and value as the ItemName, ItemContent
 * and Value extras. Its code matches YuanZhangKPInfoAdapterT.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.KaoPingInfoItemDetail;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingInfoAtGW;

import java.util.List;

public class ZiPingInfoAdapter extends BaseAdapter {
    private List<KaoPingInfoAtGW.RatingSubBean> list;

    private Context context;

    public ZiPingInfoAdapter(Context content, List<KaoPingInfoAtGW.RatingSubBean> list){
            this.list = list;
            this.context = content;
    }

    @Override
    public int getCount() {
        // The list is counted without a null check, so the constructor must receive a non-null
        // list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder mHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Only a new row inflates and looks up its two views; a recycled row takes them from the
        // holder in its tag.
        if(convertView == null){
            view = View.inflate(context, R.layout.zipinginfo_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.title_tv);
            holder.editText = (TextView) view.findViewById(R.id.edt_value);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A fresh listener is set on every bind so the click uses this row's position rather than
        // the one a recycled view last showed. The entry is read from the list when clicked, not
        // when bound.
        holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Log.i("text","text");
                        Intent intent = new Intent(context, KaoPingInfoItemDetail.class);
                        intent.putExtra("ItemName",list.get(position).getRaItemNameValue());
                        intent.putExtra("ItemContent",list.get(position).getRaItemContent());
                        intent.putExtra("Value",list.get(position).getRaItemValue());
                        context.startActivity(intent);
                }
        });
        // Both texts are rewritten on every bind so nothing from a recycled row's earlier item
        // remains.
        holder.editText.setText(list.get(position).getRaItemValue());
        holder.textView.setText(list.get(position).getRaItemNameValue());
        return view;
    }
    public class ViewHolder{
        TextView textView;
        TextView editText;
    }
}
