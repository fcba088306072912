/*
 * Shows one row per group title, and each row embeds a MyListView whose own adapter,
 * ThemeactivityAdapter1, lists that group's stages. titles and lists are parallel lists: the stage
 * list is read for every title position, so lists must be at least as long as titles. A group
 * whose stage list is null or empty has its whole row collapsed by hiding both the title and the
 * nested list.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityDetailEntity;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.List;

public class ThemeactivityAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> titles;

    private List<List<ThemeActivityDetailEntity.StageListBean>> lists;


    public ThemeactivityAdapter(Context context, List<String> titles, List<List<ThemeActivityDetailEntity.StageListBean>> lists) {
        this.context = context;
        this.titles = titles;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Only titles sets the row count; lists is indexed by the same positions.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.themeactivity_fragment_listview_ite, null);
            holderView = new HolderView();
            holderView.Charea_text = (TextView) convertView.findViewById(R.id.Charea_text);
            holderView.mylistview1 = (MyListView) convertView.findViewById(R.id.listView);
            holderView.Charea_text.setVisibility(View.VISIBLE);
            holderView.mylistview1.setVisibility(View.VISIBLE);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // 仅在该分组有阶段数据时显示标题和子列表
        if (lists.get(position) != null && lists.get(position).size() > 0) {
            holderView.Charea_text.setText(titles.get(position));
            // Both views are made visible again here because a recycled row may arrive with them
            // hidden by the branch for an empty group.
            holderView.Charea_text.setVisibility(View.VISIBLE);
            holderView.mylistview1.setVisibility(View.VISIBLE);
            // A fresh child adapter is built on every bind, so a recycled row shows this group's
            // stages rather than those of the group it held before.
            ThemeactivityAdapter1 dd = new ThemeactivityAdapter1(context, lists.get(position));
            holderView.mylistview1.setAdapter(dd);
        } else {
            holderView.mylistview1.setVisibility(View.GONE);
            holderView.Charea_text.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Holds the group title and nested list, found once when the row is inflated.
     */
    class HolderView {
        TextView Charea_text;
        MyListView mylistview1;     // ListView
    }
}
