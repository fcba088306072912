/*
 * Screen for recording each child's daily observation for one class and date: it loads the class's
 * list from the server, lets the user pick one of three choices per child or for everyone at once,
 * and submits the result. The chosen class code (classCode2) and date string (str) are shared
 * fields that every fetch and the final upload read. Choosing another class in the drop-down menu
 * or a new date updates one of them and fetches again. A successful response is parsed into
 * recommendCompanyBean, whose DailyList becomes listttt and backs the list adapter, while its
 * totals fill the count and percentage labels. The bulk-choice handler and the submit handler both
 * check for that data first, and a failed fetch clears it.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the scroll listener so that onScroll can show or hide the title text as the page
 * moves.
 */
public class Childrenperformance_Fragment extends DiligentBaseActivity implements MyScrollView.OnScrollListener {
    private MyScrollView myScrollView;
    private MyListView listview;
    private ImageView bu_ima_diligent;
    private TextView ss1, ss2;
    private View view = null;
    private TextView mPopMenu_tex;
    /**
     * 班级名称列表
     */
    private ArrayList<String> classContent;
    /**
     * 班级列表
     */
    private ArrayList<ClassEntity> classEntitys;
    private PopMenu classPopMenu;
    private PopupWindowAdapter classAdapter;
    private LinearLayout text_childrenperformance;
    /**
     * 提交数据
     */
    private AlertDialog dialog;
    /**
     * 选择时间
     */
    private TextView di_yi;
    private DatePickerPopWindow popWindow;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    private ProgressBar pb;
    /**
     * Class code used by every fetch and by the upload; "-1" means the user has no classes, and it
     * stays null if the user matches none of the roles checked in initClassMenu.
     */
    String classCode2;
    private RadioGroup grg;
    private TextView te_di, te_er, te_san;
    private TextView te_attendance1, te_attendance2, te_attendance3;
    /**
     * Last parsed server response; set by parseData and cleared to null in onError.
     */
    private Dailyobservation_gs recommendCompanyBean;
    private ChildrenperformanceFragmentListViewAdapter myAdapter;
    /**
     * Static, so it is shared by all instances of this activity and outlives any one of them; it
     * holds the same list object that the adapter displays, so flag changes made here show up in
     * the rows.
     */
    private static ArrayList<Dailyobservation_gs.DayList> listttt;
    /**
     * Observation date sent as ObservationDay and passed to the upload; starts as today's date and
     * is replaced by the date picker's result.
     */
    String str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childrenperformance_fragment);
        // Views must be found first, because the class menu and the fetch callbacks write into
        // them.
        initView();
        if (NetTools.isNetworkConnected(this)) {
            pb.setVisibility(View.VISIBLE);
            // Sets classCode2 before the fetch below. For an admin or post role with at least one
            // class, setDataForMenu already requests that class, so the next line sends a second
            // request for the same class; for a teacher the next line is the only request.
            initClassMenu();
            getDataFromServer(classCode2);
        } else {
            // Without a network, no class menu is built, so classPopMenu stays null and tapping
            // the class label does nothing.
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
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        text_childrenperformance = (LinearLayout) findViewById(R.id.text_childrenperformance);
        di_yi = (TextView) findViewById(R.id.di_yi);
        pb = (ProgressBar) findViewById(R.id.pb_home);
        grg = (RadioGroup) findViewById(R.id.grg);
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
        text_childrenperformance.setOnClickListener(listener);
        di_yi.setOnClickListener(listener);
        // Today's date formatted as year-month-day, the format sent to the server until the picker
        // supplies another.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        str = formatter.format(curDate);
        di_yi.setText(str);
    }

    public void initData() {
        grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //点击总体出勤列表里所有的按钮都变
                listview.getCount();
                // No data yet (before the first successful fetch or after an error), so there is
                // nothing to change.
                if (listttt == null || myAdapter == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.radioButton1:
                        // Each entry ends with exactly one of its three flags true, matching the
                        // checked overall button; the other two cases below follow the same
                        // pattern.
                        for (final Dailyobservation_gs.DayList myData : listttt) {
                            myData.setIs_1(true);
                            myData.setIs_2(false);
                            myData.setIs_3(false);
                        }
                        // Rows read their flags only when they are drawn, so the adapter must be
                        // told the data changed.
                        myAdapter.notifyDataSetChanged();
                        break;
                    case R.id.radioButton2:
                        for (final Dailyobservation_gs.DayList myData : listttt) {
                            myData.setIs_1(false);
                            myData.setIs_2(true);
                            myData.setIs_3(false);
                        }
                        myAdapter.notifyDataSetChanged();
                        break;
                    case R.id.radioButton3:
                        for (final Dailyobservation_gs.DayList myData : listttt) {
                            myData.setIs_1(false);
                            myData.setIs_2(false);
                            myData.setIs_3(true);
                        }
                        myAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 上下滑动
     */
    @Override
    public void onScroll(int scrollY) {
        // Above 50 the title shows; from -49 up to 50 it is cleared; at -50 or below the text is
        // left as it was. For example, 60 shows the title and 10 clears it.
        if (scrollY > 50) {
            ss1.setText("每日观察");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.di_yi:
                    //获取当前时间，精确到秒
                    Date date = new Date();
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The picker starts from the current time as a 14-digit yyyyMMddHHmmss string.
                    popWindow = new DatePickerPopWindow(Childrenperformance_Fragment.this, df.format(date));
                    // 设置popupwindow中从背景变暗
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the activity window to half brightness while the picker is open; the
                    // dismiss listener restores it to 1.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    // 相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
                    popWindow.showAtLocation(findViewById(R.id
                            .di_yi), Gravity.CENTER, 0, 0);
                    // popupwindow消失后背景恢复正常亮度
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            // A null birthday means no date was picked, so the old date stays and
                            // no request is sent; otherwise the list is fetched again for the
                            // current class and the new date.
                            if (popWindow.birthday != null) {
                                str = popWindow.birthday;
                                di_yi.setText(str);
                                getDataFromServer(classCode2);
                            }
                        }
                    });
                    break;
                case R.id.mPopMenu_tex:
                    // Null when there was no network at startup or the user is a teacher, in which
                    // case the class cannot be changed.
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    // 回退
                    finish();
                    break;
                case R.id.text_childrenperformance:
                    // Refuses to submit when the user has no classes or the last fetch returned no
                    // children or failed.
                    if ("-1".equals(classCode2) || recommendCompanyBean == null
                            || EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {
                        Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Blocks submission when no row on screen has a choice selected.
                        if (judgmentAir()) {
                            Toast.makeText(getApplicationContext(), "请选择后在保存", Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder
                                    (Childrenperformance_Fragment.this);
                            final View view = View.inflate(
                                    Childrenperformance_Fragment.this,
                                    R.layout.shiujijiamm_duihuakuang1, null);
                            Button butt_shezhianniu2 = (Button) view
                                    .findViewById(R.id.butt_shezhianniu2);
                            butt_shezhianniu2
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Uploads with the same type code "I" used by the
                                            // fetch and the currently selected date.
                                            DiligentUpDataUtil.upData(classCode2, "I",
                                                    str, listview, listttt, "Daily3/Update");
                                            finish();
                                            dialog.dismiss();
                                        }

                                    });
                            builder.setView(view);
                            // Back key presses and outside taps don't close the dialog.
                            builder.setCancelable(false);
                            dialog = builder.show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //判断是否选择数据
    private boolean judgmentAir() {
        // Counts up the checked button ids of every row view currently attached to the list.
        int l = 0;
        for (int i = 0; i < listview.getChildCount(); i++) {
            RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
            // getCheckedRadioButtonId returns -1 for a group with nothing checked, and a real
            // resource id otherwise.
            l += rggg.getCheckedRadioButtonId();
        }
        // The sum equals -1 times the row count only if every group is unchecked. For example,
        // three rows with nothing checked give -3, which equals 3 times -1, so this returns true;
        // checking any one button adds its id in place of a -1, so the equality fails.
        return l == listview.getChildCount() * (-1);
    }

    public void initClassMenu() {

        // Admin and post roles may choose among all classes; a teacher is fixed to their own
        // class.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (RoleJudgeTools.mIsTeacher) {
            //老师跳过。。。
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            // The teacher's class code is used directly, with no drop-down menu built.
            classCode2 = RoleJudgeTools.mClassCode;
        }
    }

    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<>();
        // With no classes, the menu holds a single placeholder entry, the label is disabled, and
        // "-1" marks the class code so submission is refused.
        if (classEntitys == null || classEntitys.size() <= 0) {
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
            classCode2 = "-1";
        } else {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // The first class is preselected and fetched at once.
            classCode2 = classEntitys.get(0).getClassCode();
            getDataFromServer(classCode2);
        }
        // Index 0 is either the placeholder or the first class name, matching the preselection
        // above.
        mPopMenu_tex.setText(classContent.get(0));

        classAdapter = new PopupWindowAdapter(this,
                classContent);
        classPopMenu = new PopMenu(Childrenperformance_Fragment.this,
                classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                // classContent was built from classEntitys in the same order, so the clicked
                // position indexes the matching class.
                classCode2 = classEntitys.get(position).getClassCode();
                getDataFromServer(classCode2);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * The parameter hides the field of the same name; callers pass the field, while the date
     * always comes from the str field.
     */
    private void getDataFromServer(String classCode2) {
        RequestParams params = new RequestParams("https://www.kindergarten.example/Daily3/List");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode2);
        params.addBodyParameter("TypeCode", "I");
        params.addBodyParameter("ObservationDay", str);
        // The parameters are sent as a JSON body, with a 5-second connect timeout.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Must run before the reads below, since they all use the freshly parsed bean.
                parseData(result);
                pb.setVisibility(View.INVISIBLE);
                listttt = recommendCompanyBean.DailyList;
                myAdapter = new ChildrenperformanceFragmentListViewAdapter
                        (Childrenperformance_Fragment.this, listttt);
                listview.setAdapter(myAdapter);
                te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
                te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
                te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);
                // The server's fraction is scaled to a percentage with one decimal place, e.g.
                // "0.857" becomes 85.7 and shows "85.7", "1" shows "100.0", and "0" shows "0.0";
                // the two blocks below do the same for the other choices.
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
                // Clearing the bean, the list and the adapter makes the bulk-choice handler return
                // early and the submit handler show its no-data message.
                System.out.println(ex.toString());
                pb.setVisibility(View.INVISIBLE);
                recommendCompanyBean = null;
                listttt = null;
                listview.setAdapter(null);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    protected void parseData(String result) {
        Gson gson = new Gson();
        // Gson fills Dailyobservation_gs by matching JSON keys to its field names, such as
        // DailyList and DailyTotal.
        recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
    }
}
