/*
 * Shows the days on which inspection records exist for a chosen month. init hides both the list
 * and the empty view. initData then fetches the month choices, hands them to the year popup and at
 * once loads dates for the popup's current selection through getDate. Picking another month in the
 * popup calls getDate again, and each response either fills the adapter or shows the empty view.
 * Tapping a date opens its detail screen.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.CheckRecordListAdapter;
import com.syvenor.admininstrator.lele8teach.check.view.SelectYearPopupWindow;
import com.syvenor.admininstrator.lele8teach.response.GetDateResponse;
import com.syvenor.admininstrator.lele8teach.response.GetPosAndMonthResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.DateLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;
import com.nordavo.administrator.AndroidDisplay;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 检查列表
 */
public class CheckRecordListActivity extends NewBaseActivity {
    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mEmpty;
    private CheckRecordListAdapter mAdapter;
    private SelectYearPopupWindow mSelectYearPopupWindow;

    @Override
    public int setLayoutID() {
        return R.layout.activity_checkrecord_list;
    }

    @Override
    public void init() {
        mCTitleBar.init(" ", "检查记录", "月份选择", false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {
                mSelectYearPopupWindow.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mSelectYearPopupWindow = new SelectYearPopupWindow(CheckRecordListActivity.this, new SelectYearPopupWindow
                .OnSelectFinishListener() {
            @Override
            public void onFinish(MonthLBean data) {
                getDate(data);
            }
        });
        // Neither view shows until the first getDate response decides which one is needed.
        mRecyclerView.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CheckRecordListActivity.this));
        // The adapter is assigned below this call, which works because getDate is reached only
        // from the request's later success callback.
        initData();
        final AndroidDisplay androidDisplay = new AndroidDisplay(CheckRecordListActivity.this);
        mRecyclerView.setAdapter(mAdapter = new CheckRecordListAdapter(new CheckRecordListAdapter.ItemClick() {
            @Override
            public void itemClick(DateLBean data) {
                // Only the record's Date is handed to the detail screen.
                androidDisplay.gotoCheckRecordDetailActivity(data.Date);
            }
        }));
    }

    private void getDate(MonthLBean data) {
        // Posts the selected month's MonthCode with the user code and a 30 second connect timeout.
        RequestParams requestParams = new RequestParams("http://api.school-service.example/DailyInspection/GetDate");
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(requestParams);
        requestParams.addBodyParameter("MonthCode", data.MonthCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Network errors, cancels and parse failures leave the current views as they are, and
            // no message is shown.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    GetDateResponse d = new Gson().fromJson(result, GetDateResponse.class);
                    // A null response, a null DateL or an empty list all show the empty view;
                    // otherwise the list goes to the adapter and the list view is shown.
                    if (null == d || null == d.DateL || d.DateL.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mEmpty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAdapter.setDate(d.DateL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initData() {
        RequestParams requestParams = new RequestParams("http://api.school-service.example/DailyInspection/GetPosAndMonth");
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(requestParams);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    GetPosAndMonthResponse data = new Gson().fromJson(result, GetPosAndMonthResponse.class);
                    // The month list is given to the popup first, so getData can report a
                    // selection that getDate then loads; a null response throws here and is caught
                    // below.
                    mSelectYearPopupWindow.setYearData(data.MonthL);
                    getDate(mSelectYearPopupWindow.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
