/*
 * Lists per-person counts of either added or deducted points, chosen by the IsPositive intent
 * extra. init reads the flag and sets up a divided vertical list whose rows open a detail screen
 * with the same flag. initData then posts the flag to the server. The response rows are shown
 * below a header row built locally from a ScoreMainLBean whose fields hold the column titles.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.PlusAdapter;
import com.syvenor.admininstrator.lele8teach.response.ScoreMainResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.ScoreMainLBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;
import com.nordavo.administrator.AndroidDisplay;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 加减分统计
 */
public class MinusAndPlusActivity extends NewBaseActivity {
    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    private PlusAdapter mAdapter;
    /**
     * Read once in init from the intent, defaulting to deductions when the extra is absent; it
     * drives both the request body and the header text.
     */
    private boolean IsPositive;//false减分，true 加分
    private AndroidDisplay display;

    @Override
    public int setLayoutID() {
        return R.layout.activity_plus;
    }

    @Override
    public void init() {
        // Must be set before initData runs, since the request body is built from it.
        IsPositive = getIntent().getBooleanExtra("IsPositive", false);
        display = new AndroidDisplay(MinusAndPlusActivity.this);
        mCTitleBar.init(" ", "统计", null, false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MinusAndPlusActivity.this));
        DividerItemDecoration decoration = new DividerItemDecoration(MinusAndPlusActivity.this, DividerItemDecoration
                .VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(MinusAndPlusActivity.this, R.drawable.shape_custom_divider));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter = new PlusAdapter(new PlusAdapter.ItemCLick() {
            @Override
            public void click(ScoreMainLBean data) {
                // The same flag goes to the detail screen so it shows the same kind of score.
                display.gotoPlusDetailActivity(data, IsPositive);
            }
        }));
        initData();
    }

    private void initData() {
        RequestParams requestParams = new RequestParams("http://api.school-service.example/DailyInspection/ScoreMain");
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(requestParams);
        // The flag is sent as the string "true" or "false".
        requestParams.addBodyParameter("IsPositive", IsPositive + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    ScoreMainResponse data = new Gson().fromJson(result, ScoreMainResponse.class);
                    ArrayList<ScoreMainLBean> dataList = new ArrayList<>();
                    // The header row reuses the data bean: Times holds the count column title and
                    // UserName the name title, so every successful response shows at least this
                    // row.
                    ScoreMainLBean item1 = new ScoreMainLBean();
                    if (IsPositive)
                        item1.Times = "加分次数";
                    else
                        item1.Times = "减分次数";
                    item1.UserName = "姓名";
                    dataList.add(item1);
                    // A null response or a null list shows the header alone; a malformed body
                    // throws and is caught, leaving the adapter unchanged.
                    if (data != null && data.ScoreMainL != null)
                        dataList.addAll(data.ScoreMainL);
                    mAdapter.setData(dataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
