/*
 * Shows a fixed list of planning categories and opens the matching screen when an entry is tapped.
 * onCreate runs data, view and listener setup in that order because the adapter needs mData and
 * the listener needs mListView. An eighth entry is added only when the user's IsPost value reads
 * as true.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvenor.admininstrator.lele8teach.DailyPlanning;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PlannedActivityListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;

/**
 * 计划
 */
public class PlannedActivity extends FragmentActivity {

    private ListView mListView;
    private ArrayList<String> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planned);
        //初始化数据
        initData();

        //初始化控件
        initView();

        //设置点击事件
        initListener();
    }

    private void initData() {

        // The admin dialog does not stop setup; the list is still built and shown.
        if (RoleJudgeTools.isAdmin()) {
            DialogUtils.getInstance().showAdminDialog(PlannedActivity.this, "管理员没有此权限！");
        }

        mData = new ArrayList<>();

        mData.add("日计划");
        mData.add("周计划");
        mData.add("月计划");
        mData.add("学期计划");
        mData.add("年度计划");
        mData.add("幼儿园三年发展规划");
        mData.add("幼儿园周计划");

        // Boolean.valueOf(String) is true only for "true", ignoring case; null or any other text
        // leaves the entry out.
        if(Boolean.valueOf(Instance.getUser().getIsPost())){
            mData.add("编制幼儿园周计划表");
        }
    }

    private void initView() {

        gitViewID();
        mListView.setAdapter(new PlannedActivityListViewAdapter(mData));
    }

    /**
     * Wires the back image to finish() and binds the list view that initView fills.
     */
    private void gitViewID() {

        findViewById(R.id.daily_plan_topTitle_leftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.lv_planned);
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the order of mData. Positions 3, 4 and 5 have no case, so
                // tapping them does nothing. Position 7 exists only when the IsPost entry was
                // added.
                switch (position){

                    case 0://日计划
                        startActivity(new Intent(PlannedActivity.this, DailyPlanning.class));
                        break;
                    case 1://周计划
                        startActivity(new Intent(PlannedActivity.this, WeekPlanningActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(PlannedActivity.this, MonthPlanningActivity.class));
                        break;
                    case 6:
                        DialogUtils.getInstance().showPromptDialog(PlannedActivity.this);
                        break;
                    case 7://编制幼儿园周计划
                        startActivity(new Intent(PlannedActivity.this, WeeklyPlanningTemplateActivity.class));
                        break;
                }
            }
        });
    }
}
