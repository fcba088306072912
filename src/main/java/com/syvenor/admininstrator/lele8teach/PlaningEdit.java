/*
 * Lets a teacher build a daily plan from an existing plan's activities and save it for a chosen
 * date. onCreate builds the views, shows today's date and weekday, and loads the plan's activity
 * list from DPlan/List. The parsed reply reaches the handler as message 0, which binds
 * PlanEditAdapter. Tapping an activity flips its IsAM flag in the shared dPlanCreateEntity list,
 * tapping the date label opens a date picker, and the create label calls savePlan. savePlan
 * rejects dates before today and posts the flags and activity type ids to DPlan/Add2. A successful
 * save, handled as message 1, opens DailyPlanning with the returned plan id and closes this
 * screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PlanEditAdapter;
import com.syvenor.admininstrator.lele8teach.entity.DPlanCreateEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.PlanEditSaveEntity;
import com.syvenor.admininstrator.lele8teach.entity.PlanEditSaveReturn;
import com.syvenor.admininstrator.lele8teach.fragment.PlaningOneFragment;
import com.syvenor.admininstrator.lele8teach.tools.DateUtils;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PlaningEdit extends AppCompatActivity
        implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView topTitleTv;
    private TextView titleTv;
    private TextView classSelectedTv, createPlanTv, mWeekDayTv;
    private MyListView myListView;
    private MyScrollView myScrollView;
    private ImageView backImg;
    private PlanEditAdapter planEditAdapter;
    /**
     * Activity list from the server; onItemClick edits its entries in place and savePlan reads the
     * same entries, so the toggled flags are what gets sent.
     */
    private DPlanCreateEntity dPlanCreateEntity;
    private String planId;
    private TextView dateSelectTv;
    private PlanEditSaveEntity planEditSaveEntity;
    private PlanEditSaveReturn planEditSaveReturn;
    /**
     * The picker that is showing or was last shown; its birthday field carries the picked value
     * back when it is dismissed.
     */
    private DatePickerPopWindow popWindow;
    /**
     * Today's date as yyyy-MM-dd, set once in initView and used by savePlan as the earliest
     * allowed date.
     */
    private String str;
    private boolean isAm = true;
    private View view = null;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planing_edit);
        initView();
        getDataFromServer();
    }

    public void initView() {
        // Only planId comes from the Intent; the class label and UserCode are taken from the
        // signed-in user's teacher profile.
        planId = getIntent().getStringExtra("planId");

        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        topTitleTv.setText("");
        titleTv = (TextView) findViewById(R.id.titleTv);

        classSelectedTv = (TextView) findViewById(R.id.classSelectTv);

        createPlanTv = (TextView) findViewById(R.id.create_plan_tv);
        createPlanTv.setOnClickListener(this);
        mWeekDayTv = (TextView) findViewById(R.id.week_day_tv);
        dateSelectTv = (TextView) findViewById(R.id.date_selected_tv);
        dateSelectTv.setOnClickListener(this);
        classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
        backImg = (ImageView) findViewById(R.id.leftImg);
        backImg.setOnClickListener(this);

        myListView = (MyListView) findViewById(R.id.listview);
        myListView.setOnItemClickListener(this);

        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);

        // savePlan strips the dashes from this yyyy-MM-dd pattern, so str and the label must keep
        // this format for its numeric comparison to hold.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        str = formatter.format(curDate);

        dateSelectTv.setText(str);

        // If the weekday lookup throws, the error is printed and the weekday label keeps its
        // layout text.
        try {
            mWeekDayTv.setText("星期" + DateUtils.getWeekDay(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onScroll(int scrollY) {
        // Same thresholds as the detail screen: above 50 the top bar shows the title, from -49 to
        // 50 the large title returns, and at -50 or below nothing changes.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.daily_plan));

            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            titleTv.setVisibility(View.VISIBLE);

            topTitleTv.setText("");


        }
    }


    public void getDataFromServer() {
        RequestParams params = new RequestParams("https://www.teachplan.example/DPlan/List");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("PlanID", planId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("生成日计划界面查询服务信息", result);
                Gson g = new Gson();
                dPlanCreateEntity = g.fromJson(result, DPlanCreateEntity.class);

                // Message 0 tells the handler that the activity list has just been parsed.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("生成日计划界面查询服务信息", ex.toString());
                // On failure no message is sent and the list keeps no adapter.
                ToastTool.Show(PlaningEdit.this, "加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 binds the loaded activities, message 1 handles the save reply, and other
            // values are ignored.
            switch (msg.what) {
                case 0:
                    if (dPlanCreateEntity != null && dPlanCreateEntity.getDPlanCreateList().size() > 0) {
                        planEditAdapter = new PlanEditAdapter(PlaningEdit.this, dPlanCreateEntity.getDPlanCreateList());
                        myListView.setAdapter(planEditAdapter);
                    } else {
                        ToastTool.Show(PlaningEdit.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    // The save counts as done only when the reply is non-null and its Success
                    // field is the string 1. Any other value shows a failure toast and keeps this
                    // screen open.
                    if (planEditSaveReturn != null && planEditSaveReturn.getSuccess().equals("1")) {
                        PlaningOneFragment.isFirst = 1;
                        ToastTool.Show(PlaningEdit.this, "保存成功", Toast.LENGTH_SHORT);
                        //将最新的计划ID传给日计划详情
                        Intent intent = new Intent(PlaningEdit.this, DailyPlanning.class);
                        intent.putExtra("planId", planEditSaveReturn.getPlanID()); //传递最新的planId
                        startActivity(intent);
                        // finish removes this editor from the back stack, so pressing back from
                        // DailyPlanning does not return here.
                        finish();
                    } else {
                        ToastTool.Show(PlaningEdit.this, "保存失败", Toast.LENGTH_SHORT);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap reveals the create label that triggers savePlan.
        findViewById(R.id.create_plan_tv).setVisibility(View.VISIBLE);
        isAm = !isAm;
        // The local string hides the field of the same name. The entry's IsAM value flips between
        // true and false, and any other value is left as is.
        String isAm = dPlanCreateEntity.getDPlanCreateList().get(position).getIsAM();
        if (isAm.equals("true")) {
            dPlanCreateEntity.getDPlanCreateList().get(position).setIsAM("false");
        } else if (isAm.equals("false")) {
            dPlanCreateEntity.getDPlanCreateList().get(position).setIsAM("true");
        }
        // Redraws the rows after the entity list was changed in place.
        planEditAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_plan_tv:
                savePlan();
                break;
            case R.id.date_selected_tv:
                Date date = new Date();
                // The picker is started from the current moment, formatted as fourteen digits in
                // yyyyMMddHHmmss order.
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                popWindow = new DatePickerPopWindow(this, df.format(date));

                //设置背景半透明
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                // Dims the whole window to half opacity while the picker is open; the dismiss
                // listener below sets alpha back to 1.
                lp.alpha = 0.5f;
                this.getWindow().setAttributes(lp);

                popWindow.showAtLocation(findViewById(R.id.date_selected_tv), Gravity.CENTER, 0, 0);
                //添加pop窗口关闭事件
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        // A null birthday leaves both the date and weekday labels as they were.
                        if (popWindow.birthday != null) {
                            dateSelectTv.setText(popWindow.birthday);
                            try {
                                mWeekDayTv.setText("星期" + DateUtils.getWeekDay(popWindow.birthday));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.leftImg:
                finish();
                break;
        }

    }


    public void savePlan() {
        // Both dates lose their dashes and become eight-digit yyyyMMdd integers, whose numeric
        // order matches date order, so a later day always gives a larger number. The same day
        // compares equal and is allowed.
        String currentString = str.replace("-", "");
        String selectString = dateSelectTv.getText().toString().replace("-", "");
        int current = Integer.valueOf(currentString);
        int select = Integer.valueOf(selectString);
        if (select < current) {
            Toast.makeText(getApplicationContext(), "选择的日期不能小于当前日期", Toast.LENGTH_SHORT).show();
        } else {

            planEditSaveEntity = new PlanEditSaveEntity();
            ArrayList<PlanEditSaveEntity.ActList> lsit = new ArrayList<PlanEditSaveEntity.ActList>();
            // One ActList is built per child view of the list, each taking IsAM and DPlanATypeID
            // from the entity entry at the same index.
            int size = myListView.getChildCount();
            for (int i = 0; i < size; i++) {
                // ActList is an inner class, so each instance needs an enclosing
                // PlanEditSaveEntity, and a new one is created per item here.
                PlanEditSaveEntity.ActList act = new PlanEditSaveEntity().new ActList();
                act.setIsAM(dPlanCreateEntity.getDPlanCreateList().get(i).getIsAM());
                act.setDPlanATypeID(dPlanCreateEntity.getDPlanCreateList().get(i).getDPlanATypeID());
                lsit.add(act);
            }
            planEditSaveEntity.setActivityList(lsit);


            RequestParams params = new RequestParams("https://www.teachplan.example/DPlan/Add2");
            params.setConnectTimeout(5000);
            params.setAsJsonContent(true);
            // UserCode here is always taken from the teacher profile, with no fallback to other
            // profiles.
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("PlanID", planId);
            // PlanDate is the label text as shown, which is yyyy-MM-dd when it still holds the
            // value set in initView.
            params.addBodyParameter("PlanDate", dateSelectTv.getText().toString());
            // The activity list is added with addParameter, while the string fields above use
            // addBodyParameter.
            params.addParameter("ActivityList", planEditSaveEntity.getActivityList());

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("生成日计划", result);
                    Gson g = new Gson();
                    planEditSaveReturn = g.fromJson(result, PlanEditSaveReturn.class);
                    // Message 1 passes the parsed save reply to the handler.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed save is only logged; no toast or message follows, so the screen
                    // stays as it was.
                    Log.i("生成日计划", ex.toString());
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
}
