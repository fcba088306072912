/*
 * Menu page whose title bar's back button closes it and whose five entries each open a screen
 * through AndroidDisplay. The plus and minus entries share one screen told apart by a boolean, and
 * the my and others' inspection entries share another.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordavo.administrator.AndroidDisplay;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;

/**
 * 统计：进入个人检查与考核、加分统计、减分统计、我的巡检、他人巡检。
 */
public class StatisticsActivity extends NewBaseActivity {
    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;
    private AndroidDisplay display;

    @Override
    public int setLayoutID() {
        return R.layout.activity_statistics;
    }

    @Override
    public void init() {
        // Created in init, before any click can reach onClick.
        display = new AndroidDisplay(this);
        mCTitleBar.init(" ", "统计", null, false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {

            }
        });
    }

    /**
     * ButterKnife binds this one handler to all five views, and the switch tells them apart by id.
     */
    @OnClick({R.id.tv_teacher_check, R.id.tv_plus, R.id.tv_minus, R.id.tv_my_check, R.id.tv_other_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_teacher_check: //个人检查与考核
                display.gotoTeacherCheckActivity();
                break;
            case R.id.tv_plus: //加分统计
                // true opens the plus statistics, and false in the next case opens the minus
                // statistics on the same screen.
                display.gotoPlusActivity(true);
                break;
            case R.id.tv_minus: //减分统计
                display.gotoPlusActivity(false);
                break;
            case R.id.tv_my_check: //我的巡检
                display.gotoMyAndOtherCheckActivity(true);
                break;
            case R.id.tv_other_check: //他人巡检
                display.gotoMyAndOtherCheckActivity(false);
                break;
        }
    }
}
