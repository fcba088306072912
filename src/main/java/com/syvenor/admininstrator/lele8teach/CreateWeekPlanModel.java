/*
 * Fetches the list of week-plan template items from the server and shows them in a MyListView.
 * onCreate inflates the layout and runs initView, then posts the request through getModelPlanItems
 * when a network is available, or calls NetTools.connectionIsOff when it is not. The asynchronous
 * callback parses the JSON reply with the shared Gson instance. Only when the reply reports
 * success with a positive count does it build a CreateWeekPlanModelAdapter over the item list. The
 * back image simply finishes the activity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CreateWeekPlanModelAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.WPlanGetItemEtity;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateWeekPlanModel extends AppCompatActivity implements View.OnClickListener{

    private ImageView mBackImg;
    private MyListView mListView;

    private Gson gson;
    private WPlanGetItemEtity wPlanGetItemEtity;
    private CreateWeekPlanModelAdapter createWeekPlanModelAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_week_plan_model);

        initView();
        if (NetTools.isNetworkConnected(this)) {
            getModelPlanItems();
        } else {
            NetTools.connectionIsOff(this);
        }
    }

    public void initView(){

        // gson must exist before getModelPlanItems runs, because onSuccess uses this field to
        // parse the reply.
        gson=new Gson();//转json

        mBackImg = (ImageView) findViewById(R.id.back_img);
        mBackImg.setOnClickListener(this);

        mListView = (MyListView) findViewById(R.id.list_view);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    public void getModelPlanItems() {
        RequestParams params = new RequestParams("http://www.kindergarten-service.example/WPlan/GetItem");
        // Uses a ten-second connect timeout, and the body is sent as JSON carrying the user and
        // kindergarten codes added by RoleJudgeTools plus the current user's password.
        params.setConnectTimeout(1000 * 10);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("tag--------->", "onSuccess: " + result);
                wPlanGetItemEtity=gson.fromJson(result,WPlanGetItemEtity.class);
                // Both conditions must hold: Success "1" with Count "3" fills the list, while
                // Success "1" with Count "0", or any other Success value, shows the no-data toast
                // instead.
                if (wPlanGetItemEtity.getReturn().getSuccess().equals("1") && Integer.parseInt(wPlanGetItemEtity.getReturn().getCount()) > 0) {
                    createWeekPlanModelAdapter=new CreateWeekPlanModelAdapter(CreateWeekPlanModel.this,wPlanGetItemEtity.getItemList());
                    mListView.setAdapter(createWeekPlanModelAdapter);

                } else {
                    Toast.makeText(CreateWeekPlanModel.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the list stays empty and no message is shown to the
                // user.
                Log.i("tag--------->", "onError: " + ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
