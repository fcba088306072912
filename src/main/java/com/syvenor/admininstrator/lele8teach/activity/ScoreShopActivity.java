/*
 * Shows the logged-in user's score total and links to the detail and exchange pages. initData
 * posts the user code with a fixed type code, parses the reply into TotalScoreBean and puts the
 * total string into tv_myscore. The two buttons open ScoreDetail and ScoreExchange through
 * onClick.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.TotalScoreBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 积分商店
 */
public class ScoreShopActivity extends SimpleBaseActivity implements View.OnClickListener {

    private TextView tv_myscore;
    private Button btn_score_detail;
    private Button btn_score_exchange;

    @Override
    protected boolean getNeedLogin() {
        return true;
    }

    @Override
    protected String getTitleString() {
        return "我的积分";
    }

    @Override
    protected int getTitleColorForRes() {
        return R.color.text_color;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_score_shop;
    }

    @Override
    protected void initView() {
        super.initView();

        // These views must be bound here, before initData's reply writes to tv_myscore.
        tv_myscore = (TextView) findViewById(R.id.tv_myscore);
        btn_score_detail = (Button) findViewById(R.id.btn_score_detail);
        btn_score_exchange = (Button) findViewById(R.id.btn_score_exchange);

        btn_score_detail.setOnClickListener(this);
        btn_score_exchange.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        // The dialog is dismissed in onSuccess and onError. On cancel it stays open.
        final Dialog dialog = DialogUtils.getInstance().showLoadingDialog(ScoreShopActivity.this,"","请稍后...");
        // This uses the same two body fields as ScoreDetail's list request, but a different
        // endpoint.
        RequestParams params = getParams("Accumulate/GetTotal2");
        params.addBodyParameter("BonusManTypeCode","4");
        params.addBodyParameter("BonusManCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(ScoreShopActivity.this, "请求Accumulate/GetTotal2成功" + result);
                Gson gson = new Gson();
                TotalScoreBean scoreBean = gson.fromJson(result,TotalScoreBean.class);
                // The total is shown exactly as the server sends it, with no number formatting.
                String priceStr = scoreBean.getTotal().getAllMoney();
                tv_myscore.setText(priceStr);
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged, and tv_myscore keeps its layout text.
                LogUtils.i(ScoreShopActivity.this, "请求Accumulate/GetTotal2失败" + ex.toString());
                dialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_score_detail:
                // The detail and exchange pages each make their own requests, so nothing is passed
                // in the intent.
                startActivity(new Intent(ScoreShopActivity.this,ScoreDetail.class));
                break;
            case R.id.btn_score_exchange:
                startActivity(new Intent(ScoreShopActivity.this,ScoreExchange.class));
                break;
        }

    }
}
