/*
 * Two-level list of comments grouped by period. Each outer row shows a period label and a nested
 * MyListView, whose rows come from a fresh CommentSayListView2Adapter built over that period's
 * comment list. The isComment flag is passed down to the inner adapter. It also picks which detail
 * screen a tap on an inner row opens, with the tapped comment's GMicrID sent as the "GMicrID"
 * extra.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.GoldenCommentDetailActivity;
import com.syvenor.admininstrator.lele8teach.GoldenDetailtActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CommentSayActivityEntity;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.List;

public class CommentSayFragmentDateAdapter extends BaseAdapter {

    private Context context;
    private List<CommentSayActivityEntity.PeriodList> list;
    private boolean isComment;

    public CommentSayFragmentDateAdapter(Context context, List<CommentSayActivityEntity.PeriodList> list, boolean isComment) {
        this.context = context;
        this.list = list;
        this.isComment = isComment;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is attached only when a view is inflated; the getTag below then serves both new
        // and recycled views.
        if (view == null) {
            view = View.inflate(context, R.layout.golden_detail_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.dateTv = (TextView) view.findViewById(R.id.golden_detail_list_item_date);
            holder.listView = (MyListView) view.findViewById(R.id.golden_detail_list_item_list_lv);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        final CommentSayActivityEntity.PeriodList period = list.get(i);
        holder.dateTv.setText(period.getActivityPeriod());
        // The inner adapter is built anew on every bind, so the nested list shows the current
        // period even when the outer row is recycled.
        final CommentSayListView2Adapter adapter = new CommentSayListView2Adapter(context, period.getCommentList(), isComment);
        holder.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener is replaced on each bind and captures the final period, so a click resolves
        // against the period this row was last bound to.
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Here i is the position inside the nested list and shadows the outer row index,
                // so it picks the tapped comment within this period. A true flag opens
                // GoldenCommentDetailActivity; a false flag opens GoldenDetailtActivity.
                if (isComment) {
                    Intent intent = new Intent(context, GoldenCommentDetailActivity.class);
                    intent.putExtra("GMicrID", period.getCommentList().get(i).getGMicrID());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, GoldenDetailtActivity.class);
                    intent.putExtra("GMicrID", period.getCommentList().get(i).getGMicrID());
                    context.startActivity(intent);

                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView dateTv;
        MyListView listView;
    }
}
