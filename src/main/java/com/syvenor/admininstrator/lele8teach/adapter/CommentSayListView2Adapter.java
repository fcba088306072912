/*
 * Inner adapter for one period's comments. Each row shows an icon, the activity name and a
 * child-and-kinship line. The isComment flag chosen by the caller switches only the icon; the text
 * is built the same way in both cases. Rows reuse a ViewHolder kept in the view's tag.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CommentSayActivityEntity;

import java.util.List;

public class CommentSayListView2Adapter extends BaseAdapter {

    private Context context;
    private List<CommentSayActivityEntity.PeriodList.CommentList> list;
    private boolean isComment;

    public CommentSayListView2Adapter(Context context, List<CommentSayActivityEntity.PeriodList.CommentList> list, boolean isComment) {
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
        if (view == null) {
            view = View.inflate(context, R.layout.golden_detail_list2_item, null);
            ViewHolder holder = new ViewHolder();
            holder.img = (ImageView) view.findViewById(R.id.golden_detail_list2_item_img);
            holder.activityName = (TextView) view.findViewById(R.id.golden_detail_list2_item_activity_name_tv);
            holder.childName = (TextView) view.findViewById(R.id.golden_detail_list2_item_child_name_tv);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        CommentSayActivityEntity.PeriodList.CommentList comment = list.get(i);
        // A true flag shows cell_yellow and a false flag shows smallest. Both branches set
        // childName to the child name joined to the kinship term name by "和".
        if (isComment) {
            holder.img.setImageResource(R.mipmap.cell_yellow);
            holder.childName.setText(comment.getChildName() + "和" + comment.getKinshipTermsName());
        } else {
            holder.img.setImageResource(R.mipmap.smallest);
            holder.childName.setText(comment.getChildName() + "和" + comment.getKinshipTermsName());
        }
        // The activity name is wrapped in 《 》 and followed by "-", so a name "A" displays as
        // "《A》-".
        holder.activityName.setText("《" + comment.getActivityName() + "》-");

        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView activityName;
        TextView childName;
    }
}
