/*
 * Shows the details of one plan in a scrolling list. onCreate reads the plan id and class name
 * from the launching intent, finds and wires the views, then calls getPlanDetailList only when a
 * network is available. getPlanDetailList posts the user's code, password and PlanID as JSON and
 * parses the reply with Gson into PlanDetailEntity. Its DPlanCreateList is then bound to the list
 * through a Planingaa adapter. While the page scrolls, onScroll moves the page title between the
 * large header and the top bar.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.Planingaa;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.PlanDetailEntity;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RlaningDet extends AppCompatActivity  implements MyScrollView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleTv;
    private TextView topTitleTv;
    private ImageView backToHomeImg;
    private ArrayList<ClassEntity> classEntitys;
    private ArrayList<String> classContent;
    private PopMenu classPopMenu;
    private TextView classSelectedTv;
    private PopupWindowAdapter classAdapter;
    private MyScrollView myScrollView;
    private MyListView myListView;

    private TextView createDailyPlanTv;
    /**
     * planId is sent as the PlanID body parameter of the detail request, and className is only
     * shown in the class selector text.
     */
    private String planId, className;
    private PlanDetailEntity planDetailEntity;
    private Planingaa planingDetailAdapter;
    MyListView listview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planing_detail);
        initView();
        setView();
        // Without a connection no request is made, so the list never gets an adapter and a
        // network-error toast is shown instead.
        if (NetTools.isNetworkConnected(this))
        getPlanDetailList();
        else
            ToastTool.Show(this,"网络错误", Toast.LENGTH_SHORT);
    }
    public void initView() {

        // getStringExtra returns null when the extra is absent, so a launch without these keys
        // leaves planId or className null.
        planId = getIntent().getStringExtra("planId");
        className = getIntent().getStringExtra("className");
        // listview and myListView both look up R.id.listview, so they refer to the same view; only
        // myListView receives the adapter.
        listview = (MyListView)findViewById(R.id.listview);

        topTitleTv = (TextView) findViewById(R.id.daily_plan_topTitle_topTitleTv);
        topTitleTv.setText("");

        titleTv = (TextView) findViewById(R.id.daily_plan_titleTv);
        createDailyPlanTv = (TextView) findViewById(R.id.create_tv);
        classSelectedTv = (TextView) findViewById(R.id.daily_plan_classSelectTv);
        classSelectedTv.setText(className);
        backToHomeImg = (ImageView) findViewById(R.id.daily_plan_topTitle_leftImg);
        myListView = (MyListView) findViewById(R.id.listview);
        myScrollView = (MyScrollView) findViewById(R.id.daily_plan_myScrollView);
        // The page starts scrolled to the top, and this activity becomes the scroll listener, so
        // onScroll drives the title swap from the first scroll on.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
    }

    public void setView() {
        backToHomeImg.setOnClickListener(this);
        classSelectedTv.setOnClickListener(this);
    }

    @Override

    public void onClick(View v) {
        // Only the back image has its own case and closes the page; a click on the class selector
        // reaches default and does nothing here.
        switch (v.getId()) {
            case R.id.daily_plan_topTitle_leftImg:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        classSelectedTv.setText(classContent.get(position));
        classPopMenu.dismiss();

    }

    @Override
    public void onScroll(int scrollY) {
        // With scrollY 80 the short title appears in the top bar and the large title is hidden.
        // With 30, which lies in the range above -50 and up to 50, the large title returns and the
        // bar is cleared. A value of -50 or below changes nothing.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.daily_plan));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            titleTv.setVisibility(View.VISIBLE);
            topTitleTv.setText("");
        }
    }

    public void initClassMenu(){
        if (Instance.getUser().getIsAdmin().equals("true")||Instance.getUser().getIsPost().equals("true")){
            classSelectedTv.setClickable(true);
        }
        else if (Instance.getUser().getIsAdmin().equals("false")&&Instance.getUser().getIsTeacher().equals("true")){
            classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classSelectedTv.setClickable(false);
        }
    }

    //获取计划详情信息
    public void getPlanDetailList() {

        RequestParams params = new RequestParams("http://www.teachplan.example/DPlan/List");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5*1000);
        // UserCode comes from the first role info that is non-null, checked in this order:
        // teacher, then admin, then post.
        if (Instance.getUser().getTeacherInfo()!=null)
            params.addBodyParameter("UserCode",Instance.getUser().getTeacherInfo().getUserCode());
        else if (Instance.getUser().getAdminInfo()!=null)
            params.addBodyParameter("UserCode",Instance.getUser().getAdminInfo().getUserCode());
        else
            params.addBodyParameter("UserCode",Instance.getUser().getPostInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("PlanID", planId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result+"@#@");
                Gson g = new Gson();
                planDetailEntity = g.fromJson(result, PlanDetailEntity.class);
                // A non-empty DPlanCreateList is bound directly. A parsed but empty result is
                // still bound before the no-data toast, and a null parse result only shows the
                // toast.
                if (planDetailEntity != null && planDetailEntity.getDPlanCreateList().size() > 0) {
                    planingDetailAdapter = new Planingaa(RlaningDet.this, planDetailEntity.getDPlanCreateList());
                    myListView.setAdapter(planingDetailAdapter);

                } else {
                    if (planDetailEntity != null) {
                        planingDetailAdapter = new Planingaa(RlaningDet.this, planDetailEntity.getDPlanCreateList());
                        myListView.setAdapter(planingDetailAdapter);
                    }
                    ToastTool.Show(RlaningDet.this, "暂无数据", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is logged and a network-error toast is shown, and the list
                // is left as it was.
                Log.i("获取计划详情失败", ex.toString());
                ToastTool.Show(RlaningDet.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    };
}
