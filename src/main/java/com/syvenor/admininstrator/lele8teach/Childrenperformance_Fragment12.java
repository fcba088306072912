/*
 * Shows one class's daily observation sheet for one date: it loads each child's entry from the
 * server, lists them with per-child radio choices, and saves the choices back. onCreate builds the
 * views, then initClassMenu picks the class. Admin or post users get a class list through the
 * handler and setDataForMenu, which selects the first class and fetches it. Teachers get their own
 * fixed class. getDataFromServer posts the class code, type "U" and the date in str. It parses the
 * reply into recommendCompanyBean and listttt, binds the adapter and fills the totals. The top
 * radio group, the save dialog and the date picker all read or change classCode2, str and listttt,
 * so they act on whatever class and date were loaded last.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.DiligentBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.ChildrenperformanceFragmentListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.DiligentUpDataUtil;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：幼儿表现--每日观察
 */
public class Childrenperformance_Fragment12 extends DiligentBaseActivity implements MyScrollView.OnScrollListener {

    private MyScrollView myScrollView;
    private MyListView listview;//列表
    private ImageView bu_ima_diligent;//返回
    private TextView ss1;//标题
    private TextView ss2;
    private TextView mPopMenu_tex;//班级名称
    private PopMenu classPopMenu;//班级等级菜单
    private PopupWindowAdapter classAdapter;
    private ArrayList<String> classContent;
    private ArrayList<ClassEntity> classEntitys; //保存获取的所有的班级列表
    private LinearLayout text_childrenperformance12;//保存按钮
    private TextView di_yi;//第一个日期
    private TextView te_attendance1;//出勤率
    private RadioGroup grg;//好表现（出勤率）
    private ProgressBar pb;//加载动画
    private Dailyobservation_gs recommendCompanyBean;
    /**
     * Holds the same list object the adapter shows and the upload receives. Changing its flags in
     * place is how the top radio group changes every row at once. It is null before the first
     * successful load and after a failed one.
     */
    private ArrayList<Dailyobservation_gs.DayList> listttt;//所有幼儿每个幼儿每日观察模板的好表现的数据
    /**
     * The selected observation day as yyyy-MM-dd. It starts as today and is replaced by the date
     * picker's result. It is sent as ObservationDay when loading and passed to the upload when
     * saving.
     */
    String str;
    private ChildrenperformanceFragmentListViewAdapter myAdapter;// 列表适配器

    private RadioButton radioButton1;//日常表现
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private TextView te_di;//日常表现的总人数
    private TextView te_er;
    private TextView te_san;
    private TextView te_attendance2;//早退
    private TextView te_attendance3;//延迟（出勤率）

    /**
     * Set from the teacher's own class, from the first class in the menu, or from a menu pick.
     * Saving is refused while it equals "-1".
     */
    String classCode2;//班级代码

