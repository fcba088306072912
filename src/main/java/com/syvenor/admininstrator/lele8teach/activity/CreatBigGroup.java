/*
 * Shows a form for creating a class's plan on a chosen day, prefilled from the server and saved
 * back as JSON. onCreate reads the date parts, date text and class from the Intent, then
 * getIntData posts a lookup. On success the response is parsed and message 0 is sent to the
 * handler, which fills in the teachers, the class name and the KDIL text. The teacher fields open
 * popup lists built from the loaded lists. The create button gathers every field into
 * NewCreateSmallGroupSave and posts it, closing the screen when the reply contains "ok".
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.NewCreateSmallGroup;
import com.syvenor.admininstrator.lele8teach.bean.NewCreateSmallGroupSave;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建大组
 */
public class CreatBigGroup extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_plan_base_create;//新建
    private TextView tv_plan_base_time;//当前时间
    private TextView tv_plan_base_class;//当前班级
    private ImageView iv_plan_base_back;//返回
    private TextView tv_plan_base_title;
    private TextView amteacher;//上午老师
    private TextView pmteacher;//下午老师
    /**
     * Holds one KDIL entry per line: the handler joins the loaded list with newlines, and SavaData
     * splits the text back on newlines.
     */
    private EditText et3;//KDIL，每行一条
    private EditText Course_Content;//课程内容
    private EditText Idea_Origin;//思路来源
    private EditText Edu_Aim;//教育目标
    private EditText Activity_Data;//材料
    private EditText Activity_Start;//开始部分
    private EditText Activity_Procedure;//基本部分
    private EditText Activity_End;//结束部分
    private EditText Follow_Activity;//活动延伸
    private EditText LowDevStepChild;//低观察孩子
    private EditText LowDevStepAdult;//低观察成人
    private EditText MidDevStepChild;//中观察孩子
    private EditText MidDevStepAdult;//中间成人
    private EditText HighDevStepChild;//高观察孩子
    private EditText HighDevStepAdult;//高观察成人
    private TextView tv_plan_base_title2;
    private MyScrollView mScroll_plan_base;

    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;
    /**
     * Shown as the date text, and that displayed text is later sent as A_Date.
     */
    private String currDay;
    private String classCode;
    /**
     * year, month and day default to 0 when the Intent lacks them, and both requests send them as
     * decimal strings, such as "0".
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private String classname;
    /**
     * Assigned in the load callback before message 0 is sent, so the handler always reads the
     * freshly parsed object.
     */
    private NewCreateSmallGroup newCreateSmallGroup;
    /**
     * Both lists stay null until a load succeeds; the teacher popups are built from whatever these
     * fields hold at click time.
     */
    private List<String> am_teacher;
    private List<String> pm_teacher;

    /**
     * The Handler binds to the looper of the thread that builds the activity, which is the main
     * thread, so the view updates in case 0 run there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    am_teacher = newCreateSmallGroup.getAM_Teacher();
                    pm_teacher = newCreateSmallGroup.getPM_Teacher();
                    // Only the first teacher is preselected; a null or empty list leaves the
                    // layout's text in place.
                    if (am_teacher != null && am_teacher.size() > 0) {
                        amteacher.setText(am_teacher.get(0));
                    }
                    if (pm_teacher != null && pm_teacher.size() > 0) {
                        pmteacher.setText(pm_teacher.get(0));
                    }
                    // Replaces the class name taken from the Intent with the one in the server
                    // reply, but the saved ClassName still comes from the Intent value.
                    tv_plan_base_class.setText(newCreateSmallGroup.getClassName());
                    List<String> kdil = newCreateSmallGroup.getKDIL();
                    // For KDIL ["a","b"] this builds "a\nb\n"; a null list leaves the text empty.
                    String s="";
                    if (kdil != null) {
                        for(int x=0;x<kdil.size();x++){
                            s+=kdil.get(x)+"\n";
                        }
                    }
                    et3.setText(s);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_big_group);
        initView();
        Intent intent = getIntent();
        year = intent.getIntExtra("YEAR", 0);
        month = intent.getIntExtra("MONTH", 0);
        day = intent.getIntExtra("DAY", 0);
        currDay = intent.getStringExtra("currDay");
        classCode = intent.getStringExtra("CLASSCODE");
        classname = intent.getStringExtra("CLASSNAME");
        tv_plan_base_time.setText(currDay);
        tv_plan_base_class.setText(classname);
        // Runs after initView because the reply's handler writes into the views found there.
        getIntData();
    }

    //获取网络请求
    private void getIntData() {
        // The body is sent as JSON built from the parameters added below.
        RequestParams params = new RequestParams("http://www.teachplan.example/SGroup/SGroupNewInfo");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // A missing class code is sent as an empty string rather than null.
        params.addBodyParameter("ClassCode", classCode == null ? "" : classCode);
        params.addBodyParameter("YearCode", "" + year);
        params.addBodyParameter("MonthCode", "" + month);
        params.addBodyParameter("DayCode", "" + day);
        params.addBodyParameter("IsBig", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                // The reply is parsed only when its raw text contains "ok" anywhere; any other
                // reply is dropped without UI feedback.
                if (result.contains("ok")) {
                    Gson g = new Gson();
                    newCreateSmallGroup = g.fromJson(result, NewCreateSmallGroup.class);
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the form keeps the Intent values and the layout's
                // default teacher text.
                LogUtils.i("失败", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
        tv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        tv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
        amteacher = (TextView) findViewById(R.id.amteacher);
        amteacher.setOnClickListener(this);
        pmteacher = (TextView) findViewById(R.id.pmteacher);
        pmteacher.setOnClickListener(this);
        et3 = (EditText) findViewById(R.id.et3);
        Course_Content = (EditText) findViewById(R.id.Course_Content);
        Idea_Origin = (EditText) findViewById(R.id.Idea_Origin);
        Edu_Aim = (EditText) findViewById(R.id.Edu_Aim);
        Activity_Data = (EditText) findViewById(R.id.Activity_Data);
        Activity_Start = (EditText) findViewById(R.id.Activity_Start);
        Activity_Procedure = (EditText) findViewById(R.id.Activity_Procedure);
        Activity_End = (EditText) findViewById(R.id.Activity_End);
        Follow_Activity = (EditText) findViewById(R.id.Follow_Activity);
        LowDevStepChild = (EditText) findViewById(R.id.LowDevStepChild);
        LowDevStepAdult = (EditText) findViewById(R.id.LowDevStepAdult);
        MidDevStepChild = (EditText) findViewById(R.id.MidDevStepChild);
        MidDevStepAdult = (EditText) findViewById(R.id.MidDevStepAdult);
        HighDevStepChild = (EditText) findViewById(R.id.HighDevStepChild);
        HighDevStepAdult = (EditText) findViewById(R.id.HighDevStepAdult);
        tv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
        // The lower heading is set here, while the top title stays empty until the user scrolls.
        tv_plan_base_title2.setText("新建大组计划");
        //添加监听
        tv_plan_base_create.setOnClickListener(this);
        iv_plan_base_back.setOnClickListener(this);
        // A scrollY above 50 shows the title, a value from -49 to 50 clears it, and -50 or below
        // leaves it unchanged. For example, 60 shows it and 10 clears it.
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY > 50) {
                    tv_plan_base_title.setText("新建大组计划");
                } else if (scrollY > -50) {
                    tv_plan_base_title.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_create:
                SavaData();
                break;
            case R.id.amteacher:
                // The adapter and menu are rebuilt on each click from the current am_teacher list,
                // so the choices reflect the latest load.
                stateAdapter=new PopupWindowAdapter(this,am_teacher);
                statePopMenu=new PopMenu(this,am_teacher,stateAdapter);
                if(statePopMenu!=null){
                    statePopMenu.showAsDropDown(view);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list that was given to the adapter, so the
                        // picked row maps straight to its name.
                        amteacher.setText(am_teacher.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.pmteacher:
                // Same flow as the morning picker, but using pm_teacher and pmteacher.
                stateAdapter=new PopupWindowAdapter(this,pm_teacher);
                statePopMenu=new PopMenu(this,pm_teacher,stateAdapter);
                if(statePopMenu!=null){
                    statePopMenu.showAsDropDown(view);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        pmteacher.setText(pm_teacher.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 新建数据
     */
    private void SavaData() {
        // Every value is read from the current screen state at the moment of the click; nothing is
        // cached from the load except the teacher lists.
        NewCreateSmallGroupSave newCreateSmallGroupSave = new NewCreateSmallGroupSave();
        newCreateSmallGroupSave.setUserCode(RoleJudgeTools.mUserCode);
        newCreateSmallGroupSave.setClassName(classname);
        // ID and IsBig are fixed as "0" on every save.
        newCreateSmallGroupSave.setID("0");
        newCreateSmallGroupSave.setYearCode(year + "");
        newCreateSmallGroupSave.setMonthCode(month + "");
        newCreateSmallGroupSave.setDayCode(day + "");
        // The teachers saved are whatever text the fields show: the first loaded entry, a popup
        // choice, or the layout default.
        newCreateSmallGroupSave.setAM_Teacher(amteacher.getText().toString());
        newCreateSmallGroupSave.setPM_Teacher(pmteacher.getText().toString());
        // The date saved is the displayed currDay text, while the numeric parts come from the
        // Intent extras.
        newCreateSmallGroupSave.setA_Date(tv_plan_base_time.getText().toString());
        newCreateSmallGroupSave.setCourse_Content(Course_Content.getText().toString());
        newCreateSmallGroupSave.setIdea_Origin(Idea_Origin.getText().toString());
        newCreateSmallGroupSave.setEdu_Aim(Edu_Aim.getText().toString());
        newCreateSmallGroupSave.setActivity_Data(Activity_Data.getText().toString());
        newCreateSmallGroupSave.setActivity_Start(Activity_Start.getText().toString());
        newCreateSmallGroupSave.setActivity_Procedure(Activity_Procedure.getText().toString());
        newCreateSmallGroupSave.setActivity_End(Activity_End.getText().toString());
        newCreateSmallGroupSave.setFollow_Activity(Follow_Activity.getText().toString());
        newCreateSmallGroupSave.setLowDevStepChild(LowDevStepChild.getText().toString());
        newCreateSmallGroupSave.setLowDevStepAdult(LowDevStepAdult.getText().toString());
        newCreateSmallGroupSave.setMidDevStepChild(MidDevStepChild.getText().toString());
        newCreateSmallGroupSave.setMidDevStepAdult(MidDevStepAdult.getText().toString());
        newCreateSmallGroupSave.setHighDevStepChild(HighDevStepChild.getText().toString());
        newCreateSmallGroupSave.setHighDevStepAdult(HighDevStepAdult.getText().toString());
        String allCount = et3.getText().toString();
        // String.split drops trailing empty strings, so "a\nb\n" gives ["a","b"], while empty text
        // gives one empty string, [""].
        String[] split = allCount.split("\n");
        // Arrays.asList wraps the array as a fixed-size list, which is passed straight to the
        // bean.
        List<String> list = Arrays.asList(split);
        newCreateSmallGroupSave.setKDIL(list);
        newCreateSmallGroupSave.setIsBig("0");
        // Unlike the load, the whole bean is serialized by Gson and sent as the raw body, so the
        // JSON keys follow NewCreateSmallGroupSave's fields.
        RequestParams params = new RequestParams("http://www.teachplan.example/SGroup/SGroupSave");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        Gson gson = new Gson();
        String s = gson.toJson(newCreateSmallGroupSave);
        params.setBodyContent(s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                // The activity closes only when the reply contains "ok"; any other reply leaves
                // the form open with no toast.
                if (result.contains("ok")) {
                    ToastUtils.showToast(CreatBigGroup.this, "成功");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request the user sees a toast and the form stays open with its
                // entries, so they can try saving again.
                LogUtils.i(this, "失败：" + ex.getMessage());
                ToastUtils.showToast(CreatBigGroup.this, "保存失败");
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
