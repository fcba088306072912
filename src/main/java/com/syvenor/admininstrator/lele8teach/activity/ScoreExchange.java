/*
 * Shows a score-exchange page whose only control is a button. Tapping the button shows a short
 * toast telling the user to follow an official account first; it sends no request and opens
 * nothing. The other overrides only supply the title, colour, layout and login requirement to
 * SimpleBaseActivity.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 积分兑换
 */
public class ScoreExchange extends SimpleBaseActivity implements View.OnClickListener {


    private Button btn_score_exchange;

    @Override
    protected boolean getNeedLogin() {
        return true;
    }

    @Override
    protected String getTitleString() {
        return "积分兑换";
    }

    @Override
    protected int getTitleColorForRes() {
        return R.color.text_color;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_score_exchange;
    }

    @Override
    protected void initView() {
        super.initView();

        btn_score_exchange = (Button) findViewById(R.id.btn_score_exchange);

        btn_score_exchange.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_score_exchange:
                // The application context is used here, so the toast does not depend on this
                // activity's lifetime.
                Toast.makeText(getApplicationContext(),"请先关注乐乐8号公众号！",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
