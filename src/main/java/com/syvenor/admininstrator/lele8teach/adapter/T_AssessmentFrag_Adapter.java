/*
 * Feeds a two-level expandable list where each TeacherAssessmentFragmentOne.LevelOne is a group
 * and its levelTwos are the children. Group and child rows are inflated from separate layouts, but
 * each fills a title_tv from titles and a grade_tv from grade. Counts and items are read straight
 * from the list on every call, so changes to it appear once the list redraws.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.fragment.TeacherAssessmentFragmentOne;

import java.util.ArrayList;

/**
 * 类介绍：可以包含子布局的listview
 */

public class T_AssessmentFrag_Adapter extends BaseExpandableListAdapter {
    /**
     * Each group's levelTwos must be non-null, because getChildrenCount calls size() on it.
     */
    private ArrayList<TeacherAssessmentFragmentOne.LevelOne> levelOnes;
    private LayoutInflater mInflater;

    public T_AssessmentFrag_Adapter(Context context, ArrayList<TeacherAssessmentFragmentOne.LevelOne> levelOnes) {
        this.levelOnes = levelOnes;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return levelOnes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return levelOnes.get(groupPosition).levelTwos.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return levelOnes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return levelOnes.get(groupPosition).levelTwos.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so children in different groups share IDs; this fits with
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled group row keeps its views, and both texts are set again below, so no old
        // values remain.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.parent_layout, null);
        }

        TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
        titleTv.setText(levelOnes.get(groupPosition).titles);

        TextView gradeTv = (TextView) convertView.findViewById(R.id.grade_tv);
        gradeTv.setText(levelOnes.get(groupPosition).grade);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Child rows are inflated from their own layout, but the view IDs looked up are the
            // same as the group row's.
            convertView = mInflater.inflate(R.layout.child_layout, null);
        }

        TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
        titleTv.setText(levelOnes.get(groupPosition).levelTwos.get(childPosition).titles);

        TextView gradeTv = (TextView) convertView.findViewById(R.id.grade_tv);
        gradeTv.setText(levelOnes.get(groupPosition).levelTwos.get(childPosition).grade);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the expandable list deliver child click events.
        return true;
    }
}
