/*
 * Shows one day's daily-observation list for a class, lets the user set every child to one of
 * three options, and uploads the choices. At start, initView stamps today's date and initClassMenu
 * picks the class. Admin and post users get a class list, which the handler turns into a popup
 * menu through setDataForMenu; a teacher gets their own class fixed. Each change of class or date
 * calls getDataFromServer, which parses the reply into recommendCompanyBean and feeds its
 * DailyList to the adapter and the totals views. classCode2 and observationDay are the shared
 * state that decide every fetch and the final upload.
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements MyScrollView.OnScrollListener so the scroll view reports its vertical offset to
 * onScroll, which toggles the title text.
 */
public class Childrenperformance_Fragment13 extends DiligentBaseActivity implements MyScrollView.OnScrollListener {

    private MyScrollView myScrollView;//主要控着滑动自定义的的listview的滑动
    private MyListView listview;//自定义listview
    private ImageView bu_ima_diligent;//后退按钮
    private TextView ss1;//没有滑动前隐藏的textview
    private TextView ss2;//已经滑动后显示的信息
    private ChildrenperformanceFragmentListViewAdapter myAdapter;//listview的自定义Adapter
    private TextView mPopMenu_tex;
    private LinearLayout text_childrenperformance13;
    private TextView di_yi;
    private View view = null;
    private ProgressBar pb;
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
    /**
     * Last parsed server reply; null before the first successful fetch and again after a failed
     * one, which the save check relies on.
     */
    private Dailyobservation_gs recommendCompanyBean;
    private AlertDialog dialog;
    /**
     * The same list object as recommendCompanyBean.DailyList and the adapter's data, so flag
     * changes made here show in the rows after notifyDataSetChanged.
     */
    private ArrayList<Dailyobservation_gs.DayList> dayList;
    private ArrayList<ClassEntity> classEntitys;
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;
    private PopMenu classPopMenu;
    private    DatePickerPopWindow popWindow;
    /**
     * Code of the selected class; null until a class is picked or a teacher's class is assigned,
     * and "-1" is treated as no class when saving.
     */
    String classCode2;
    /**
     * Day sent as ObservationDay, in yyyy-MM-dd form; starts as today and is replaced by the date
     * picker's result.
     */
    String observationDay;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    /**
     * Built on the activity's thread, so setDataForMenu always runs on the UI thread, including
     * when message 0 is posted from a network callback.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if(msg.what == 0){
                setDataForMenu(classEntitys);
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childrenperformance_fragment13);
        initView();
        //加载班级数据
        if(NetTools.isNetworkConnected(this)){
            // The spinner is hidden again by either getDataFromServer callback, or by
            // setDataForMenu when there are no classes.
            pb.setVisibility(View.VISIBLE);
            initClassMenu();
            // Only the teacher branch of initClassMenu sets classCode2 right away; for admins the
            // message is queued, so classCode2 is still null here and setDataForMenu starts the
            // fetch later.
            if (classCode2 != null) {
                getDataFromServer(classCode2);
            }
        }else{
            // Offline, no class menu is built and no list is loaded, but initData still attaches
            // the radio group listener.
            ToastTool.Show(this,"网络错误",Toast.LENGTH_SHORT);
        }
        initData();
    }
    public void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        listview = (MyListView) findViewById(R.id.mylistview);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        text_childrenperformance13 = (LinearLayout) findViewById(R.id.text_childrenperformance13);
        di_yi = (TextView) findViewById(R.id.di_yi);
        pb = (ProgressBar)findViewById(R.id.pb_home);
        grg = (RadioGroup)findViewById(R.id.grg);
        radioButton1 = (RadioButton)findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton)findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton)findViewById(R.id.radioButton3);
        te_di = (TextView)findViewById(R.id.te_di);
        te_er = (TextView)findViewById(R.id.te_er);
        te_san = (TextView)findViewById(R.id.te_san);
        te_attendance1  = (TextView)findViewById(R.id.te_attendance1);
        te_attendance2  = (TextView)findViewById(R.id.te_attendance2);
        te_attendance3  = (TextView)findViewById(R.id.te_attendance3);
        ss1.setText("");
        // Starts the scroll slightly below the top, at 20 px.
        myScrollView.smoothScrollTo(0, 20);// 设置初始滚动位置
        myScrollView.setOnScrollListener(this);// 根据滚动位置更新标题
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_childrenperformance13.setOnClickListener(listener);
        di_yi.setOnClickListener(listener);
        // Formats today as a four-digit year, then month and day, joined by dashes, matching what
        // the server expects for ObservationDay.
        SimpleDateFormat formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd");
        //格式化当前系统日期
        Date curDate=new Date(System.currentTimeMillis());
        observationDay   =   formatter.format(curDate);
        di_yi.setText(observationDay);
    }
    public void initData() {
        // The top radio group is a bulk setter: checking one option applies that same option to
        // every child in the list.
        grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listview.getCount();
                // Guards against taps before any list has loaded or after an error has cleared the
                // data.
                if (dayList == null || myAdapter == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.radioButton1:
                        // Picking option one marks is_1 on every row and clears the other two
                        // flags; the other cases mirror this for options two and three.
                        for (Dailyobservation_gs.DayList myData : dayList) {
                            myData.setIs_1(true);
                            myData.setIs_2(false);
                            myData.setIs_3(false);
                        }
                        myAdapter.notifyDataSetChanged();
                        break;
                    case R.id.radioButton2:
                        for (Dailyobservation_gs.DayList myData : dayList) {
                            myData.setIs_1(false);
                            myData.setIs_2(true);
                            myData.setIs_3(false);
                        }
                        myAdapter.notifyDataSetChanged();
                        break;
                    case R.id.radioButton3:
                        for (Dailyobservation_gs.DayList myData : dayList) {
                            myData.setIs_1(false);
                            myData.setIs_2(false);
                            myData.setIs_3(true);
                        }
                        myAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }
    /**
     * 实现滑动监听事件接口
     */
    @Override
    public void onScroll(int scrollY) {
        // Above 50 px the title appears; between -49 and 50 it is cleared; at -50 or less the text
        // is left as it was. For example, scrollY 30 clears it.
        if (scrollY > 50) {
            ss1.setText("每日观察");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }
    // button点击事件
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.di_yi:
                    // The picker is seeded with the current moment in yyyyMMddHHmmss form.
                    Date date = new Date();
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

                    popWindow = new DatePickerPopWindow(Childrenperformance_Fragment13.this, df.format(date));
                    // popWindoe的Activity灰色背景
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the activity window behind the popup; the dismiss listener restores
                    // full opacity.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popWindow.showAtLocation(findViewById(R.id.di_yi),
                            Gravity.CENTER, 0, 0);
                    // popWindoe的设置监听事件
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            // A null birthday means no date was chosen, so the list is not
                            // refetched and observationDay keeps its old value.
                            if (popWindow.birthday != null) {
                                observationDay = popWindow.birthday;
                                di_yi.setText(observationDay);
                                getDataFromServer(classCode2);
                            }
                        }

                    });
                    break;
                case R.id.mPopMenu_tex://班级菜单按钮
                    // classPopMenu exists only after setDataForMenu has run, so a tap before the
                    // class list arrives does nothing.
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.text_childrenperformance13://保存
                    // Saving is refused when there is no real class, no reply, or an empty child
                    // list.
                    if("-1".equals(classCode2)||recommendCompanyBean == null||EmptyUtil.isEmpty(recommendCompanyBean.DailyList)){
                        Toast.makeText(getApplicationContext(),"所选班级下暂无幼儿数据",Toast.LENGTH_SHORT).show();
                    }else{
                        // judgmentAir returns true only when no visible row has a choice, so the
                        // confirm dialog appears once at least one row is set.
                        if (!judgmentAir()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Childrenperformance_Fragment13.this);
                            View view = View.inflate(Childrenperformance_Fragment13.this,R.layout.shiujijiamm_duihuakuang1,null);
                            Button butt_shezhianniu2 = (Button)view.findViewById(R.id.butt_shezhianniu2);
                            butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //调用修改数据接口
                                    DiligentUpDataUtil.upData(classCode2, "V", observationDay, listview, dayList, "Daily3/Update");
                                    // Uploads the rows of the current class and day with the same
                                    // type code used for fetching, then closes the screen.
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                            builder.setView(view);
                            // With cancelable off, neither the back key nor a touch outside closes
                            // the dialog.
                            builder.setCancelable(false);
                            dialog = builder.show();
                        } else {
                            Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

            }
        }

    };
    //判断是否所有条目都未选择
    private boolean judgmentAir() {
        // Each row's RadioGroup reports -1 when nothing is checked and a positive resource id
        // otherwise, so the sum equals minus the row count only when every row is unchecked. For
        // example, three unchecked rows give -3, which equals 3 * -1; one checked row pushes the
        // sum above that.
        int l = 0; // 各行选中的RadioButton id之和
        for (int i = 0; i < listview.getChildCount(); i++) {
            // item中一个radiogroud
            RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(
                    R.id.rggg);
            // 未选择时返回-1
            l = l + rggg.getCheckedRadioButtonId();
        }
        // Counts only the child views currently laid out in the list, not every item in the
        // adapter.
        return (l == listview.getChildCount() * -1);
    }

    public void initClassMenu() {
        // Admin and post users get the full class list and a selectable menu; a non-admin teacher
        // gets their single class with the menu disabled; any other user gets neither, leaving
        // classCode2 null.
        if(Instance.getUser().getIsAdmin().equals("true")||Instance.getUser().getIsPost().equals("true")){
            classEntitys = ClassUtil.getClassList();
            handler.sendEmptyMessage(0);
        }else if(Instance.getUser().getIsAdmin().equals("false")&&Instance.getUser().getIsTeacher().equals("true")){
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
        }
    }
    /**
     * Posts a class query and parses the reply as a JSON array of ClassEntity, then builds the
     * menu through the handler.
     */
    public void adminGetAllClass(){
        RequestParams params = new RequestParams("http://www.kindergarten.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("",result);
                Gson g = new Gson();
                classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>(){}.getType());
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure it falls back to initClassMenu, which for admins loads the class list
                // from ClassUtil instead.
                initClassMenu();
                Log.i("",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("","onFinished");
            }
        });
    }
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys){
        classContent = new ArrayList<String>();
        // With classes present, the first one becomes the selection and its list is fetched at
        // once; with none, a single placeholder entry is shown, the menu is disabled and the
        // spinner hidden.
        if(classEntitys!=null && classEntitys.size()>0){
            mPopMenu_tex.setClickable(true);
            for (int i = 0;i<classEntitys.size();i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            classCode2 = classEntitys.get(0).getClassCode();
            getDataFromServer(classCode2);
        }else{
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
            pb.setVisibility(View.INVISIBLE);
        }
        // Both branches leave at least one entry in classContent, so get(0) is always valid here.
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                // Menu positions line up with classEntitys because classContent was built from it
                // in the same order.
                classCode2 = classEntitys.get(position).getClassCode();
                getDataFromServer(classCode2);
                classPopMenu.dismiss();
            }
        });
    }
    private void getDataFromServer(String classCode2) {
        // TypeCode "V" is the same code the save upload sends, so a fetch and a later save refer
        // to the same observation type.
        RequestParams params = new RequestParams("https://www.kindergarten.example/Daily3/List");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode2);//班级号
        params.addBodyParameter("TypeCode", "V");
        params.addBodyParameter("ObservationDay", observationDay);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.println( result);
                // parseData must run first because the lines below read recommendCompanyBean.
                parseData(result);
                pb.setVisibility(View.INVISIBLE);
                dayList = recommendCompanyBean.DailyList;
                myAdapter= new ChildrenperformanceFragmentListViewAdapter(Childrenperformance_Fragment13.this,dayList);
                listview.setAdapter(myAdapter);
                te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
                te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
                te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);
                // The server's percentages are fractions, scaled by 100 and shown with one
                // decimal. For example, "0.256" gives about 25.6 and shows "25.6", and "0.5" shows
                // "50.0".
                float scale = Float.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent)*100;
                DecimalFormat fnum = new DecimalFormat("##0.0");
                String dd = fnum.format(scale);
                te_attendance1.setText(dd);
                float scale1 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent)*100;
                DecimalFormat fnum1 = new DecimalFormat("##0.0");
                String dd1 = fnum1.format(scale1);
                te_attendance2.setText(dd1);
                float scale2 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is3_Percent)*100;
                DecimalFormat fnum2 = new DecimalFormat("##0.0");
                String dd2 = fnum2.format(scale2);
                te_attendance3.setText(dd2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                pb.setVisibility(View.INVISIBLE);
                // Clears all shared state so that the radio group guard and the save check both
                // see that no data is loaded.
                recommendCompanyBean = null;
                dayList = null;
                myAdapter = null;
                listview.setAdapter(null);
                te_di.setText("");
                te_er.setText("");
                te_san.setText("");
                te_attendance1.setText("");
                te_attendance2.setText("");
                te_attendance3.setText("");
                ToastTool.Show(Childrenperformance_Fragment13.this,"网络错误",Toast.LENGTH_SHORT);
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
     * 将Json数据解析成相应的整体数据并保存起来
     * @param result
     */
    protected void parseData(String result) {
        // Replaces recommendCompanyBean with the newly parsed reply, which getDataFromServer then
        // reads.
        Gson gson = new Gson();
        recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
    }
}
