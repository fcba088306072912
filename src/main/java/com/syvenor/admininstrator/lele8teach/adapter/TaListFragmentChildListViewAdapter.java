/*
 * Lists the videos of one activity as "<name>--视频N" rows, each with a delete label that opens
 * EditVideoActivity for that position. The label is shown only when LocalSchoolFragment.del is set
 * and the entry at the same index in TeachingResearchItemDetail.list has ActivityType "1". The
 * context passed in must be a TeachingResearchItemDetail, because the click handler casts it.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeachingResearchItemDetail;
import com.syvenor.admininstrator.lele8teach.activity.EditVideoActivity;
import com.syvenor.admininstrator.lele8teach.entity.EmulateListEntity;
import com.syvenor.admininstrator.lele8teach.fragment.LocalSchoolFragment;

import java.util.List;

public class TaListFragmentChildListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<EmulateListEntity.WatchSubList> titles;
    private LayoutInflater mInflater;
    private String activityName;

    public TaListFragmentChildListViewAdapter(Context context, List<EmulateListEntity.WatchSubList> titles, String name) {
        mContext = context;
        this.titles = titles;
        this.activityName = name;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.talist_layout_child_listview_item, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.talist_layout_child_listview_item_titleTv);
            holder.delTv = (TextView) convertView.findViewById(R.id.listview_item_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbering starts at 1: with name "A", position 0 shows "A--视频1".
        holder.titleTv.setText(activityName + "--视频" + (position + 1));
        // TeachingResearchItemDetail.list must have at least as many entries as titles, or this
        // get throws; INVISIBLE keeps the label's space in the row.
        holder.delTv.setVisibility(LocalSchoolFragment.del && "1".equals(TeachingResearchItemDetail.list.get(position).getActivityType()) ? View.VISIBLE : View.INVISIBLE);
        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other kind of context throws ClassCastException here when the label is
                // tapped.
                TeachingResearchItemDetail activity = (TeachingResearchItemDetail) mContext;
                Intent intent = new Intent(activity, EditVideoActivity.class);
                // Only the row position is passed, so EditVideoActivity has to resolve the video
                // from its own data.
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView titleTv;
        TextView delTv;
    }
}
