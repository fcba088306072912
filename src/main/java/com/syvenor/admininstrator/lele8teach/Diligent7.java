/*
 * Loads, edits and saves one daily observation record of type "H" for a chosen class and day,
 * stored as three mutually exclusive radio choices. onCreate binds the views, fills the class menu
 * according to the user's role, then requests the stored record for the fields classCode2 and
 * observationDay. Picking a new date or class rewrites one of those fields and requests the record
 * again, and parseData copies the first returned entry into the radio buttons. The save button,
 * after a confirmation dialog, posts the same class, day and checked states back and closes the
 * page on success.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.DiligentBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.Diligen7Bean;
import com.syvenor.admininstrator.lele8teach.entity.Checkattendance_entity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the scroll listener so the header title can appear or clear as the page scrolls.
 */
public class Diligent7 extends DiligentBaseActivity implements MyScrollView.OnScrollListener {

    private TextView ss1;//标头
    private TextView ss2;
    private MyScrollView myScrollView;
    private TextView mPopMenu_tex;//班级选择
    private ImageView bu_ima_diligent;
    private TextView di_yi;

    private PopMenu classPopMenu;//班级选择popWindow、
    private PopupWindowAdapter classAdapter;//班级适配器

    /**
     * Rebuilt on every date tap; its birthday field is read when it is dismissed to learn the
     * picked day.
     */
    private DatePickerPopWindow popWindow;
    private Dailyobservation_gs recommendCompanyBean;


    private LinearLayout text_diligent7_preservation;//保存按钮
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private AlertDialog dialog;
    /**
     * Class code shared by the load and save requests; teachers get it from initClassMenu, admin
     * and post roles from setDataForMenu or a menu click, and it stays unset when no branch
     * assigns it.
     */
    String classCode2;
    /**
     * Day string in yyyy-MM-dd form, set to today in initView and replaced by the picker result;
     * sent as ObservationDay in both requests.
     */
    String observationDay;

    private ProgressBar pb;

    /**
     * Index-aligned with classEntitys, so a menu position picks the name here and the code there.
     */
    private ArrayList<String> classContent;
    private ArrayList<ClassEntity> classEntitys;//班级信息集合

