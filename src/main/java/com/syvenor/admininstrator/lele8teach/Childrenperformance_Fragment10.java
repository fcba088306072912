/*
 * Activity screen for daily observation of one class on one day: it loads each child's record from
 * a server, lets the user mark one of three options per child, and submits the marks. onCreate
 * builds the views and sets today's date, then picks a class by role through initClassMenu and
 * setDataForMenu, which fills classCode2 and triggers getDataFromServer. That request fills
 * recommendCompanyBean and listttt, and the adapter and the top radio group both work on the same
 * listttt. Picking a date or a class rewrites str or classCode2 and fetches again. The submit
 * button confirms first and then hands classCode2, str and the list to DiligentUpDataUtil.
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
 * Implements MyScrollView.OnScrollListener, so onScroll receives the scroll view's vertical offset
 * after initView registers this activity.
 */
public class Childrenperformance_Fragment10 extends DiligentBaseActivity implements MyScrollView.OnScrollListener {

    private View view = null;
    private MyListView listview;
    private ImageView bu_ima_diligent;
    private TextView ss1, ss2, mPopMenu_tex;
    private LinearLayout text_childrenperformance10;
    /**
     * Last parsed server response: null before the first successful load and cleared on a request
     * error, which the submit branch checks.
     */
    private Dailyobservation_gs recommendCompanyBean;
    private ChildrenperformanceFragmentListViewAdapter myAdapter;
    private MyScrollView myScrollView;
    /**
     * Class code sent with every list request and with the upload. It is set from the teacher's
     * own class, from the first listed class or from a menu pick, and it stays null until one of
     * these runs.
     */
    String classCode2;
    private PopMenu classPopMenu;
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;
    private TextView di_yi;
    private RadioGroup grg;
    /**
     * The same list object as recommendCompanyBean.DailyList and the adapter's data, so the flag
     * changes made by the top radio group show in the rows after notifyDataSetChanged.
     */
    private ArrayList<Dailyobservation_gs.DayList> listttt;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    private DatePickerPopWindow popWindow;
    private ArrayList<ClassEntity> classEntitys;
    /**
     * Observation day in yyyy-MM-dd form. It is sent as ObservationDay and passed to the upload,
     * starts as today and is replaced by the picker's birthday value.
     */
    String str;
    private ProgressBar pb;
    private AlertDialog dialog;


