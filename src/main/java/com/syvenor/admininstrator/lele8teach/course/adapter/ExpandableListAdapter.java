/*
 * Backs an expandable list whose groups are the strings in groupList and whose children are the
 * strings stored in hashMap under each group name. Group and child views are inflated only when no
 * recycled view is passed in, and their text and tags are refreshed on every call.
 * ExpandableListMuBiaoAdapter reuses getChildView to fill its own rows after inflating a different
 * layout.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成长分析：九个领域为组，每个领域的能力为子项. 子项列表按领域名称从 hashMap 中取.
 * 每行的 tag（R.id.child 为组位置，R.id.ll_child 为子项位置，组行为 -1）供长按时判断点击的是哪一行.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Activity _context;
    private ArrayList<String> groupList;
    /**
     * Keyed by group name, not by position. Every name in groupList needs an entry here, because
     * getChildrenCount, getChild and getChildView call methods on the looked-up list directly, and
     * a missing key gives null and then a NullPointerException. Two groups with the same name
     * share one child list.
     */
    private HashMap<String, List<String>> hashMap;

    public ExpandableListAdapter(Activity _context, ArrayList<String> groupList, HashMap<String, List<String>> hashMap) {
        this._context = _context;
        this.groupList = groupList;
        this.hashMap = hashMap;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return hashMap.get(groupList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return hashMap.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only together with the group
        // id. Since hasStableIds returns false, the list does not rely on them across data
        // changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without adding
            // the row to the parent; the list attaches it itself.
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.header_lingyu, parent, false);
        }
        TextView header_text = (TextView) convertView.findViewById(R.id.header);
        header_text.setText(groupList.get(groupPosition));
        header_text.setTextColor(Color.BLACK);
        // Tags are rewritten on every call because recycled views move between positions, and a
        // stale tag would point a handler at the wrong entry.
        convertView.setTag(R.id.child, groupPosition);
        // -1 marks a group row, since real child positions start at 0.
        convertView.setTag(R.id.ll_child, -1);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.childs_lingyu, parent, false);
        }
        // The child layout must contain a TextView with id R.id.child. The same id also serves as
        // a tag key below, which does not clash because tag keys and view ids are looked up
        // separately.
        TextView child_text = (TextView) convertView.findViewById(R.id.child);
        child_text.setText(hashMap.get(groupList.get(groupPosition)).get(childPosition));
        child_text.setTextColor(Color.BLACK);
        convertView.setTag(R.id.child, groupPosition);
        convertView.setTag(R.id.ll_child, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks; with false the list would not dispatch
        // them.
        return true;
    }
}