    boolean isMonthSetted = false;
    boolean isDaySetted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diligent7);
        // Views must be bound first because the network callbacks touch pb and the radio buttons.
        initView();
        if (NetTools.isNetworkConnected(this)) {
            pb.setVisibility(View.VISIBLE);
            // For admin or post roles with at least one class, setDataForMenu already issues a
            // load, and the next line issues another with the same classCode2.
            initClassMenu();
            getDataFromServer(classCode2);

        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }

    }

    public void initView() {
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        text_diligent7_preservation = (LinearLayout) findViewById(R.id.text_diligent7_preservation);
        di_yi = (TextView)findViewById(R.id.di_yi);
        pb = (ProgressBar) findViewById(R.id.pb_home);

        ss1.setText("");
        myScrollView.smoothScrollTo(0, 20);//自动滚动

        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_diligent7_preservation.setOnClickListener(listener);
        di_yi.setOnClickListener(listener);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        observationDay = formatter.format(curDate);
        di_yi.setText(observationDay);
    }


    //当scollview滑动时会调用此方法
    @Override
    public void onScroll(int scrollY) {
        // Above 50 shows the title and from -49 to 50 clears it, e.g. scrollY 60 shows it and 30
        // clears it; at -50 or below the text is left as it was.
        if (scrollY > 50) {
            ss1.setText("每日观察");

        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * One listener serves the date label, class label, back image and save layout, dispatching on
     * the clicked view's id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.di_yi:
                    Date date= new Date();
                    // 将日期转换成格式化的形式
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The picker is seeded with the current time in yyyyMMddHHmmss form.
                    popWindow = new DatePickerPopWindow(Diligent7.this,df.format(date));
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the window to half opacity while the picker is shown; onDismiss
                    // restores full opacity.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popWindow.showAtLocation(findViewById(R.id.di_yi), Gravity.CENTER, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);

                            // A null birthday means no date was chosen, so the old day and its
                            // displayed record are kept and no reload is made.
                            if (popWindow.birthday != null){
                                observationDay = popWindow.birthday;
                                di_yi.setText(observationDay);
                                getDataFromServer(classCode2);
                            }
                        }
                    });
                    break;
                case R.id.mPopMenu_tex://班级选择
                    // Null until setDataForMenu has run, which never happens on the teacher path,
                    // so the tap does nothing there.
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.text_diligent7_preservation:
                    //判断单选按钮是否全为false
                    if (judgmentAir() == true) {
                        Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();
                    } else {
                        //编写一个AlertDiaLog
                        //第一步：创建对话框对象
                        AlertDialog.Builder alerDialogBuilder = new AlertDialog.Builder(Diligent7.this);

                        //引用自定义布局文件
                        View dialogView = View.inflate(Diligent7.this, R.layout.shiujijiamm_duihuakuang1, null);

                        //第二步：设置相关属性
                        Button butt_shezhianniu2 = (Button) dialogView.findViewById(R.id.butt_shezhianniu2);
                        // Confirming posts first and then closes the dialog through the stored
                        // dialog field.
                        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postToServer(classCode2);
                                dialog.dismiss();
                            }
                        });

                        alerDialogBuilder.setView(dialogView);
                        // Back presses and outside taps cannot close the dialog.
                        alerDialogBuilder.setCancelable(false);

                        //第三步：显示
                        dialog = alerDialogBuilder.show();
                    }
                    break;
            }
        }
    };

    /**
     * True only when all three radio buttons are unchecked.
     */
    private boolean judgmentAir() {

        return !radioButton1.isChecked() && !radioButton2.isChecked() && !radioButton3.isChecked();

    }

    /*
    * 班级菜单初始化方法
    *
    * */
    public void initClassMenu() {
        // Role flags are static on RoleJudgeTools; admin and post roles get the local class list,
        // while a teacher is locked to the own class with the menu disabled.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            //获取班级数据集合
            classEntitys = ClassUtil.getClassList();
            //为班级菜单设置数据及属性
            setDataForMenu(classEntitys);
        } else if (RoleJudgeTools.mIsTeacher) {
            //教师登陆则执行此代码
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCode2 = RoleJudgeTools.mClassCode;
        }
    }

    /*
    * 园长身份获取所有班级数据
    *
    * */
    public void adminGetAllClass() {
        //从服务器获取所有班级信息数据并解析
        RequestParams params = new RequestParams("http://www.kindergarten.example/BasClass/PostQuery");
        // Posts the user and kind codes plus password, parses the reply as a JSON array of classes
        // and hands it to setDataForMenu.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Gson g = new Gson();
                // A TypeToken is needed because the generic List type is erased at runtime; Gson
                // builds an ArrayList for a List target, which makes the cast hold.
                classEntitys = (ArrayList<ClassEntity>) g.fromJson(result, new TypeToken<List<ClassEntity>>() {

                }.getType());
                //为班级菜单设置数据及属性
                setDataForMenu(classEntitys);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure falls back to initClassMenu, which reads the local class list for
                // admin and post roles.
                initClassMenu();
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    /*
    * 为班级菜单设置数据
    * @param  ArrayList<ClassEntity>    班级数据集合
    * */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        //设置班级菜单已获取到的班级数据集合
        classContent = new ArrayList<>();
        // With classes, names are collected in list order and the first class becomes the default,
        // e.g. three classes give three names, classCode2 set to the first code and one load
        // request; a null or empty list gives one placeholder entry, a disabled menu and no load.
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            //初始化班级名字集合
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());


            }
            classCode2 = classEntitys.get(0).getClassCode();
            getDataFromServer(classCode2);

        } else {
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
        }
        //设置默认班级名字
        mPopMenu_tex.setText(classContent.get(0));
        //初始化班级菜单适配器以及popwindow
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);

        //班级名字点击监听
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                // position indexes classEntitys directly; the placeholder case cannot reach this
                // because the label is made unclickable.
                classCode2 = classEntitys.get(position).getClassCode();
                getDataFromServer(classCode2);

                classPopMenu.dismiss();
            }
        });


    }


    /**
     * The parameter shadows the field, so the caller's code is what is sent.
     */
    private void getDataFromServer(String classCode2) {

        RequestParams params = null;
        params = new RequestParams("http://www.kindergarten.example/Daily3/ListH");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // ClassCode, TypeCode "H" and ObservationDay together select which stored record the
        // server returns.
        params.addBodyParameter("ClassCode", classCode2);
        params.addBodyParameter("TypeCode", "H");
        params.addBodyParameter("ObservationDay", observationDay);

        params.setAsJsonContent(true);

        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // On failure the spinner is hidden and all three choices are cleared so a previous
                // class or day's selection is not shown.
                pb.setVisibility(View.INVISIBLE);
                ToastTool.Show(Diligent7.this, "网络错误", Toast.LENGTH_SHORT);
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("温度回显结果", result);
                //主页面数据解析
                parseData(result);

            }
        });

    }

    /**
     * Called only from the success callback, so it also ends the loading state started in
     * onCreate.
     */
    protected void parseData(String result) {
        pb.setVisibility(View.INVISIBLE);

        Gson gson = new Gson();

        Diligen7Bean diligen7Bean = gson.fromJson(result, Diligen7Bean.class);


        text_diligent7_preservation.setOnClickListener(listener);
        // Only the first entry of the returned daily list is used.
        Diligen7Bean.DailyListBean dailyListBean = diligen7Bean.getDailyList().get(0);
        // All three are cleared first so a record with no true flag shows no selection.
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
        radioButton3.setChecked(false);
        // Boolean.valueOf is true only for the text "true" in any case, and anything else, null
        // included, counts as false; the first true flag wins, e.g. "true","true","false" checks
        // only radioButton1.
        if (Boolean.valueOf(dailyListBean.getIs_1())){
            radioButton1.setChecked(true);
        }else if (Boolean.valueOf(dailyListBean.getIs_2())){
            radioButton2.setChecked(true);
        }else if (Boolean.valueOf(dailyListBean.getIs_3())){
            radioButton3.setChecked(true);
        }

    }


    /*
    * 每日观察表
    * */

    private void postToServer(String classCode2) {

        // The payload is a parameter block with credentials from RoleJudgeTools, class, day and
        // the same TypeCode "H" as the load, plus a one-entry daily list.
        Checkattendance_entity checkattendance_entity = new Checkattendance_entity();
        Checkattendance_entity.ParameterBean parameter = new Checkattendance_entity.ParameterBean();
        parameter.setUserCode(RoleJudgeTools.mUserCode);
        parameter.setPassWord(RoleJudgeTools.mPassWord);
        parameter.setKindCode(RoleJudgeTools.mKindCode);
        parameter.setClassCode(classCode2);
        parameter.setObservationDay(observationDay);
        parameter.setTypeCode("H");
        checkattendance_entity.setParameter(parameter);
        ArrayList<Checkattendance_entity.DailyListBean> dailyList = new ArrayList<>();
        Checkattendance_entity.DailyListBean dailyListBean = new Checkattendance_entity.DailyListBean();

        dailyListBean.setChildCode(-8 + "");
        // Checked states are sent as the text "true" or "false", the same form parseData reads
        // back.
        dailyListBean.setIs_1(radioButton1.isChecked() + "");
        dailyListBean.setIs_2(radioButton2.isChecked() + "");
        dailyListBean.setIs_3(radioButton3.isChecked() + "");

        dailyList.add(dailyListBean);


        checkattendance_entity.setDailyList(dailyList);


        RequestParams params = new RequestParams("http://www.kindergarten.example/Daily3/Update");

        params.setConnectTimeout(5000);//设置超时时间
        // The whole entity is serialized to JSON and sent as the request body, unlike the load
        // request, which uses body parameters.
        String atdstate =new Gson().toJson(checkattendance_entity);

        params.setBodyContent(atdstate);
        // 只记录观察数据，不记录含密码的参数
        LogUtils.i("温度请求参数", new Gson().toJson(dailyList));

        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // On failure only a toast is shown; the page and the current selection stay.
                ToastTool.Show(Diligent7.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("温度请求结果", result);
                // A successful save closes the activity.
                finish();
            }
        });

    }

}
