/*
 * Shows the detail of one daily plan. onCreate reads the plan id and class name from the launching
 * Intent and builds the views. If the network is up, it then posts the plan id and the signed-in
 * user's credentials to the DPlan/List endpoint. The JSON reply is parsed into planDetailEntity in
 * the request callback and handed to the handler as message 1, which binds the list adapter, so
 * the entity must be set before that message is sent. Scrolling past an offset of 50 swaps the
 * large title for a top-bar title.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PlaningDetailAdapter;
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

public class PlaningDetail extends AppCompatActivity
        implements MyScrollView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener{
    private TextView topTitleTv;
    private TextView titleTv;
    private TextView classSelectedTv , createDailyPlanTv;
    private MyListView myListView;
    private MyScrollView myScrollView;
    private ArrayList<String> classContent;
    private ArrayList<ClassEntity> classEntitys;
    private PopupWindowAdapter classAdapter;
    private ImageView backToHomeImg;
    private PopMenu classPopMenu;

    private String className;//班级的名字
    /**
     * Plan id from the launching Intent and sent as PlanID; getStringExtra gives null when the
     * extra is absent.
     */
    private String planId;

    private PlaningDetailAdapter planingDetailAdapter;
    /**
     * Last parsed reply; it is written in the request callback and read later by the handler.
     */
    private PlanDetailEntity planDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planing_detail);
        this.initView();
        this.setView();

        // Without a connection no request is made, so the list never gets an adapter and only a
        // toast reports it.
        if(NetTools.isNetworkConnected(this)){
            getPlanDetailList();
        }else{
            ToastTool.Show(this,"网络错误",Toast.LENGTH_SHORT);
        }
    }

    public void initView() {
        // Both extras are read here, so initView must run before getPlanDetailList, which sends
        // planId.
        planId = getIntent().getStringExtra("planId");
        className = getIntent().getStringExtra("className");

        topTitleTv = (TextView) findViewById(R.id.daily_plan_topTitle_topTitleTv);
        topTitleTv.setText("");
        titleTv = (TextView) findViewById(R.id.daily_plan_titleTv);
        createDailyPlanTv = (TextView) findViewById(R.id.create_tv);
        classSelectedTv = (TextView) findViewById(R.id.daily_plan_classSelectTv);
        classSelectedTv.setText(className);

        backToHomeImg = (ImageView) findViewById(R.id.daily_plan_topTitle_leftImg);
        myListView = (MyListView) findViewById(R.id.listview);

        myScrollView = (MyScrollView) findViewById(R.id.daily_plan_myScrollView);
        // Starts the page at the top so onScroll begins in the untitled state.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
    }

    public void setView() {

        backToHomeImg.setOnClickListener(this);
        classSelectedTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image id has a case; clicks on other registered views fall through without
        // effect.
        int id = v.getId();
        switch (id){
            case R.id.daily_plan_topTitle_leftImg://关闭页面
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes classContent directly, and the chosen text replaces the class label
        // before the popup closes.
        classSelectedTv.setText(classContent.get(position));
        classPopMenu.dismiss();
    }


    @Override
    public void onScroll(int scrollY) {
        // Offsets above 50 move the title into the top bar, and offsets from -49 to 50 restore the
        // large title. At -50 or below neither branch runs and the last state stays. For example,
        // scrollY 80 shows the top-bar title and scrollY 10 clears it again.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.daily_plan));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            titleTv.setVisibility(View.VISIBLE);
            topTitleTv.setText("");
        }
    }

    public void initClassMenu() {
        //管理员或岗位用户可以选班级；普通教师固定为自己的班级
        if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
            classSelectedTv.setClickable(true);
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classSelectedTv.setClickable(false);
        }
    }

    public void getPlanDetailList() {
        RequestParams params = new RequestParams("https://www.teachplan.example/DPlan/List");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        // UserCode comes from the first non-null profile in the order teacher, admin, post; the
        // last branch reads the post profile without a null check.
        if (Instance.getUser().getTeacherInfo() != null) {
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        } else if (Instance.getUser().getAdminInfo() != null) {
            params.addBodyParameter("UserCode", Instance.getUser().getAdminInfo().getUserCode());
        } else {
            params.addBodyParameter("UserCode", Instance.getUser().getPostInfo().getUserCode());
        }
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("PlanID", planId);
        // The reply is only parsed in the callback, and binding the adapter is left to the handler
        // through message 1.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("获取计划详情成功", result);
                Gson g = new Gson();
                planDetailEntity = g.fromJson(result, PlanDetailEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("获取计划详情失败", ex.toString());
                // On failure no message is sent, so planDetailEntity keeps its old value and the
                // list is left unchanged.
                ToastTool.Show(PlaningDetail.this, "获取计划详情失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so it
     * is bound to the main looper and handleMessage runs there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
                // Message 1 means planDetailEntity was just parsed. An adapter is set whenever the
                // entity is not null; the toast only marks an empty list.
                switch (msg.what){
                    case 1:
                        if (planDetailEntity!=null&&planDetailEntity.getDPlanCreateList().size()>0) {
                            planingDetailAdapter = new PlaningDetailAdapter(PlaningDetail.this,planDetailEntity.getDPlanCreateList());
                            myListView.setAdapter(planingDetailAdapter);

                        }else{
                            if (planDetailEntity != null) {
                                planingDetailAdapter = new PlaningDetailAdapter(PlaningDetail.this, planDetailEntity.getDPlanCreateList());
                                myListView.setAdapter(planingDetailAdapter);
                            }
                            ToastTool.Show(PlaningDetail.this, "暂无数据", Toast.LENGTH_SHORT);
                        }
                        break;
                    default:
                        break;
                }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });
}
