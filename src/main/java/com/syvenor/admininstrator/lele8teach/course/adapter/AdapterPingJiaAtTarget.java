/*
 * Lists children one per row, with the child name from list and the count string at the same index
 * of targetList. The two lists are paired only by position, so they must be in the same child
 * order. When targetList is shorter, the extra rows show an empty count. Views are recycled
 * through a tagged ViewHolder.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaAtTargetBean;

import java.util.List;

/**
 * 评价统计的具体项目：每个幼儿一行，显示所选目标的评价次数.
 * targetList 与 list 按位置对应，是每个幼儿在所选目标下的次数.
 */
public class AdapterPingJiaAtTarget extends BaseAdapter {
    private Activity context;
    private List<PingJiaAtTargetBean.ItemListBean> list;
    private List<String> targetList;

    public AdapterPingJiaAtTarget(Activity context, List<PingJiaAtTargetBean.ItemListBean> list, List<String> targetList) {
        this.context = context;
        this.list = list;
        this.targetList = targetList;
    }

    @Override
    public int getCount() {
        // The row count comes from list alone; targetList never adds or removes rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pingjia_at_target, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvChildName.setText(list.get(position).getChildName());
        // With three children and two counts, rows 0 and 1 show counts and row 2 is blank. The
        // else branch also clears text a recycled view kept from another row.
        if (position < targetList.size()) {
            viewHolder.tvCount.setText(targetList.get(position));
        } else {
            viewHolder.tvCount.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_child_name)
        TextView tvChildName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
