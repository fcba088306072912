/*
 * Lists weekly plan templates fetched from the server and offers a button that opens
 * CreateWeekPlanActivity. It reuses the daily planning layout, hiding the parts it doesn't need
 * and setting its own titles. The template request runs in onCreate and again in every onStart, so
 * the list is rebuilt whenever the screen comes back to the foreground. Tapping a row opens
 * WeekPlanDetailsActivity with that template's ModelMainID as the intent action.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.WPlanHpageAdapter;
import com.syvenor.admininstrator.lele8teach.bean.WPlanHpageBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe:周计划模板
 */
public class WeeklyPlanningTemplateActivity extends OldBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mCreateNewWeeklyPlanning,titleTv,mClassTv;
    private MyScrollView mScrollView;

    private WPlanHpageAdapter adapter;


    private ListView mListView;
    /**
     * Public and static, so the last parsed template response outlives this instance. onItemClick
     * reads the tapped template from it.
     */
    public static WPlanHpageBean wPlanHpageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_planning);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate on first launch, so the template request is sent twice then;
        // each later start sends it once.
        refreshData();
    }
    private void refreshData() {
        initData();
    }
    private void initView() {
        getViewID();
        mCreateNewWeeklyPlanning.setText("创建周计划表");
        mListView.setOnItemClickListener(this);
    }

    public void getViewID() {
        mCreateNewWeeklyPlanning =(TextView) findViewById(R.id.create_tv);
        // The daily planning layout is reused here: iv_planning is removed from the layout, and
        // the class selector below is made INVISIBLE, which keeps its space.
        findViewById(R.id.iv_planning).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.daily_plan_titleTv)).setText("编制幼儿园周计划表");
        mClassTv = (TextView) findViewById(R.id.daily_plan_classSelectTv);
        mClassTv.setVisibility(View.INVISIBLE);
        mListView = (ListView) findViewById(R.id.MyListView);
        titleTv = (TextView) findViewById(R.id.daily_plan_topTitle_topTitleTv);
        mScrollView = (MyScrollView) findViewById(R.id.daily_plan_myScrollView);
        findViewById(R.id.create_tv).setOnClickListener(this);
        findViewById(R.id.daily_plan_topTitle_leftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initData() {
        RequestParams params = new RequestParams("http://www.school-app.example/WPlan/Hpage");
        // The request carries the user and kind codes added by RoleJudgeTools plus the stored user
        // password, with a 10 second connect timeout.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("所有的计划模板 result : " , result);
                Gson g = new Gson();
                wPlanHpageBean = g.fromJson(result, WPlanHpageBean.class);
                // Each successful response replaces the adapter, so repeated loads do not stack
                // rows.
                adapter = new WPlanHpageAdapter(wPlanHpageBean);
                mListView.setAdapter(adapter);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(WeeklyPlanningTemplateActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    private void initListener() {
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Above 50 the title text appears. From -49 to 50 it is cleared, and at -50 or
                // below it is left as it was. For scrollY 80 the title shows; for 30 it is empty.
                if (scrollY > 50){
                    titleTv.setText(getResources().getString(R.string.create_weekly_plan));
                }else if (scrollY > -50){
                    titleTv.setText("");
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.create_tv:
                startActivity(new Intent(this,CreateWeekPlanActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the model list of the latest response, which is the list the adapter
        // was built from.
        String modelMainID = wPlanHpageBean.getModelList().get(position).getModelMainID();
        Intent intent = new Intent(this,WeekPlanDetailsActivity.class);
        intent.setAction(modelMainID);
        startActivity(intent);
    }
}