    private TextView te_di, te_er, te_attendance1, te_attendance2, te_attendance3,te_san;
    private RadioButton radioButton1, radioButton2, radioButton3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childrenperformance_fragment10);

        // initView must run first because every later step reads the views it assigns.
        initView();
        // Without a network no class is chosen and nothing is fetched, so the progress bar stays
        // hidden and classPopMenu stays null; the radio listener is still attached below.
        if (NetTools.isNetworkConnected(this)) {
            pb.setVisibility(View.VISIBLE);
            initClassMenu();
            // For admin roles, setDataForMenu has already requested the first class with a
            // non-empty list, so this sends one more request for the same code.
            getDataFromServer(classCode2);
        } else {
            ToastTool.Show(Childrenperformance_Fragment10.this, "网络错误", Toast.LENGTH_SHORT);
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
        text_childrenperformance10 = (LinearLayout) findViewById(R.id.text_childrenperformance10);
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
        // Starts the scroll view 20 pixels down, which is below the 50 threshold in onScroll, so
        // the title stays empty.
        myScrollView.smoothScrollTo(0, 20);
        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_childrenperformance10.setOnClickListener(listener);
        di_yi.setOnClickListener(listener);
        // This format must match what the server expects for ObservationDay; picked dates replace
        // it directly through popWindow.birthday.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        str = formatter.format(curDate);
        di_yi.setText(str);
    }

    public void initData() {
        grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = listview.getCount();
                // Returns before the first successful load and after a failed one, when there are
                // no rows to change.
                if (listttt == null || myAdapter == null) {
                    return;
                }
                // Each button forces the same choice on every child: for example radioButton2 sets
                // is_2 true and is_1 and is_3 false on each row, and then the adapter redraws.
                switch (checkedId) {
                    case R.id.radioButton1:
                        for (Dailyobservation_gs.DayList myData : listttt) {
                            myData.setIs_1(true);
                            myData.setIs_2(false);
                            myData.setIs_3(false);
                        }
                        myAdapter.notifyDataSetChanged();
                        break;
                    case R.id.radioButton2:
                        for (Dailyobservation_gs.DayList myData : listttt) {
                            myData.setIs_1(false);
                            myData.setIs_2(true);
                            myData.setIs_3(false);
                        }
                        myAdapter.notifyDataSetChanged();
                        break;
                    case R.id.radioButton3:
                        for (Dailyobservation_gs.DayList myData : listttt) {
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

    //单击事件
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.di_yi:
                    Date date = new Date();
                    // The picker starts from the current time in yyyyMMddHHmmss form, not from the
                    // date shown in di_yi.
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    popWindow = new DatePickerPopWindow(Childrenperformance_Fragment10.this, df.format(date));
                    // Dims the whole window to half alpha while the picker is open; onDismiss
                    // restores it to 1.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);

                    popWindow.showAtLocation(findViewById(R.id.di_yi),
                            Gravity.CENTER, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            // The date is replaced and the list fetched again only when the picker
                            // left a non-null birthday; otherwise the old date and data stay.
                            if (popWindow.birthday != null) {
                                str = popWindow.birthday;
                                di_yi.setText(str);
                                getDataFromServer(classCode2);
                            }
                        }
                    });
                    break;
                case R.id.mPopMenu_tex:
                    // classPopMenu exists only after setDataForMenu, so for teachers or when
                    // offline this click does nothing.
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;

                case R.id.text_childrenperformance10://提交完成

                    // 班级有效且服务器返回了幼儿数据时才能保存
                    if (!"-1".equals(classCode2) && recommendCompanyBean != null && !EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {

                        // True means no visible row has any choice checked, so nothing is saved.
                        boolean b = judgmentAir();
                        if (b) {
                            Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        AlertDialog.Builder builder = new AlertDialog.Builder(Childrenperformance_Fragment10.this);
                        View view = View.inflate(Childrenperformance_Fragment10.this, R.layout.shiujijiamm_duihuakuang1, null);
                        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uploads with type code "S" to Daily3/Update using the current
                                // class and date, then closes the activity before dismissing the
                                // dialog.
                                DiligentUpDataUtil.upData(classCode2, "S", str, listview, listttt, "Daily3/Update");
                                finish();
                                dialog.dismiss();
                            }
                        });
                        builder.setView(view);
                        builder.setCancelable(false);//点击空白区域  不影响 对话框的消失
                        dialog = builder.show();

                        break;
                    }

                    // Reached when the class code is "-1", no response is held or the returned
                    // list is empty.
                    Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the title shows; from 50 down to just above -50 it is cleared; at -50 or below
        // the text is left as it was. For example, scrollY 30 clears it and 80 shows it.
        if (scrollY > 50) {
            ss1.setText("每日观察");
        } else if (scrollY > -50) {
            ss1.setText("");
        }

    }

    // 所有可见条目都未选择时（选中id均为-1）返回true
    private boolean judgmentAir() {

        // Sums the checked button id of each visible row's group, where a group with nothing
        // checked reports -1.
        int l=0;
        for (int i = 0; i < listview.getChildCount(); i++) {
            RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
            int checkedRadioButtonId = rggg.getCheckedRadioButtonId();
            l += checkedRadioButtonId;

        }

        // With n rows and no checks the sum is exactly -n, for example 3 rows give -3. Checked ids
        // are positive view ids, so any single check moves the sum above -n. With zero rows both
        // sides are 0, so this also returns true.
        if (l==listview.getChildCount()*-1){

            return true;
        }

        return false;
    }

    /**
     * Admin and post roles get the full class list and a selectable menu. Teachers are fixed to
     * their own class and the label is made unclickable, so classPopMenu is never built. Any other
     * role leaves classCode2 null.
     */
    public void initClassMenu() {
        //获取检索到的班级列表
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {//管理员
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (RoleJudgeTools.mIsTeacher) {//教师
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCode2 = RoleJudgeTools.mClassCode;

        }
    }

    /**
     * Fetches the class list from the server, feeds it to setDataForMenu, and on error falls back
     * to the role-based initClassMenu.
     */
    public void adminGetAllClass() {
        RequestParams params = new RequestParams("http://www.school-app.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                // A TypeToken is needed because Gson cannot recover the List element type from a
                // plain class literal.
                classEntitys = g.fromJson(result,
                        new TypeToken<List<ClassEntity>>() {
                        }.getType());
                setDataForMenu(classEntitys);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Class names are added in the same order as classEntitys, so a menu position indexes both
     * lists. An empty or null list gets a single placeholder entry, which keeps
     * classContent.get(0) valid while the label stays unclickable.
     */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // The first class becomes the selection and is fetched at once, so an admin sees data
            // without opening the menu.
            classCode2 = classEntitys.get(0).getClassCode();
            getDataFromServer(classCode2);
        } else {
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
        }

        //初始化班级名称
        mPopMenu_tex.setText(classContent.get(0));

        //初始化班级PopMenu
        classAdapter = new PopupWindowAdapter(Childrenperformance_Fragment10.this, classContent);
        classPopMenu = new PopMenu(Childrenperformance_Fragment10.this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                // The position is used on classEntitys directly, relying on the matching order
                // built above.
                classCode2 = classEntitys.get(position).getClassCode();
                getDataFromServer(classCode2);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the field, but both hold the same value at every call in this class;
     * the date always comes from the field str.
     */
    private void getDataFromServer(String classCode2) {
        RequestParams params = new RequestParams("https://www.school-app.example/Daily3/List");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode2);
        params.addBodyParameter("TypeCode", "S");
        params.addBodyParameter("ObservationDay", str);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // Replaces recommendCompanyBean; the lines below read DailyList and DailyTotal
                // from it without null checks.
                parseData(result);
                pb.setVisibility(View.INVISIBLE);
                listttt = recommendCompanyBean.DailyList;
                // A new adapter is built on each load, so old row state and the top radio
                // selection are not carried over into the new rows.
                myAdapter = new ChildrenperformanceFragmentListViewAdapter(Childrenperformance_Fragment10.this, listttt);
                listview.setAdapter(myAdapter);
                te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
                te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
                te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);

                // Percent fields are fractions turned into percentages. For example, "0.25"
                // becomes 25.0 and shows as "25.0", and "0.0333" becomes 3.33 and shows as "3.3",
                // since ##0.0 keeps one decimal and at least one integer digit.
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
                // Clears the shared state so that submit shows the no-data message and the top
                // radio group does nothing until a later load succeeds.
                pb.setVisibility(View.INVISIBLE);
                recommendCompanyBean = null;
                listttt = null;
                listview.setAdapter(null);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Gson maps the JSON body onto Dailyobservation_gs by field name, and the result is stored in
     * the shared field rather than returned.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
    }

}
