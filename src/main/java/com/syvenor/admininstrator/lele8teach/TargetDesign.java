/*
 * Shows the goal plan for one theme. onCreate runs initView, which reads the theme id from the
 * launching intent and finds the views. If the network is up, getDataFromServer posts a JSON
 * request and, when the reply's success flag is "1", hands the parsed field list to
 * TargetDesignAdapter on the list view. Without a network it only calls NetTools.connectionIsOff,
 * so the list stays empty. The back image closes the screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.TargetDesignAdapter;
import com.syvenor.admininstrator.lele8teach.entity.GetFieldTotalEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 目标规划
 */
public class TargetDesign extends AppCompatActivity implements View.OnClickListener {

    private ImageView backImg;//返回
    /**
     * Read from the "themeId" intent extra in initView and sent as the request's ID field; it is
     * null if the launcher did not put that extra.
     */
    private String themeId;
    private TextView topTitleTv;
    private TextView secondTitleTV;
    private MyScrollView myScrollView;
    private ProgressBar mProgressBar;
    private MyListView myListView;
    private TargetDesignAdapter adapter;
    /**
     * Created once in initView and reused by the request callback to parse every reply.
     */
    private Gson gson;
    /**
     * Replaced by each successful reply; the adapter is built from its field list.
     */
    private GetFieldTotalEntity getFieldTotalEntity;//获取目标规划的返回bean类
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_design);
        // Must run before the network check, because getDataFromServer needs the themeId and gson
        // that initView sets.
        initView();
        if (NetTools.isNetworkConnected(TargetDesign.this)){
            // 联网
            getDataFromServer(themeId);
        }else {
            // 没联网
            NetTools.connectionIsOff(TargetDesign.this);
        }
    }
    public void initView(){
        themeId = getIntent().getStringExtra("themeId");
        gson = new Gson();
        backImg = (ImageView) findViewById(R.id.back_img);
        backImg.setOnClickListener(this);
        topTitleTv= (TextView) findViewById(R.id.topTitleTv);
        secondTitleTV = (TextView)findViewById(R.id.secondTitleTv);
        myListView = (MyListView)findViewById(R.id.list_view);
        myScrollView = (MyScrollView)findViewById(R.id.scrollView);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
    }
    //获取目标规划数据
    public void getDataFromServer(String themeId){
        RequestParams params = new RequestParams("http://www.app-server.example/CPlan/GetFieldTotal");
        // The body parameters below are sent as JSON, with a 10-second connect timeout.
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        // The credentials come from the logged-in user kept by Instance, with the user code chosen
        // by RoleJudgeTools.
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode","0");//领域类型，0是五大领域，传其他就是幼儿领域适宜目标
        params.addBodyParameter("Option","0");//目标规划类型，0是学期计划，1是学周计划
        params.addBodyParameter("ID",themeId);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mProgressBar.setVisibility(View.INVISIBLE);
                Log.i("目标规划", "onSuccess: "+result );
                getFieldTotalEntity = gson.fromJson(result,GetFieldTotalEntity.class);
                // Only a success flag equal to "1" binds the list. Any other value leaves the list
                // as it was, and the progress bar is already hidden.
                if (getFieldTotalEntity.getReturn().getSuccess().equals("1")){
                    // A new adapter is built on each success rather than updating an existing one.
                    adapter = new TargetDesignAdapter(TargetDesign.this,getFieldTotalEntity.getFieldList());
                    myListView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error only hides the progress bar and shows no message, so the list stays
                // empty.
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the back image is handled; any other id falls through with no action.
        switch (v.getId()){
            case R.id.back_img://返回的图片
                finish();
                break;
        }
    }
}
