/*
 * Shows a three-column grid of the people examined in a chosen month, or an empty-state text when
 * there are none. init wires up the title bar, the month popup and the grid, then calls initData.
 * initData fetches the month list, hands it to the popup and requests people for a preselected
 * month through getUserL. Picking a month in the popup calls getUserL again. Each successful
 * response replaces the grid data and sets mMonthLBean, which an item tap reads to open the detail
 * screen for that person and month. Requests go through xUtils and are parsed with Gson.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.TeacherCheckAdapter;
import com.syvenor.admininstrator.lele8teach.check.custom.RecyclerSpace;
import com.syvenor.admininstrator.lele8teach.check.view.SelectYearPopupWindow;
import com.syvenor.admininstrator.lele8teach.response.GetPosAndMonthResponse;
import com.syvenor.admininstrator.lele8teach.response.PersonExamineeResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;
import com.syvenor.admininstrator.lele8teach.tools.Dp2PxUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;
import com.nordavo.administrator.AndroidDisplay;

import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeacherCheckActivity extends NewBaseActivity {
    /**
     * Navigation helper, created in init and used by the grid item tap to open the detail screen.
     */
    AndroidDisplay display;

    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_empty)
    TextView mEmpty;

    private TeacherCheckAdapter mAdapter;
    /**
     * Month list from the GetPosAndMonth response, also handed to the year popup.
     */
    private List<MonthLBean> MonthL;
    /**
     * Created in init before initData runs, so the month response callback can fill it.
     */
    private SelectYearPopupWindow mSelectYearPopupWindow;
    /**
     * Set when a getUserL response fills the grid, so a tap always passes the same month whose
     * list is shown.
     */
    private MonthLBean mMonthLBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_teacher_check;
    }

    @Override
    public void init() {
        display = new AndroidDisplay(this);
        // The function button shows the popup that is assigned a few lines below; a click can only
        // arrive after init has finished, so the field is set by then.
        mCTitleBar.init(" ", "个人检查与考核", "月份选择", false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {
                mSelectYearPopupWindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mSelectYearPopupWindow = new SelectYearPopupWindow(this, new SelectYearPopupWindow.OnSelectFinishListener() {
            @Override
            public void onFinish(MonthLBean monthLBean) {
                // Only starts a request; the shown month in mMonthLBean changes when that request
                // succeeds.
                getUserL(monthLBean);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Draws 0.5 dp dividers between the grid cells.
        mRecyclerView.addItemDecoration(new RecyclerSpace(Dp2PxUtils.dip2px(this, 0.5f), Color.parseColor("#83b867")));
        mRecyclerView.setAdapter(mAdapter = new TeacherCheckAdapter(new TeacherCheckAdapter.ItemClick() {
            @Override
            public void clickItem(UserLBean bean) {
                // Before the first successful response mMonthLBean is null, so taps are ignored.
                if (mMonthLBean != null) {
                    display.gotoTeacherCheckDetailActivity(bean, mMonthLBean);
                }
            }
        }));
        // Neither the empty text nor the grid is chosen until a getUserL response decides.
        mEmpty.setVisibility(View.GONE);

        // Runs last, so the popup and adapter exist when the response callback uses them.
        initData();
    }

    private void initData() {
        // Sent as a JSON body with a 30-second connect timeout; RoleJudgeTools adds the user code.
        RequestParams params = new RequestParams("http://api.school.example/DailyInspection/GetPosAndMonth");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any exception while parsing or picking a month is caught and printed,
                    // leaving the grid as it was; an empty month list fails at get(0) this way.
                    GetPosAndMonthResponse response = new Gson().fromJson(result, GetPosAndMonthResponse.class);
                    MonthL = response.MonthL;
                    mSelectYearPopupWindow.setYearData(MonthL);
                    // Preselect the current month, otherwise fall back to the first one
                    for (MonthLBean monthLBean : response.MonthL) {
                        // Calendar.MONTH is zero-based: in March it returns 2, plus 1 gives "3",
                        // which must equal MonthName exactly; a name like "03" would not match and
                        // the loop falls through.
                        if (TextUtils.equals("" + (Calendar.getInstance().get(Calendar.MONTH) + 1), monthLBean.MonthName)) {
                            mMonthLBean = monthLBean;
                            getUserL(monthLBean);
                            // Returning stops at the first match and skips the fallback below.
                            return;
                        }
                    }
                    // No month matched today's, so the first month in the list is used.
                    mMonthLBean = response.MonthL.get(0);
                    getUserL(response.MonthL.get(0));
                } catch (Exception e) {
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

    /**
     * Posts the month code and, on success, switches between grid and empty text, then replaces
     * the adapter data. The month is stored only after the data, so a tap always pairs a person
     * with the month whose list is shown.
     */
    public void getUserL(final MonthLBean monthLBean) {
        RequestParams params = new RequestParams("http://api.school.example/DailyInspection/PersonExaminee");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        params.addBodyParameter("MonthCode", monthLBean.MonthCode);
        RoleJudgeTools.setUserCode(params);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PersonExamineeResponse response = new Gson().fromJson(result, PersonExamineeResponse.class);

                    // A null response, a null list or an empty list all show the empty text.
                    if (response == null || response.UserL == null || response.UserL.size() == 0) {
                        mEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmpty.setVisibility(View.GONE);
                    }

                    mAdapter.setData(response.UserL);
                    mMonthLBean = monthLBean;
                } catch (Exception e) {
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
