/*
 * Lists per-item inspection counts for one month, covering either the user's own checks or other
 * people's. On start it fetches the selectable months, fills the month popup, and loads the
 * current calendar month when a month name matches it, otherwise the first month. Loading a month
 * posts its code and the isMine flag, then shows the item list or the empty view. The month is
 * stored only with a successful response, so tapping a row opens details for the month that list
 * belongs to. The title bar's right button opens the popup, and a choice made there reloads the
 * list.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.nordavo.administrator.AndroidDisplay;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.MyAndOtherCheckAdapter;
import com.syvenor.admininstrator.lele8teach.check.view.SelectYearPopupWindow;
import com.syvenor.admininstrator.lele8teach.response.GetPosAndMonthResponse;
import com.syvenor.admininstrator.lele8teach.response.PhoneStaResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PhoneStaItemLBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;

import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的巡检 / 他人巡检（intent 的 isMine）：所选月份各检查项目的次数，点击一个项目打开该项目的记录。
 */
public class MyAndOtherCheckActivity extends NewBaseActivity {
    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mEmpty;

    /**
     * Read from the intent, defaulting to true. It picks the title and is sent with every month
     * request.
     */
    private boolean isMine;
    private MyAndOtherCheckAdapter mAdapter;
    private SelectYearPopupWindow mSelectYearPopupWindow;
    /**
     * Month whose list is on screen. It is null until the first successful load, and row taps do
     * nothing while it is null.
     */
    private MonthLBean mMonthLBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_my_and_other_check;
    }

    @Override
    public void init() {
        isMine = getIntent().getBooleanExtra("isMine", true);
        // Declared final so the row click handler can use it.
        final AndroidDisplay display = new AndroidDisplay(this);
        mCTitleBar.init(" ", isMine ? "我的巡检" : "他人巡检", "月份选择", false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {
                // The popup is assigned right after this handler is built and before any tap can
                // arrive, so it exists when the button is pressed.
                mSelectYearPopupWindow.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // A month chosen in the popup goes straight into a new list request.
        mSelectYearPopupWindow = new SelectYearPopupWindow(this, new SelectYearPopupWindow.OnSelectFinishListener() {
            @Override
            public void onFinish(MonthLBean monthLBean) {
                getItemL(monthLBean);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new MyAndOtherCheckAdapter(new MyAndOtherCheckAdapter.ItemClick() {
            @Override
            public void clickItem(PhoneStaItemLBean itemLBean) {
                if (mMonthLBean != null) {
                    // Opens the detail for the tapped check item in the displayed month, with
                    // RoleJudgeTools.mUserCode as the user.
                    display.gotoOtherCheckDetailActivity(RoleJudgeTools.mUserCode, itemLBean.CheckItemCode, mMonthLBean.MonthCode);
                }
            }
        }));
        // The empty view stays hidden until a load decides what to show.
        mEmpty.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams("http://api.school.example/DailyInspection/GetPosAndMonth");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    GetPosAndMonthResponse response = new Gson().fromJson(result, GetPosAndMonthResponse.class);
                    // The popup gets the full month list before any month is loaded.
                    mSelectYearPopupWindow.setYearData(response.MonthL);
                    // 默认本月，没有本月就用第一个月份
                    for (MonthLBean monthLBean : response.MonthL) {
                        // Compares each month name with the 1-based current month written as text:
                        // Calendar.MONTH counts from 0, so March gives 2 + 1 = "3". A name in any
                        // other form never matches.
                        if (TextUtils.equals("" + (Calendar.getInstance().get(Calendar.MONTH) + 1), monthLBean.MonthName)) {
                            getItemL(monthLBean);
                            // Returns so the first-month fallback below is not requested as well.
                            return;
                        }
                    }
                    // An empty month list throws here, and a missing one throws in the loop; both
                    // land in the catch and show the empty view.
                    getItemL(response.MonthL.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The list is hidden and the empty view is shown when months cannot be read.
                    mEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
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

    /**
     * Each call posts its own request, and whichever response arrives sets the list and
     * mMonthLBean together.
     */
    private void getItemL(final MonthLBean monthLBean) {
        RequestParams params = new RequestParams("http://api.school.example/DailyInspection/PhoneSta");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("MonthCode", monthLBean.MonthCode);
        // The boolean is sent as the text "true" or "false".
        params.addBodyParameter("IsMine", isMine + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PhoneStaResponse response = new Gson().fromJson(result, PhoneStaResponse.class);
                    // Stored in the same step as the list, so row taps always use the month of the
                    // rows on screen.
                    mMonthLBean = monthLBean;
                    // A null response, a missing list and an empty list all count as empty.
                    boolean empty = response == null || response.ItemL == null || response.ItemL.size() == 0;
                    mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                    mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    // The adapter gets null instead of an empty list when there is nothing to
                    // show.
                    mAdapter.setData(empty ? null : response.ItemL);
                } catch (Exception e) {
                    // Parsing fails before mMonthLBean is set, so the previous list and month stay
                    // on screen.
                    e.printStackTrace();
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
}
