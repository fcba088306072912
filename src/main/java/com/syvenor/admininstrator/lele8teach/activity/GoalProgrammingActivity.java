/*
 * Shows the 目标规划 screen on the shared planning layout: the create and edit buttons and the class
 * and time labels are hidden, and only the title, the OK button, the scroll view and the content
 * list stay. When the scroll view moves past 50 the page title is copied into the top bar, and the
 * back icon closes the screen. setContentView must run before initView, because getViewsID looks
 * up views in that layout.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

//  计划ListView基础布局XML
public class GoalProgrammingActivity extends AppCompatActivity {
    private TextView mTv_plan_base_title;
    private TextView mTv_plan_base_create;
    private TextView mTv_plan_base_edit;
    private ProgressBar mProgressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title2;
    private TextView mTv_plan_base_class;
    private TextView mTv_plan_base_time;
    private TextView mTv_plan_base_ok;
    private MyListView mListView_plan_base_content;
    private ImageView mIv_plan_base_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_planning);

        initView();
        initListener();
    }

    private void initView() {
        // Views must be looked up before the texts and visibilities below are set on them.
        getViewsID();
        //  上面文字标题
        mTv_plan_base_title2.setText("目标规划");
        //  隐藏前两个按钮
        mTv_plan_base_create.setVisibility(View.INVISIBLE);
        mTv_plan_base_edit.setVisibility(View.INVISIBLE);
        //  时间班级
        mTv_plan_base_time.setVisibility(View.INVISIBLE);
        mTv_plan_base_class.setVisibility(View.INVISIBLE);
    }

    private void getViewsID() {
        //  标题
        mTv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
        //  第一个按钮
        mTv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
        //  第二个按钮
        mTv_plan_base_edit = (TextView) findViewById(R.id.tv_plan_base_edit);
        //  Loading
        mProgressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        //  主体ScorllView
        mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
        //  上面文字标题
        mTv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
        //  班级
        mTv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        //  时间
        mTv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        //  第三个按钮
        mTv_plan_base_ok = (TextView) findViewById(R.id.tv_plan_base_ok);
        //  列表内容
        mListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
    }

    //  点击事件
    private void initListener() {
        //  监听滑动状态，上滑时显示标题
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Scrolling past 50 (for example 80) shows the title in the top bar. Values above
                // -50 and up to 50 (for example 20) clear it, and values of -50 or below leave it
                // as it is.
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("目标规划");
                } else if (scrollY > -50) {
                    mTv_plan_base_title.setText("");
                }
            }
        });


        // The back icon is looked up here rather than through a stored field, and tapping it
        // finishes the activity.
        findViewById(R.id.iv_plan_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
