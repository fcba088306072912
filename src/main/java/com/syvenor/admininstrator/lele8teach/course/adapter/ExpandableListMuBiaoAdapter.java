package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发展指标：九个领域为组，每个领域的课程目标为子项，子项的勾选状态取自 hashMapBoolean.
 * 点击子项时由页面改 hashMapBoolean 再刷新列表. 每行的 tag 与 ExpandableListAdapter 相同.
 */
public class ExpandableListMuBiaoAdapter extends BaseExpandableListAdapter {
    private Activity _context;
    private ArrayList<String> groupList;
    private HashMap<String, List<String>> hashMap;
    private HashMap<String, List<Boolean>> hashMapBoolean;

    public ExpandableListMuBiaoAdapter(Activity _context, ArrayList<String> groupList, HashMap<String, List<String>> hashMap,
                                       HashMap<String, List<Boolean>> hashMapBoolean) {
        this._context = _context;
        this.groupList = groupList;
        this.hashMap = hashMap;
        this.hashMapBoolean = hashMapBoolean;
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
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.header_lingyu, parent, false);
        }
        TextView header_text = (TextView) convertView.findViewById(R.id.header);
        header_text.setText(groupList.get(groupPosition));
        header_text.setTextColor(Color.BLACK);
        convertView.setTag(R.id.child, groupPosition);
        convertView.setTag(R.id.ll_child, -1);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.childs_mubiao, parent, false);
        }
        TextView child_text = (TextView) convertView.findViewById(R.id.child);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb);
        String groupName = groupList.get(groupPosition);
        child_text.setText(hashMap.get(groupName).get(childPosition));
        child_text.setTextColor(Color.BLACK);
        checkBox.setChecked(hashMapBoolean.get(groupName).get(childPosition));
        convertView.setTag(R.id.child, groupPosition);
        convertView.setTag(R.id.ll_child, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
