/*
 * Shows a type "G" daily observation sheet for one class on one day, lets the user mark each child
 * with one of three options, and uploads the marks. Startup builds the views, then picks the
 * class: teachers get a fixed class, while admins and clerks get a drop-down of classes. It then
 * posts the class code and date to the list endpoint. The reply is parsed into
 * recommendCompanyBean, whose DailyList becomes listttt, the list MyAdapter draws. The fields
 * classCode2 and str hold the current class and day and feed both the fetches and the upload, so a
 * change from the class menu or the date picker triggers a refetch.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Diligent6 extends DiligentBaseActivity implements
        MyScrollView.OnScrollListener {
    private MyScrollView myScrollView;
    private ImageView bu_ima_diligent;
    private TextView ss1, ss2, mPopMenu_tex;
    private MyListView listview;
    private View view = null;

    private LinearLayout text_diligent6_preservation;//保存
    private DatePickerPopWindow popWindow;
    private TextView di_yi;
    String str;

    private ProgressBar pb;//菊花

    //单选框初始化
    private RadioGroup grg;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;

    private TextView te_di;
    private TextView te_er;
    private TextView te_san;
    private TextView te_attendance1;
    private TextView te_attendance2;
    private TextView te_attendance3;

    //班级下拉菜单
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;
    private PopMenu classPopMenu;
    private ArrayList<ClassEntity> classEntitys;
    String classCode2;

    /**
     * Rows currently shown and uploaded; null after a failed fetch, which MyAdapter treats as an
     * empty list.
     */
    private ArrayList<Dailyobservation_gs.DayList> listttt;

    private Dailyobservation_gs recommendCompanyBean;

    boolean isMonthSetted = false;
    boolean isDaySetted = false;

    /**
     * initView must run first because later steps use the views it finds. When the network is down
     * no fetch is made, but the header radio listener is still installed by initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diligent6);
        initView();

        if (NetTools.isNetworkConnected(this)) {
            pb.setVisibility(View.VISIBLE);//将菊花打开
            // For admins and clerks, initClassMenu already sets classCode2 to the first class and
            // fetches it, so the next call requests that class again. For a teacher, classCode2
            // comes from RoleJudgeTools and only the next call fetches.
            initClassMenu();
            getDataFromServer(classCode2);
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
        initData();
    }

    public void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        listview = (MyListView) findViewById(R.id.mylistview);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);//menu
        text_diligent6_preservation = (LinearLayout) findViewById(R.id.text_diligent6_preservation);//保存
        di_yi = (TextView) findViewById(R.id.di_yi);

        pb = (ProgressBar) findViewById(R.id.pb_home);

        //初始化单选框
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
        myScrollView.smoothScrollTo(0, 20);
        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_diligent6_preservation.setOnClickListener(listener);
        di_yi.setOnClickListener(listener);

        // The adapter is created here but attached to the list only when a fetch succeeds.
        myAdapter = new MyAdapter();
        //将当前的日期初始化
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        str = formatter.format(curDate);
        di_yi.setText(str);
    }

    public void initData() {
        //点击单选按钮时，将列表中所有项统一设为所选项
        grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = listview.getCount();
                switch (checkedId) {
                    case R.id.radioButton1: //点击单选框1

                        //和listView联动， 更新listView
                        //获取当前是所有对象状态
                        ArrayList<Dailyobservation_gs.DayList> datas = myAdapter.getDatasFromAsapter();

                        //将所有对象状态进行更新
                        for (Dailyobservation_gs.DayList myData : datas) {
                            //将对应单选框置为true
                            myData.setIs_1(true);
                            myData.setIs_2(false);
                            myData.setIs_3(false);
                        }

                        //更新列表
                        myAdapter.notifyDataSetChanged();

                        break;
                    case R.id.radioButton2: //点击单选框2

                        //和listView联动， 更新listView
                        //获取当前是所有对象状态
                        ArrayList<Dailyobservation_gs.DayList> datas1 = myAdapter.getDatasFromAsapter();

                        //将所有对象状态进行更新
                        for (Dailyobservation_gs.DayList myData : datas1) {
                            myData.setIs_1(false);
                            //将对应单选框置为true
                            myData.setIs_2(true);
                            myData.setIs_3(false);
                        }

                        //更新列表
                        myAdapter.notifyDataSetChanged();

                        break;
                    case R.id.radioButton3: //点击单选框3

                        //和listView联动， 更新listView
                        //获取当前是所有对象状态
                        ArrayList<Dailyobservation_gs.DayList> datas2 = myAdapter.getDatasFromAsapter();

                        //将所有对象状态进行更新
                        for (Dailyobservation_gs.DayList myData : datas2) {
                            myData.setIs_1(false);
                            myData.setIs_2(false);
                            //将对应单选框置为true
                            myData.setIs_3(true);
                        }

                        //更新列表
                        myAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.di_yi:
                    //获取时间
                    Date date = new Date();
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                    popWindow = new DatePickerPopWindow(Diligent6.this, df.format(date));
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the activity behind the picker. onDismiss sets alpha back to 1, so
                    // every way of closing the picker undims the window.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popWindow.showAtLocation(
                            findViewById(R.id.di_yi),
                            Gravity.CENTER,0,0);

                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            // A null birthday means no date was chosen, so str and the list stay
                            // as they were.
                            if (popWindow.birthday != null) {
                                str = popWindow.birthday;
                                di_yi.setText(str);

                                //重新获取数据
                                getDataFromServer(classCode2);
                            }
                        }
                    });
                    break;
                case R.id.mPopMenu_tex://班级下拉菜单
                    // classPopMenu exists only after setDataForMenu has run, so for teachers this
                    // tap does nothing. Their label is also made unclickable.
                    if (classPopMenu != null) classPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_diligent://返回按钮
                    finish();
                    break;
                case R.id.text_diligent6_preservation:
                    /**
                     * 保存
                     */
                    if (judgmentAir()) {
                        Toast.makeText(getApplicationContext(),
                                "请选择后在保存", Toast.LENGTH_SHORT).show();
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Diligent6.this);
                        //填充布局 ， build需要
                        View view = View.inflate(Diligent6.this, R.layout.shiujijiamm_duihuakuang1, null);
                        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uploads with the current class, type "G" and date. It passes
                                // both the list view and listttt, so the row choices are taken
                                // from the views on screen. The activity then closes.
                                DiligentUpDataUtil.upData(classCode2,"G",str, listview,listttt,"Daily3/Update");
                                finish();
                                // dialog is already set when this runs, because builder.show()
                                // returns it before any click can happen.
                                dialog.dismiss();
                            }
                        });
                        builder.setView(view);
                        builder.setCancelable(false);

                        // The dialog cannot be cancelled, so it closes only through the confirm
                        // button in the inflated layout.
                        dialog = builder.show();
                    }

                    break;
            }
        }
    };

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the title shows, and from -49 to 50 it is cleared. At -50 or below, nothing
        // changes and the title keeps its last text.
        if (scrollY > 50) {
            ss1.setText("每日观察");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    private AlertDialog dialog;

    /**
     * 判断列表中是否所有项都未选择
     */
    private boolean judgmentAir() {
        int l = 0;
        for (int i = 0; i < listview.getChildCount(); i++) {
            RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
            l += rggg.getCheckedRadioButtonId();
        }
        return l == (listview.getChildCount() * -1);
    }


    /**
     * A user with none of the three roles leaves classCode2 null and the label unchanged.
     */
    public void initClassMenu() {
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {//管理员或内勤
            //获取本地班级列表
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (RoleJudgeTools.mIsTeacher) {//老师
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo()
                    .getClassName());
            mPopMenu_tex.setClickable(false);
            classCode2 = RoleJudgeTools.mClassCode;
        }
    }

    /**
     * 内勤获取全部班级
     */
    public void adminGetAllClass() {
        // Posts as JSON with a five second connect timeout. On success the whole reply is parsed
        // as a list of classes and fed to setDataForMenu.
        RequestParams params = new RequestParams("https://www.app-server.example/BasClass/PostQuery");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);//请求参数类型

        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson g = new Gson();
                classEntitys = g.fromJson(result,
                        new TypeToken<List<ClassEntity>>() {
                        }.getType());
                //将获取到的班级信息放进菜单
                setDataForMenu(classEntitys);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure it falls back to the local class list, or the teacher's fixed class,
                // through initClassMenu.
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

    /**
     * 给下拉菜单设置数据
     *
     * @param classEntitys
     */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }

            classCode2 = classEntitys.get(0).getClassCode();

            getDataFromServer(classCode2);
        } else {
            // With no classes, a placeholder entry keeps classContent.get(0) valid for the label,
            // and the label is made unclickable so the menu cannot be opened. No fetch is made,
            // and classCode2 keeps its previous value.
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
        }
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                classCode2 = classEntitys.get(position).getClassCode();
                //获取所选班级的数据
                getDataFromServer(classCode2);
                //popupWindow消失

                classPopMenu.dismiss();
            }
        });
    }

    MyAdapter adapter;

    /**
     * The parameter shadows the field. Callers pass the field, so the request uses whichever class
     * was current when it was sent.
     */
    private void getDataFromServer(String classCode2) {

        RequestParams params = new RequestParams("https://www.app-server.example/Daily3/List");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode",classCode2);
        params.addBodyParameter("TypeCode", "G");
        params.addBodyParameter("ObservationDay", str);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // parseData must run before the next lines because it replaces
                // recommendCompanyBean. It also rebinds the save button to match whether the new
                // list is empty.
                parseData(result);
                pb.setVisibility(View.INVISIBLE);//将菊花关闭

                listttt = recommendCompanyBean.DailyList;

                // Setting the adapter again, rather than only notifying it, makes the list rebuild
                // from the new listttt.
                listview.setAdapter(myAdapter);

                te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
                te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
                te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);
                // The server sends each share as a fraction in a string, which is scaled to a
                // percentage and formatted with one decimal. For example, "0.256" gives 25.6 and
                // shows "25.6", and "0" shows "0.0".
                float scale = Float.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent) * 100;
                DecimalFormat fnum = new DecimalFormat("##0.0");
                String dd = fnum.format(scale);
                te_attendance1.setText(dd);
                float scale1 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent) * 100;
                DecimalFormat fnum1 = new DecimalFormat("##0.0");
                String dd1 = fnum1.format(scale1);
                te_attendance2.setText(dd1);
                float scale2 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is3_Percent) * 100;
                DecimalFormat fnum2 = new DecimalFormat("##0.0");
                String dd2 = fnum2.format(scale2);
                te_attendance3.setText(dd2);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                pb.setVisibility(View.INVISIBLE);//将菊花关闭
                // Clearing listttt and notifying empties the visible list. The totals and
                // percentages keep their previous values.
                listttt = null;
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private MyAdapter myAdapter;
    //解析数据的方法
    protected void parseData(String result) {
        Gson gson = new Gson();
        recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
        // With no children in the class, the save button only shows a notice. Otherwise it goes
        // back to the shared click listener and its save path.
        if (EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {
            text_diligent6_preservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            text_diligent6_preservation.setOnClickListener(listener);
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null-safe, so the list can be notified before any data has arrived or after a failed
            // fetch.
            return listttt != null ? listttt.size() : 0;
        }

        public ArrayList<Dailyobservation_gs.DayList> getDatasFromAsapter() {
            // Returns the live list, so the header radio handler edits the same objects MyAdapter
            // draws and the upload sends. The empty fallback is a new list, so edits to it are
            // lost.
            return listttt != null ? listttt : new ArrayList<Dailyobservation_gs.DayList>();
        }

        @Override
        public Object getItem(int position) {
            return listttt.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no checked
            // state carries over between rows. Each row's state comes only from its data flags.
            View view = View.inflate(Diligent6.this, R.layout.diligent1_liv_itme, null);
            TextView tex_dik = (TextView) view.findViewById(R.id.tex_dik);
            final RadioGroup rggg = (RadioGroup) view.findViewById(R.id.rggg);
            RadioButton rb1 = (RadioButton) view.findViewById(R.id.b1);
            RadioButton rb2 = (RadioButton) view.findViewById(R.id.b2);
            RadioButton rb3 = (RadioButton) view.findViewById(R.id.b3);

            //根据界面显示，锁定班级下幼儿名称
            tex_dik.setText(listttt.get(position).ChildName);

            //防止重用而出错，便出现以下默认情况
            final int[] rowViewID = {-1};
            if (listttt.get(position).Is_1) {

                rb1.setChecked(true);

                rowViewID[0] = rb1.getId();  //保存被选中的RadioButton
            }

            if (listttt.get(position).Is_2) {

                rb2.setChecked(true);

                rowViewID[0] = rb2.getId();

            }

            // If the data has several flags set, the later checks win, so Is_3 beats Is_2 and Is_2
            // beats Is_1.
            if (listttt.get(position).Is_3) {
                rb3.setChecked(true);

                rowViewID[0] = rb3.getId();

            }

            //将同一个监听器传给b1,b2,b3
            View.OnClickListener l = new View.OnClickListener(){
                public void onClick(View v){
                    if(v.getId() == rowViewID[0]){

                        rggg.clearCheck();  //清除状态
                        rowViewID[0] = -1;   //恢复本行初始值

                    }else{
                        rowViewID[0] = v.getId(); //每行单独保存，避免行之间互相影响
                    }

                }
            };

            rb1.setOnClickListener(l);
            rb2.setOnClickListener(l);
            rb3.setOnClickListener(l);

            return view;
        }

    }
}
