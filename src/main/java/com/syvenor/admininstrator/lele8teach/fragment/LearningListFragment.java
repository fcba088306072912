/*
 * Shows the learning sheet of a course plan. onCreateView inflates learning_list_fragment_layout,
 * and initView looks up the title, time, teacher and HTML views. setData then fills them from the
 * static BrowseCourseDesign.browserCourseEntity, read when the view is created.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.BrowseCourseDesign;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.BrowserCourseEntity;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

/**
 * 显示幼儿园 活动计划中的 学习单
 */

public class LearningListFragment extends Fragment {

    private HtmlTextView activityProcess;
    private TextView activityName;
    private TextView activityTime;
    private TextView teacherName;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.learning_list_fragment_layout, container, false);
        // initView must run before setData, which writes into the views that initView assigns.
        initView();
        // The static entity is read only here, so changes made to it after the view exists are not
        // shown.
        setData(BrowseCourseDesign.browserCourseEntity);
        return mView;
    }

    /**
     * 初始化控件
     */
    public void initView() {
        activityName = (TextView) mView.findViewById(R.id.activity_name_tv);
        activityTime = (TextView) mView.findViewById(R.id.activity_time_tv);
        teacherName = (TextView) mView.findViewById(R.id.teacher_name_tv);
        activityProcess = (HtmlTextView) mView.findViewById(R.id.htmlTv);
    }

    /**
     * 设置数据
     */
    public void setData(BrowserCourseEntity browserCourseEntity) {
        // Fills the views only for a non-null entity whose getReturn().getSuccess() is "1";
        // otherwise the layout's defaults remain.
        if(browserCourseEntity != null && "1".equals(browserCourseEntity.getReturn().getSuccess())){
            activityName.setText(browserCourseEntity.getCPlanI().getActivityTitle() == null ? "" :browserCourseEntity.getCPlanI().getActivityTitle() );
            // Only element 0 of the split begin time is displayed.
            String[] orString = StringUtils.spliteStringBySpace(browserCourseEntity.getCPlanI().getBeginTime());
            activityTime.setText(orString[0]);
            teacherName.setText(browserCourseEntity.getCPlanI().getCreatePersonName() == null ? "":browserCourseEntity.getCPlanI().getCreatePersonName());
            // The family-list HTML passes through ImageUtils.imagUtil before HtmlTextView renders
            // it.
            activityProcess.setHtmlFromString(ImageUtils.imagUtil(browserCourseEntity.getCPlanI().getFamilyLList()), false);
        }
    }
}
