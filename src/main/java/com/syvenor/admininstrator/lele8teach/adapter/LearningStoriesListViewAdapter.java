/*
 * Binds learning-story entries to list rows showing each story's activity title, creation time and
 * creator name. The list passed in is held by reference and read on every call, so getCount,
 * getItem and getView all reflect its current contents. A null list yields an empty view.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.LearningStoryEntity;

import java.util.List;

/**
 * 学习故事列表：标题、日期和老师，点击由 LearningStories 打开详情。
 */
public class LearningStoriesListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<LearningStoryEntity.Story> list;

    public LearningStoriesListViewAdapter(Context mContext, List<LearningStoryEntity.Story> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        // Rows are inflated only when no recycled view is offered. Every bind then overwrites all
        // three text fields, so a reused row never keeps an earlier story's values.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.learning_stories_item, null);
        }
        LearningStoryEntity.Story item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_story_title)).setText(item.getActivityTitle());
        ((TextView) convertView.findViewById(R.id.tv_story_date)).setText(item.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_story_teacher)).setText(item.getCreatePersonName());
        return convertView;
    }
}
