/*
 * Shows the details of one weekly plan. The plan's ID arrives as the launching Intent's action
 * string, is posted with the user's credentials to the GetModel endpoint, and the JSON reply is
 * parsed with Gson into a bean that a list adapter renders. The scroll position drives the top
 * title text. The edit button opens the editor with the same ID and then closes this screen.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PlanGetModelAdapter;
import com.syvenor.admininstrator.lele8teach.bean.WPlanGetModelBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeekPlanDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView mListView;
    private View load;
    private View mEdit;
    /**
     * Plan ID read from the Intent action in onCreate; it is reused as the ModelMainID request
     * parameter and passed on to the editor through setAction.
     */
    private String modelMainID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_plan_details);
        // The ID travels in the action field rather than in an extra, so callers must set it with
        // setAction; getAction returns null if they did not.
        modelMainID = getIntent().getAction();
        // Views must be looked up before initData starts the request, because its callbacks use
        // mListView and load.
        initView();
        initData();
    }

    private void initView() {
        getViewID();
        mEdit.setOnClickListener(this);
    }

    private void getViewID() {
        mEdit = findViewById(R.id.tv_wplan_edit);
        load = findViewById(R.id.progressbar_wplan);
        findViewById(R.id.daily_plan_topTitle_leftImg).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.MyListView);
        MyScrollView mScrollView = (MyScrollView) findViewById(R.id.daily_plan_myScrollView);
        final TextView titleTv = (TextView) findViewById(R.id.daily_plan_topTitle_topTitleTv);
        // The shared layout's class selector is kept in place but made invisible, so it takes up
        // space without being shown.
        findViewById(R.id.daily_plan_classSelectTv).setVisibility(View.INVISIBLE);
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The title appears past 50 px of scroll and is cleared for -50 < scrollY <= 50;
                // at -50 or below the text is left as it was. For example, 60 shows the title and
                // 20 clears it.
                if (scrollY > 50) {
                    titleTv.setText(WeekPlanDetailsActivity.this.getResources().getString(R.string.weekly_plan));
                } else if (scrollY > -50) {
                    titleTv.setText("");
                }
            }
        });
    }

    private void initData() {
        RequestParams params = new RequestParams("https://www.school-app.example/WPlan/GetModel");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        // The JSON body gets the user and kind codes from RoleJudgeTools, then the password and
        // the plan ID.
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ModelMainID", modelMainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                WeekPlanDetailsActivity.this.result = result;
                LogUtils.i("幼儿园周计划表详情 result : ", result);
                Gson g = new Gson();
                WPlanGetModelBean wPlanGetModelBean = g.fromJson(result, WPlanGetModelBean.class);
                // The adapter is built from the parsed bean, and the spinner is hidden only after
                // parsing and binding have run.
                mListView.setAdapter(new PlanGetModelAdapter(wPlanGetModelBean, WeekPlanDetailsActivity.this, false));
                load.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("幼儿园周计划表详情 error : ", String.valueOf(ex));
                // On failure the spinner is hidden and a short toast appears; the list stays
                // without an adapter.
                load.setVisibility(View.GONE);
                Toast.makeText(WeekPlanDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Set by onSuccess to the raw reply text.
     */
    private String result;

    @Override
    public void onClick(View v) {
        // The edit button starts the editor with the same plan ID; the back image only finishes.
        switch (v.getId()) {
            case R.id.tv_wplan_edit:
                Intent intent = new Intent(this, CreateWeekPlanActivity.class);
                intent.setAction(modelMainID);
                startActivity(intent);
                // falls through: the details page closes after opening the editor
            case R.id.daily_plan_topTitle_leftImg:
                finish();
                break;
        }
    }
}
