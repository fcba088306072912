/*
 * Shows the check items of one examined person in one month, as seen by a chosen checker. init
 * reads the person and month from the intent extras "data" and "month", then calls initCheckUser.
 * initCheckUser fetches the checkers, fills the popup and loads items for the first checker
 * through getCheckItem. Picking another checker in the popup calls getCheckItem again with the
 * same person and month. mCheckUser is set only when an item response arrives, and a tap on an
 * item passes it along with the person, item and month codes to the next screen.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.TeacherCheckDetailAdapter;
import com.syvenor.admininstrator.lele8teach.check.view.SelectCheckPersonPopupWindow;
import com.syvenor.admininstrator.lele8teach.response.PersonExamineeCheckItemResponse;
import com.syvenor.admininstrator.lele8teach.response.PersonExamineeGetCheckResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.ItemLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;
import com.nordavo.administrator.AndroidDisplay;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeacherCheckDetailActivity extends NewBaseActivity {

    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    /**
     * Created in init before initCheckUser runs, so the checker response can fill it.
     */
    private SelectCheckPersonPopupWindow mSelectCheckPersonPopupWindow;
    private TeacherCheckDetailAdapter mAdapter;
    private UserLBean mUserLBean;
    private MonthLBean mMonthLBean;
    /**
     * Checker whose items are currently listed; null until the first getCheckItem response
     * succeeds.
     */
    private UserLBean mCheckUser;

    @Override
    public int setLayoutID() {
        return R.layout.activity_teacher_check_detail;
    }

    @Override
    public void init() {
        // The empty title is replaced by the person's name once the intent extra is read.
        mCTitleBar.init(" ", "", "选择检查人", false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {
                mSelectCheckPersonPopupWindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mSelectCheckPersonPopupWindow = new SelectCheckPersonPopupWindow(this, new SelectCheckPersonPopupWindow.OnSelectFinishListener() {
            @Override
            public void onFinish(UserLBean userLBean) {
                // The person and month stay fixed; only the checker changes.
                getCheckItem(mUserLBean, mMonthLBean, userLBean);
            }
        });
        // Both are read as Serializable extras and are null when absent; a null person leaves the
        // title empty.
        mUserLBean = (UserLBean) getIntent().getSerializableExtra("data");
        mMonthLBean = (MonthLBean) getIntent().getSerializableExtra("month");
        if (mUserLBean != null) {
            mCTitleBar.setTitle(mUserLBean.UserName);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new TeacherCheckDetailAdapter(this, new TeacherCheckDetailAdapter.ItemClick() {
            @Override
            public void itemClick(ItemLBean itemLBean) {
                // Passes the person, checker, item and month codes to the next screen.
                new AndroidDisplay(TeacherCheckDetailActivity.this).gotoTeacherCheckDetailActivity(mUserLBean.UserCode, mCheckUser.UserCode, itemLBean.ItemCode, mMonthLBean.MonthCode);
            }
        }));

        // Called last, so the popup and adapter exist when the response callback uses them.
        initCheckUser(mUserLBean, mMonthLBean);
    }

    public void initCheckUser(UserLBean userLBean, MonthLBean monthLBean) {
        RequestParams params = new RequestParams("http://api.school.example/DailyInspection/PersonExamineeGetCheck");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        // Identifies the examined person and month whose checkers are wanted.
        params.addBodyParameter("SelectedUserCode", userLBean.UserCode);
        params.addBodyParameter("MonthCode", monthLBean.MonthCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PersonExamineeGetCheckResponse response = new Gson().fromJson(result, PersonExamineeGetCheckResponse.class);
                    // The popup gets the whole list and the first entry becomes the default
                    // checker; an empty list fails at get(0), and the exception is caught and
                    // printed, leaving the item list blank.
                    mSelectCheckPersonPopupWindow.setUserData(response.UserL);
                    getCheckItem(mUserLBean, mMonthLBean, response.UserL.get(0));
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
     * Posts the person, month and checker codes and, on success, replaces the item list with the
     * returned items. A failed request leaves both the list and mCheckUser unchanged.
     */
    public void getCheckItem(UserLBean userLBean, MonthLBean monthLBean, final UserLBean checkUser) {
        RequestParams params = new RequestParams("http://api.school.example/DailyInspection/PersonExamineeCheckItem");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        params.addBodyParameter("SelectedUserCode", userLBean.UserCode);
        params.addBodyParameter("MonthCode", monthLBean.MonthCode);
        params.addBodyParameter("CheckUserCode", checkUser.UserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Parse errors are caught below and printed, so the previous items stay shown.
                    PersonExamineeCheckItemResponse response = new Gson().fromJson(result, PersonExamineeCheckItemResponse.class);
                    // Stored together with the items it returns, so later taps refer to this checker.
                    mCheckUser = checkUser;
                    mAdapter.setData(response.ItemL);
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
