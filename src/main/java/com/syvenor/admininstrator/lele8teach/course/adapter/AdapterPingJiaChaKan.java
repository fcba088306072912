/*
 * A ListView adapter that inflates item_chakan_pingjia rows and reuses them through a ViewHolder
 * stored in each row's tag. Every row gets the same content: a click on the activity label opens
 * ActivityWritePingJia, the content text is made scrollable, and the more label shows fixed text.
 * The row count is fixed, so the list the adapter is constructed with does not change what is
 * displayed.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityWritePingJia;

import java.util.ArrayList;

public class AdapterPingJiaChaKan extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;

    public AdapterPingJiaChaKan(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is a constant, so the ListView asks getView for positions 0 to 4, whatever the
        // size of the list.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        // A new row is inflated and bound only when the ListView offers no recycled view; the
        // holder stored in the tag lets later calls skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chakan_pingjia, null);
            holdView = new ViewHolder(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        // This runs on every getView call and replaces the listener left from the row's earlier
        // use; the click starts ActivityWritePingJia with no extras.
        holdView.tvItemPingjiaHuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityWritePingJia.class);
                context.startActivity(intent);
            }
        });
        // ScrollingMovementMethod lets the content text scroll within its own bounds instead of
        // growing the row.
        holdView.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        holdView.tvGengduo.setText("更多");

        return convertView;
    }

    /**
     * Caches one row's views; the ButterKnife.bind call in the constructor fills every annotated
     * field from the given row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_pingjia_huodong)
        TextView tvItemPingjiaHuodong;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.ll_item_row1)
        LinearLayout llItemRow1;
        @BindView(R.id.fl_itme_row2)
        FrameLayout flItmeRow2;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.tv_xiugai)
        TextView tvXiugai;
        @BindView(R.id.tv_gengduo)
        TextView tvGengduo;
        @BindView(R.id.tv_cishu)
        TextView tvCiShu;
        @BindView(R.id.iv_gengduo)
        ImageView ivGengduo;
        @BindView(R.id.ll_zong)
        LinearLayout llZong;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
