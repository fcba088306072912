/*
 * Lets a user fill in and save a small-group plan for one class and one day. onCreate binds the
 * views, reads the date and class extras, then calls getIntData. getIntData posts to the
 * SGroupNewInfo endpoint; a reply containing "ok" is parsed into newCreateSmallGroup, and message
 * 0 tells the handler to fill the teacher labels, the class name and et3. Tapping a teacher label
 * opens a PopMenu built from the loaded teacher list. The create button runs SavaData, which posts
 * every field as one JSON body to SGroupSave and closes the screen on an "ok" reply.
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

public class CreatSmallGroup extends AppCompatActivity implements View.OnClickListener {

    private MyScrollView mScroll_plan_base;
    private TextView tv_plan_base_create, tv_plan_base_title;
    private TextView tv_plan_base_time, tv_plan_base_class;
    private ImageView iv_plan_base_back;
    /**
     * The date parts default to 0 when the intent has no matching extra, and both requests send
     * them as decimal strings.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private String currDay;
    private String classCode;
    private String classname;
    /**
     * Set inside the load callback just before message 0 is sent; the handler reads it in case 0.
     */
    private NewCreateSmallGroup newCreateSmallGroup;
    private PopMenu statePopMenu;
    private TextView amteacher, pmteacher;
    private PopupWindowAdapter stateAdapter;
    /**
     * Both lists stay null until handler case 0 runs; the teacher popups display them, and the
     * item-click position indexes into them.
     */
    private List<String> am_teacher;
    private List<String> pm_teacher;
    /**
     * Holds the KDIL entries one per line; SavaData splits this text on newlines to rebuild the
     * list.
     */
    private EditText et3;
    private EditText Course_Content;
    private EditText Idea_Origin;
    private EditText Edu_Aim;
    private EditText Activity_Data;
    private EditText Activity_Start;
    private EditText Activity_Procedure;
    private EditText Activity_End;
    private EditText Follow_Activity;
    private EditText LowDevStepChild;
    private EditText LowDevStepAdult;
    private EditText MidDevStepChild;
    private EditText MidDevStepAdult;
    private EditText HighDevStepChild;
    private EditText HighDevStepAdult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_small_group);

        // Must run before the setText calls below and before getIntData, because those write into
        // views that initView looks up.
        initView();
        //获得当前年月日
        Intent intent = getIntent();
        year = intent.getIntExtra("YEAR", 0);
        month = intent.getIntExtra("MONTH", 0);
        day = intent.getIntExtra("DAY", 0);
        // currDay is only shown in tv_plan_base_time; SavaData later reads that label back as
        // A_Date.
        currDay = intent.getStringExtra("currDay");
        classCode = intent.getStringExtra("CLASSCODE");
        classname = intent.getStringExtra("CLASSNAME");

        tv_plan_base_time.setText(currDay);
        tv_plan_base_class.setText(classname);
        // Called after the views are bound, because the handler writes its result into them.
        getIntData();
    }

    /**
     * 获取数据
     */
    private void getIntData() {
        RequestParams params = new RequestParams("http://www.teachapp.example/SGroup/SGroupNewInfo");
        params.setConnectTimeout(5000);
        // With JSON content enabled, xUtils sends the body parameters below as one JSON object
        // instead of form fields.
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // A missing class code is sent as an empty string, so the key is still present.
        params.addBodyParameter("ClassCode", classCode == null ? "" : classCode);
        // year + "" turns the int into text; a missing YEAR extra is sent as "0".
        params.addBodyParameter("YearCode", year + "");
        params.addBodyParameter("MonthCode", month + "");
        params.addBodyParameter("DayCode", day + "");
        // IsBig is "1" here and in the save body.
        params.addBodyParameter("IsBig", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                // Success is any reply containing the substring "ok". Any other reply is only
                // logged, and the form keeps its layout defaults.
                if (result.contains("ok")) {
                    Gson g = new Gson();
                    newCreateSmallGroup = g.fromJson(result, NewCreateSmallGroup.class);

                    // Message 0 selects the only case in the handler, which copies the parsed data
                    // into the views.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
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
     * Receives the message sent after a successful load; what 0 is the only code handled, and
     * other codes are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    am_teacher = newCreateSmallGroup.getAM_Teacher();
                    pm_teacher = newCreateSmallGroup.getPM_Teacher();
                    // Only the first teacher is preselected. A null or empty list leaves the label
                    // text from the layout.
                    if (am_teacher != null && am_teacher.size() > 0)
                        amteacher.setText(am_teacher.get(0));
                    if (pm_teacher != null && pm_teacher.size() > 0)
                        pmteacher.setText(pm_teacher.get(0));
                    // Overwrites the class name taken from the intent with the one the server
                    // returned.
                    tv_plan_base_class.setText(newCreateSmallGroup.getClassName());
                    List<String> kdil = newCreateSmallGroup.getKDIL();
                    String s = "";
                    // Each entry is followed by a newline: ["a","b"] becomes "a\nb\n", and a null
                    // list gives an empty box.
                    for (int i = 0; kdil != null && i < kdil.size(); i++) {
                        s += kdil.get(i) + "\n";

                    }
                    et3.setText(s);
                    break;
            }
            return false;
        }
    });
    /**
     * Looks up every view and registers this activity as the click listener for back, create and
     * both teacher labels.
     */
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

        tv_plan_base_create.setOnClickListener(this);
        iv_plan_base_back.setOnClickListener(this);
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Scrolling past 50 shows the title. Values from -49 to 50 clear it, and values of
                // -50 or less leave it as it is.
                if (scrollY > 50) {
                    tv_plan_base_title.setText("新建小组计划");
                } else if (scrollY > -50) {
                    tv_plan_base_title.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_create:
                SavaData();
                break;
            case R.id.amteacher:
                // A new adapter and PopMenu are built on every tap from the current am_teacher
                // list.
                stateAdapter = new PopupWindowAdapter(CreatSmallGroup.this, am_teacher);
                statePopMenu = new PopMenu(CreatSmallGroup.this, am_teacher, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes am_teacher, the same list the adapter shows, so the
                        // chosen row's name goes into the label.
                        amteacher.setText(am_teacher.get(position));
                        statePopMenu.dismiss();

                    }
                });
                break;

            case R.id.pmteacher:
                // Mirrors the morning case, using pm_teacher and the pmteacher label.
                stateAdapter = new PopupWindowAdapter(CreatSmallGroup.this, pm_teacher);
                statePopMenu = new PopMenu(CreatSmallGroup.this, pm_teacher, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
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
     * Builds the save body from the intent values and the current view text, then posts it.
     */
    private void SavaData() {
        NewCreateSmallGroupSave newCreateSmallGroupSave = new NewCreateSmallGroupSave();
        newCreateSmallGroupSave.setUserCode(RoleJudgeTools.mUserCode);
        newCreateSmallGroupSave.setClassName(classname);
        newCreateSmallGroupSave.setID("0");
        newCreateSmallGroupSave.setYearCode(year + "");
        newCreateSmallGroupSave.setMonthCode(month + "");
        newCreateSmallGroupSave.setDayCode(day + "");
        // The teacher names come from the label text, so the server gets either the preselected
        // first entry or the user's popup choice.
        newCreateSmallGroupSave.setAM_Teacher(amteacher.getText().toString());
        newCreateSmallGroupSave.setPM_Teacher(pmteacher.getText().toString());
        // A_Date is the displayed date label, which onCreate filled from currDay.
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
        String s = et3.getText().toString();
        // split drops trailing empty strings, so "a\nb\n" becomes ["a","b"]. An empty box gives
        // one empty string, [""].
        String[] split = s.split("\n");
        // Arrays.asList returns a fixed-size list backed by the split array.
        List<String> list = Arrays.asList(split);
        newCreateSmallGroupSave.setKDIL(list);
        newCreateSmallGroupSave.setIsBig("1");
        RequestParams params = new RequestParams("http://www.teachapp.example/SGroup/SGroupSave");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        Gson g = new Gson();
        // The whole object is serialized by Gson and set as the raw body, unlike getIntData, which
        // adds separate body parameters.
        String s1 = g.toJson(newCreateSmallGroupSave);
        params.setBodyContent(s1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                // The screen closes only when the reply contains "ok"; otherwise it stays open
                // with the entered text intact.
                if (result.contains("ok")) {
                    ToastUtils.showToast(CreatSmallGroup.this, "成功");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the user sees no message, and the form stays filled.
                LogUtils.i(this, "失败：" + ex.getMessage());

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
