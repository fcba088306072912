/*
 * Fetches a list of accumulate records over HTTP, shows them in a ListView and sums their values
 * into a total. onCreate runs initView, which binds the views and sets the total to 0, and then
 * initData, which posts the request. The xUtils callback fills the list, hides the loading view
 * and replaces the total. initView first shows a "not yet open" toast and calls finish(), so the
 * screen closes while the rest of setup and the request still run.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.AccumulateGetAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AccumulateGetListBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RedEnvelopesActivity extends AppCompatActivity {

    private TextView mintegration;
    private TextView mIntegral_description;
    private Button mButton;
    private ListView mLv_integration;
    private View mIntegration_load;
    private Double aDouble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelopes);
        initView();
        initData();
    }

    private void initView() {
        // finish() only asks the system to close the activity; it does not leave this method, so
        // getViewID and the listener below still run.
        Toast.makeText(getApplicationContext(), "新功能!暂未开放,敬请期待", Toast.LENGTH_SHORT).show();
        finish();
        // Must run first: the view fields stay null until getViewID assigns them, and both the
        // next line and the success callback use them.
        getViewID();
        mintegration.setText(0 + "");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void getViewID() {
        mintegration = (TextView) findViewById(R.id.integration);
        mIntegral_description = (TextView) findViewById(R.id.integral_description);
        mButton = (Button) findViewById(R.id.but_exchange);
        mLv_integration = (ListView) findViewById(R.id.lv_integration);
        mIntegration_load = findViewById(R.id.integration_load);
    }

    /**
     * Posts a JSON body with a fixed user code, password and class code; the role-based user code
     * is only logged, not sent.
     */
    private void initData() {
        RequestParams params = new RequestParams("http://www.teach-platform.example/Accumulate/GetList");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);


        params.addBodyParameter("UserCode", "1");
        params.addBodyParameter("PassWord", "PASSWORD_PLACEHOLDER");
        params.addBodyParameter("ClassCode", "339");
        LogUtils.i(this, "当前登陆角色的信息" + Instance.getUser() + "   UserCode  : " + RoleJudgeTools.getUserCodeByRole());

        x.http().post(params, new Callback.CommonCallback<String>() {
            // The running total belongs to this callback object, so it starts at 0 for each
            // initData call.
            double num = 0;

            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "我的积分查询网络请求成功:" + result);
                final AccumulateGetListBean accumulateGetListBean = new Gson().fromJson(result, AccumulateGetListBean.class);
                List<AccumulateGetListBean.ItemListBean> itemList = accumulateGetListBean.getItemList();
                final AccumulateGetAdapter adapter = new AccumulateGetAdapter(itemList, RedEnvelopesActivity.this);
                mLv_integration.setAdapter(adapter);
                // The loading view is hidden only here; the other callbacks are empty, so after a
                // failed request it stays shown and the total stays 0.
                mIntegration_load.setVisibility(View.GONE);

                for (AccumulateGetListBean.ItemListBean bean : itemList) {
                    List<AccumulateGetListBean.ItemListBean.ServiceListBean> serviceList = bean.getServiceList();
                    for (AccumulateGetListBean.ItemListBean.ServiceListBean listBean : serviceList) {
                        // Each value is parsed, formatted with "#0.00" and parsed back, so it is
                        // rounded before it is added; for example "3.456" adds 3.46.
                        DecimalFormat myFormat = new DecimalFormat("#0.00");
                        num += Double.parseDouble(myFormat.format(Double.parseDouble(listBean.getAccumulate())));
                    }
                }
                mintegration.setText(num + "");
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
