/*
 * Shows today's inspection summary: finished count, checks done by the user and by others, the
 * pass rate and the score lines. init creates the display helper and starts one POST. The reply is
 * decoded into an AssessmentResponse and written to the bound views by setViewData. The views are
 * bound by annotation, so the layout must contain every listed id.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.response.AssessmentResponse;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.nordavo.administrator.AndroidDisplay;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AssessmentActivity extends NewBaseActivity {

    @BindView(R.id.tv_date)
    TextView mDate;

    @BindView(R.id.tv_finish_count)
    TextView mFinishCount;

    @BindView(R.id.my_check_num)
    TextView mMyCheckNum;

    @BindView(R.id.other_check_num)
    TextView mOtherCheckNum;

    @BindView(R.id.check_percent)
    TextView mPercent;//合格率

    @BindView(R.id.add_score)
    TextView mAddScore;//加分

    @BindView(R.id.reduct_score)
    TextView mReductScore;//扣分

    @BindView(R.id.sv_content)
    ScrollView mScrollView;

    /**
     * Navigation helper created in init; the check-record button relies on it, so init must run
     * before any click.
     */
    private AndroidDisplay display;

    @Override
    public int setLayoutID() {
        return R.layout.activity_employ_assessment;
    }

    @Override
    public void init() {
        display = new AndroidDisplay(this);
        initData();
    }

    /**
     * The check-record button and the back arrow share one handler that switches on the clicked
     * view's id.
     */
    @OnClick({R.id.goto_check, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goto_check:
                display.gotoCheckRecordActivity();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    public void initData() {
        RequestParams params = new RequestParams("http://www.teach-platform.example/DailyInspection/HomeSta");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // RoleJudgeTools attaches the user code here; this must happen before post, since params
        // are sent as they stand at that call.
        RoleJudgeTools.setUserCode(params);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that fails to parse, or an exception while filling views, is caught and
                // leaves the screen as it was; errors and cancels are ignored too.
                try {
                    AssessmentResponse response = new Gson().fromJson(result, AssessmentResponse.class);
                    setViewData(response);
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setViewData(AssessmentResponse response) {
        // A null response, for example from a reply body of "null", changes nothing, including the
        // scroll view's visibility.
        if (response != null) {
            mScrollView.setVisibility(View.VISIBLE);
            // The date shown is the device's current day formatted as year.month.day with dots,
            // not a date taken from the reply.
            mDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
            mFinishCount.setText(response.FinishedNum);
            mMyCheckNum.setText("我检查       " + response.MyNum + "次");
            mOtherCheckNum.setText("他人检查       " + response.OtherNum + "次");
            // An empty or null pass rate is shown as 100%; otherwise a percent sign is appended,
            // so "95" shows as 95%.
            if (TextUtils.isEmpty(response.PassRate)) {
                mPercent.setText("检查合格率       " + "100%");
            } else {
                mPercent.setText("检查合格率       " + response.PassRate + "%");
            }
            mAddScore.setText(response.PosL);
            mReductScore.setText(response.NagL);

        }
    }
}