    private DatePickerPopWindow popWindow;//日期控件
    private AlertDialog dialog;//保存确认对话框
    private View view = null;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childrenperformance_fragment12);
        // initView must run first, because initClassMenu and the fetch write into views it looks
        // up.
        initView();
        if (NetTools.isNetworkConnected(this)) {//网络判断
            pb.setVisibility(View.VISIBLE);
            initClassMenu();
            // For a teacher, classEntitys stays null, so this fetch uses the class code
            // initClassMenu just set. For admin users with a non-empty list, the fetch is left to
            // setDataForMenu instead.
            if (classEntitys == null || classEntitys.isEmpty()) {
                getDataFromServer(classCode2);
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }

        // Runs even when offline; the radio group listener ignores clicks until listttt is loaded.
        initData();

    }

    /**
     * 初始化控件
     */
    public void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        listview = (MyListView) findViewById(R.id.mylistview);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        text_childrenperformance12 = (LinearLayout) findViewById(R.id.text_childrenperformance12);
        di_yi = (TextView) findViewById(R.id.di_yi);
        pb = (ProgressBar) findViewById(R.id.pb_home);
        grg = (RadioGroup) findViewById(R.id.grg);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
        te_di = (TextView) findViewById(R.id.te_di);
        te_er = (TextView) findViewById(R.id.te_er);
        te_san = (TextView) findViewById(R.id.te_san);
        te_attendance1 = (TextView) findViewById(R.id.te_attendance1);
        te_attendance2 = (TextView) findViewById(R.id.te_attendance2);
        te_attendance3 = (TextView) findViewById(R.id.te_attendance3);


        ss1.setText("");

        //初始化监听
        myScrollView.smoothScrollTo(0, 20);
        // onScroll below uses the reported offset to show or clear the title in ss1.
        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_childrenperformance12.setOnClickListener(listener);
        di_yi.setOnClickListener(listener);

        //初始化日期(显示当前的日期)
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        str = formatter.format(curDate);
        di_yi.setText(str);
    }

    /**
     * 初始化数据
     */
    public void initData() {

        //日常表现的(出勤率)监听
        grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = listview.getCount();
                // 数据尚未加载时不处理
                if (listttt == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.radioButton1://点击了出勤点击事件
                        // Sets exactly one of the three flags on every child, keeping them
                        // mutually exclusive. notifyDataSetChanged then redraws each row from
                        // those flags.
                        for (Dailyobservation_gs.DayList myData : listttt){
                            myData.setIs_1(true);
                            myData.setIs_2(false);
                            myData.setIs_3(false);
                        }

                        myAdapter.notifyDataSetChanged(); //刷新viewGroup适配器
                        break;
                    case R.id.radioButton2://点击了早退点击事件
                        for (Dailyobservation_gs.DayList myData : listttt){
                            myData.setIs_1(false);
                            myData.setIs_2(true);
                            myData.setIs_3(false);
                        }
                        myAdapter.notifyDataSetChanged(); //刷新viewGroup适配器
                        break;
                    case R.id.radioButton3://点击了延迟点击事件
                        for (Dailyobservation_gs.DayList myData : listttt){
                            myData.setIs_1(false);
                            myData.setIs_2(false);
                            myData.setIs_3(true);
                        }
                        myAdapter.notifyDataSetChanged(); //刷新viewGroup适配器
                        break;

                }
            }
        });

    }

    /**
     * 监听ScrollView实现标题改变
     */
    @Override
    public void onScroll(int scrollY) {
        // For example, 60 shows the title and 10 clears it. A value of -80 matches neither branch,
        // so the title stays as it was.
        if (scrollY > 50) {
            ss1.setText("每日观察");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * 判断RadioGroup 有没有选择过
     */
    private boolean judgmentAir() {
        // RadioGroup.getCheckedRadioButtonId returns -1 when nothing is checked, and view ids are
        // positive. So the sum equals minus the row count only if no row has a choice. For
        // example, 3 rows with none checked sum to -3, which equals 3 × -1, so this returns true.
        // Only rows currently attached to the list are counted, and zero rows also returns true.
        int l = 0;
        for (int i = 0; i < listview.getChildCount(); i++) {
            RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
            l += rggg.getCheckedRadioButtonId();
        }
        return l == listview.getChildCount() * (-1);
    }

    /**
     * 初始化班级控件
     */
    public void initClassMenu() {
        // Admin or post users take the class list from ClassUtil. The message defers
        // setDataForMenu to the handler instead of calling it inline.
        if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
            classEntitys = ClassUtil.getClassList();
            handler.sendEmptyMessage(0);
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            // A non-admin teacher is tied to one class, so the menu label is fixed and made
            // unclickable.
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCode2 = Instance.getUser().getTeacherInfo().getClassCode();

        }
    }

    /**
     * 管理员获取所有班级信息
     */
    public void adminGetAllClass() {
        // Posts a class query as JSON with the user's codes and password. A 5 s connect timeout
        // applies.
        RequestParams params = new RequestParams("https://school.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson g = new Gson();
                // The reply is parsed as a JSON array of ClassEntity, replacing classEntitys
                // before the menu is rebuilt through message 0.
                classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure it falls back to initClassMenu, which takes the class list from
                // ClassUtil or the teacher's own class.
                initClassMenu();
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    /**
     * 设置界面显示的标签内容
     */

    public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {

        // classContent is built index-aligned with classEntitys, so menu position i maps to
        // classEntitys.get(i).
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // Selects the first class by default and loads its sheet immediately.
            classCode2 = classEntitys.get(0).getClassCode();
            getDataFromServer(classCode2);
        } else {
            // With no classes, a placeholder keeps the list non-empty, so get(0) below is valid.
            // No fetch is made, and the label cannot be clicked.
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
        }
        /**
         * 设置班级PopuWindow数据
         */
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                // Uses the list passed in, which is the same list the names were built from. The
                // clicked position and the class code therefore stay in step.
                classCode2 = classEntitys.get(position).getClassCode();
                getDataFromServer(classCode2);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getDataFromServer(String classCode2){
        // Posts a JSON body with the user's codes, password, class code, type "U" and the selected
        // day, with a 5 s connect timeout.
        RequestParams params = new RequestParams("https://school.example/Daily3/List");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode2);//班级代码
        params.addBodyParameter("TypeCode", "U"); //对象类型编号。幼儿
        params.addBodyParameter("ObservationDay", str); //日期 格式：yyyy-MM-dd
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // parseData must run first, because every line below reads the
                // recommendCompanyBean it sets.
                parseData(result);
                pb.setVisibility(View.INVISIBLE);
                listttt = recommendCompanyBean.DailyList;
                //適配器
                myAdapter = new ChildrenperformanceFragmentListViewAdapter(Childrenperformance_Fragment12.this, listttt);
                listview.setAdapter(myAdapter);
                 /*日常数据总的合*/
                te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
                te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
                te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);
                //转换百分比
                float scale = Float.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent) * 100;
                DecimalFormat fnum = new DecimalFormat("##0.0");
                String dd = fnum.format(scale);
                te_attendance1.setText(dd + "");

                // Same conversion for the second option's percentage.
                float scale1 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent) * 100;
                DecimalFormat fnum1 = new DecimalFormat("##0.0");
                String dd1 = fnum1.format(scale1);
                te_attendance2.setText(dd1 + "");

                //转换百分比
                float scale2 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is3_Percent) * 100;
                DecimalFormat fnum2 = new DecimalFormat("##0.0");
                String dd2 = fnum2.format(scale2);
                te_attendance3.setText(dd2 + "");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // Clears the loaded state, so the save button reports no data and the radio group
                // listener returns early.
                pb.setVisibility(View.INVISIBLE);
                recommendCompanyBean = null;
                listttt = null;
                listview.setAdapter(null);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    protected void parseData(String result) {
        Gson gson = new Gson();
        // Maps the whole reply onto Dailyobservation_gs, including DailyList and DailyTotal.
        recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
    }

    /**
     * 菜单处理
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                setDataForMenu(classEntitys);
            }

            // Returning false lets the Handler's own handleMessage also run.
            return false;
        }
    });

    /**
     * 初始化监听
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex://班级PopWindow
                    // classPopMenu is null until setDataForMenu has run, and for teachers it is
                    // never built.
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent://关闭页面
                    finish();
                    break;
                case R.id.text_childrenperformance12://提交（保存）
                    // Saving needs a real class code and a loaded, non-empty list of children.
                    if (!"-1".equals(classCode2) && recommendCompanyBean != null && !EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {
                        // Refuses to save when no visible row has a choice made.
                        if (judgmentAir()) {
                            Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Childrenperformance_Fragment12.this);
                            View view = View.inflate(Childrenperformance_Fragment12.this, R.layout.shiujijiamm_duihuakuang1, null);
                            final Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                            butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uploads the current class, type, date, list view and child
                                    // data to Daily3/Update, then closes the page.
                                    DiligentUpDataUtil.upData(classCode2, "U", str, listview, listttt, "Daily3/Update");
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                            builder.setView(view);
                            // The dialog cannot be closed with back or an outside tap, so the user
                            // must use a control in its layout.
                            builder.setCancelable(false);
                            dialog = builder.show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.di_yi://日期控件
                    Date date = new Date();
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The picker is seeded with the current moment formatted as yyyyMMddHHmmss,
                    // not with the currently selected date.
                    popWindow = new DatePickerPopWindow(Childrenperformance_Fragment12.this, df.format(date));
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the page while the picker is open; onDismiss restores full opacity.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popWindow.showAtLocation(
                            findViewById(R.id.di_yi),
                            Gravity.CENTER, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            // A non-null birthday means a date was chosen. It becomes the new str,
                            // and the same class is reloaded for that day.
                            if (popWindow.birthday != null) {
                                str = popWindow.birthday;
                                di_yi.setText(str);
                                getDataFromServer(classCode2);
                            }
                        }
                    });
                    break;

            }
        }
    };
}
