/*
 * Shows a quality-assessment summary screen. init creates the navigation helper and starts a JSON
 * POST carrying the user's code through xUtils. On success the reply is parsed with Gson into an
 * AssessmentResponse, and setViewData copies its fields into the bound TextViews and reveals the
 * ScrollView. The four click targets either open other screens through the AndroidDisplay helper
 * or go back.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.response.AssessmentResponse;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.nordavo.administrator.AndroidDisplay;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.http.RequestParams;
import org.xutils.x;

//质量考核
public class AssessmentActivity extends NewBaseActivity{
	
	/**
	 * Set only in init, so the click handlers depend on init having run first.
	 */
	private AndroidDisplay display;
	@BindView(R.id.tv_date) TextView mDate;  //当前日期
	@BindView(R.id.tv_finish_count) TextView mFinishCount; //完成整改数
	@BindView(R.id.my_check_num) TextView mMyCheckNum; //我检查的次数
	@BindView(R.id.other_check_num) TextView mOtherCheckNum; //他人检查的次数
	@BindView(R.id.check_percent) TextView mPercent;//检查合格率
	@BindView(R.id.add_score) TextView mAddScore; //加分
	@BindView(R.id.reduct_score) TextView mReductScore; //减分
	@BindView(R.id.sv_content) ScrollView mScrollView; 

    @Override
    public int setLayoutID() {
        return R.layout.activity_employ_assessment;
    }

    @Override
    public void init() {
		// The helper is created before the request starts, so navigation works whether or not the
		// data ever arrives.
		display = new AndroidDisplay(this);
    	initData();
    }
    
    /**
     * One handler serves four views; the switch on the view id picks the action.
     */
    @OnClick({R.id.goto_check,R.id.iv_back,R.id.iv_checkrecord,R.id.iv_statistics})
    public void onClick(View v) {
    	switch(v.getId()) {
    		case R.id.goto_check: //巡检
    			display.gotoCheckRecordActivity();
    			break;
    		case R.id.iv_checkrecord: //记录
    			display.gotoCheckRecordListActivity();  
    			break;
    		case R.id.iv_statistics: //统计
    			display.gotoStatisticsActivity();
    			break;
    		case R.id.iv_back:
    			onBackPressed();
    			break;
		}
	}
    
    //获取质量考核后台数据
    public void initData(){
		RequestParams paramss = new RequestParams("http://www.school-portal.example/DailyInspection/HomeSta");
		// Fails the connection after 5000 ms; the parameters go out as a JSON body, and
		// RoleJudgeTools adds the user code to them.
		paramss.setConnectTimeout(5000);
		paramss.setAsJsonContent(true);
		RoleJudgeTools.setUserCode(paramss);
		// Only onSuccess does anything, so on cancel or error the screen keeps its initial state.
		x.http().post(paramss, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {			 
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String data) {  //成功时返回
				// A malformed body throws inside fromJson and is caught here, so the user sees a
				// toast instead of a crash.
				try {
					AssessmentResponse mAssessmentResponse = new Gson().fromJson(data, AssessmentResponse.class);
					setViewData(mAssessmentResponse);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showToast("数据加载失败");
				}
			}
		});
	}
    
    private void setViewData(AssessmentResponse response){
    	
    	// Gson returns null for an empty body, so this check leaves the scroll view in its prior
    	// state.
    	if (response!=null) {
    		mScrollView.setVisibility(View.VISIBLE);
    		// Today's date comes from the device clock, written as year.month.day with dots.
    		mDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
    		mFinishCount.setText(response.FinishedNum);
    		mMyCheckNum.setText("我检查       "+response.MyNum+"次");
    		mOtherCheckNum.setText("他人检查       "+response.OtherNum+"次");
    		// A null or empty PassRate is shown as 100%; otherwise "%" is appended, so "95"
    		// becomes 95%.
    		if (TextUtils.isEmpty(response.PassRate)) {
    			mPercent.setText("检查合格率       100%");
			}else{
				mPercent.setText("检查合格率       "+response.PassRate+"%");
			}
    		mAddScore.setText(response.PosL);
    		mReductScore.setText(response.NagL);
		}
    }

}
