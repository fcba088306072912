/*
 * Binds lesson-review entries to rows that show a title, class, creator, creation time and status
 * name. getView reuses recycled rows through a ViewHolder kept as the view's tag, so the view
 * lookups run only when a row is first inflated.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.List;

/**
 * 老师录播提交审核
 */

public class ReviewListAdapter extends BaseAdapter {
    private List<ReviewTabBean.PrepareLessonLBean> dailyCheckListBeen;
    private LayoutInflater mInflater;
    private Context mContext;
    public ReviewListAdapter(Context context, List<ReviewTabBean.PrepareLessonLBean> dailyCheckListBeen){
        mContext=context;
        this.dailyCheckListBeen = dailyCheckListBeen;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return dailyCheckListBeen.size();
    }

    @Override public Object getItem(int position) {
        return dailyCheckListBeen.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A layout is inflated only when convertView is null; otherwise the holder saved in the
        // tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.review_one, null);
            holder.review_title = convertView
                            .findViewById(R.id.local_and_teacher_item_title_tv);
            holder.review_class = convertView
                    .findViewById(R.id.local_and_teacher_item_teacherName_tv);
            holder.review_teac = convertView
                    .findViewById(R.id.local_and_teacher_item_schoolName_tv);
            holder.review_time = convertView
                    .findViewById(R.id.review_time);
            holder.review_statu = convertView
                    .findViewById(R.id.review_statu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text field is set on each bind, so a recycled row never shows text left over from
        // its earlier position.
        ReviewTabBean.PrepareLessonLBean prepareLessonLBean = dailyCheckListBeen.get(position);
        holder.review_title.setText(prepareLessonLBean.getActivityTitle());
        holder.review_class.setText("班级: "+prepareLessonLBean.getClassName());
        holder.review_teac.setText("教师: "+prepareLessonLBean.getCreatePerson());
        holder.review_time.setText("创建时间: "+ prepareLessonLBean.getCreateTime());
        holder.review_statu.setText(prepareLessonLBean.getStatusName());
        return convertView;
    }

    /**
     * Caches the row's views between binds so the views are not looked up again on recycling.
     */
    public class ViewHolder{
        CircleImageView headImg;
        TextView review_title;
        TextView review_class;
        TextView review_teac;
        TextView review_time;
        TextView review_statu;
    }
}
