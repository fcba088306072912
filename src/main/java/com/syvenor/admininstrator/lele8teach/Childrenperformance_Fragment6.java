/*
 * Shows one class's daily observation rows for a chosen day, lets the user set each row's option
 * and saves them. At startup the class comes from the logged-in user's role. Admin or post users
 * get a class list, which goes through the handler into a dropdown menu that loads its first
 * class; non-admin teachers are pinned to their own class. Each change of class or date posts the
 * class code, type "O" and the day string to the list endpoint, then rebuilds the list adapter and
 * the three count and percentage labels from the parsed response. A radio group sets one option on
 * all rows at once, and the save button uploads the rows after a confirmation dialog and closes
 * the screen; str and classCode2 hold the day and class that loading and saving share.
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

public class Childrenperformance_Fragment6 extends DiligentBaseActivity implements MyScrollView.OnScrollListener {
    private PopMenu classPopMenu;
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;
    private TextView mPopMenu_tex;
    private ArrayList<ClassEntity> classEntitys;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    /**
     * Last parsed list response; it is null before the first load and after a failed one, and the
     * save click checks it before saving.
     */
    private Dailyobservation_gs recommendCompanyBean;
    private MyListView listview;
    private ChildrenperformanceFragmentListViewAdapter myAdapter;
    private android.app.AlertDialog dialog;
    private TextView ss1, ss2,di_yi,te_attendance1, te_attendance2 ,te_attendance3;
    private MyScrollView myScrollView;
    private ImageView bu_ima_diligent;
    private LinearLayout text_childrenperformance6;
    /**
     * Date picker, created anew on each date click; its birthday field carries the picked day back
     * when it closes.
     */
    private DatePickerPopWindow popWindow;
    private RadioGroup grg;
    private TextView te_di,te_er,te_san;
    /**
     * Rows of the current response, shared with the adapter, so changes the radio group makes to
     * these items show after notifyDataSetChanged; null after a failed load.
     */
    private ArrayList<Dailyobservation_gs.DayList> listttt;
    private ProgressBar pb;
    /**
     * Selected observation day, sent as ObservationDay on each load and passed to the upload on
     * save.
     */
    String str;
    /**
     * Message 0 fills the class menu from the classEntitys field; initClassMenu and
     * adminGetAllClass send it only after setting that field. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                setDataForMenu(classEntitys);
            }
            return false;
        }
    });
    /**
     * Code of the class being shown; it stays null until a role path or the menu sets it.
     */
    String classCode2 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childrenperformance_fragment6);
        initView();
        // Without a network no class menu is built and nothing loads, but initData still runs so
        // the radio group gets its listener.
        if(NetTools.isNetworkConnected(this)){
            pb.setVisibility(View.VISIBLE);
            initClassMenu();
            // At this point only the teacher path of initClassMenu has set the code; the admin
            // path loads later through the handler and setDataForMenu.
            if (classCode2 != null) {
                getDataFromServer(classCode2);
            }
        }else{
            ToastTool.Show(this,"网络错误",Toast.LENGTH_SHORT);
        }
        initData();
    }

    public void initView() {
        myScrollView = (MyScrollView)findViewById(R.id.scrollView);
        listview = (MyListView) findViewById(R.id.mylistview);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex= (TextView) findViewById(R.id.mPopMenu_tex);
        text_childrenperformance6= (LinearLayout) findViewById(R.id.text_childrenperformance6);
        di_yi= (TextView) findViewById(R.id.di_yi);
        pb= (ProgressBar) findViewById(R.id.pb_home);
        grg= (RadioGroup) findViewById(R.id.grg);
        te_di= (TextView) findViewById(R.id.te_di);
        te_er= (TextView) findViewById(R.id.te_er);
        te_san= (TextView) findViewById(R.id.te_san);
        te_attendance1= (TextView) findViewById(R.id.te_attendance1);
        te_attendance2= (TextView) findViewById(R.id.te_attendance2);
        te_attendance3= (TextView) findViewById(R.id.te_attendance3);
        ss1.setText("");
        myScrollView.smoothScrollTo(0, 20);
        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_childrenperformance6.setOnClickListener(listener);
        di_yi.setOnClickListener(listener);
//启动时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
         // The day starts as today in yyyy-MM-dd form and is shown on di_yi, which opens the date
         // picker when clicked.
         str = formatter.format(curDate);
        di_yi.setText(str);
    }

    public void initData(){
        grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               int count=listview.getCount();
                // Before any successful load, or after a failed one, there are no rows to change,
                // so the choice is ignored.
                if (listttt == null || myAdapter == null) {
                    return;
                }

                // Each button sets exactly one of the three flags on every row; for example
                // radioButton2 leaves is_1 and is_3 false. The adapter redraw then shows the
                // change.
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

    @Override
    public void onScroll(int scrollY) {
        // Past 50 the header shows the title, and between -50 and 50 it is cleared; at -50 or
        // below the text is left as it was.
        if (scrollY > 50) {
            ss1.setText("每日观察");
        }
        else if(scrollY > -50) {
            ss1.setText("");
        }
    }

    public View.OnClickListener listener =new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.di_yi:
//启动时间
                    Date date = new Date();
                    // The picker is seeded with the current time as yyyyMMddHHmmss, a different
                    // pattern from the yyyy-MM-dd string shown at startup.
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    popWindow = new DatePickerPopWindow(Childrenperformance_Fragment6.this,df.format(date));
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the window to half opacity while the picker is open; the dismiss
                    // listener sets it back to 1.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popWindow.showAtLocation(findViewById(R.id.di_yi), Gravity.CENTER, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            // A null birthday means no day was picked, so the day and the data
                            // stay as they are. Otherwise the new day replaces str before the
                            // current class is reloaded, because the request reads str.
                            if(popWindow.birthday != null){
                                Childrenperformance_Fragment6.this.str = popWindow.birthday;
                                di_yi.setText(str);
                               getDataFromServer(classCode2);

                            }
                        }
                    });
                    break;
                case R.id.mPopMenu_tex:
                    // The menu exists only after setDataForMenu has run, so taps before that do
                    // nothing.
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(view);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.text_childrenperformance6:
                    // Saving needs a real class and a loaded, non-empty row list; a class code of
                    // "-1", a failed load or an empty list only shows a toast.
                    if("-1".equals(classCode2)||recommendCompanyBean == null||EmptyUtil.isEmpty(recommendCompanyBean.DailyList)){
                        Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
                    }else{
                        // When no row on screen has a checked option, the save is refused with a
                        // toast.
                        if(judgmentAir()){
                            Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(Childrenperformance_Fragment6.this);
                        View view2 = View.inflate(Childrenperformance_Fragment6.this, R.layout.shiujijiamm_duihuakuang1, null);
                        Button butt_shezhianniu2 = (Button) view2.findViewById(R.id.butt_shezhianniu2);
                        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The confirm button hands the class, type "O", the day, the list
                                // view and the rows to DiligentUpDataUtil with the update path,
                                // then closes the screen.
                                DiligentUpDataUtil.upData(classCode2,"O",str,listview,listttt,"Daily3/Update");
                                finish();
                                dialog.dismiss();
                            }
                        });
                        builder.setView(view2);
                        builder.setCancelable(false);
                        // Not cancelable, so the dialog closes only through its button.
                        dialog = builder.show();
                    }
                    break;
                }
            }
    };

    /**
     * getCheckedRadioButtonId returns -1 for a group with nothing checked, so the sum over rows
     * equals -1 times the row count when every row is unchecked; for example, three unchecked rows
     * give -3 against 3 * (-1). Only child views attached to the list are counted, and with no
     * children the sum 0 equals 0, which also returns true.
     */
    private boolean judgmentAir() {
        int l = 0;
        for(int i=0;i<listview.getChildCount();i++){
            RadioGroup rggg= (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
            l=l+rggg.getCheckedRadioButtonId();
        }
        return l==listview.getChildCount()*(-1);
    }

    /**
     * 初始化班级菜单
     */
    public void initClassMenu() {
        // Admin or post users choose among all classes, while a non-admin teacher is fixed to
        // their own class and the menu is made unclickable. Users in neither branch get no class
        // code, so nothing loads for them.
        if(Instance.getUser().getIsAdmin().equals("true")||Instance.getUser().getIsPost().equals("true")){
            classEntitys= ClassUtil.getClassList();
            // The menu is built when the handler receives this message, which happens after
            // onCreate returns.
            handler.sendEmptyMessage(0);
        }else if(Instance.getUser().getIsAdmin().equals("false")
                &&Instance.getUser().getIsTeacher().equals("true")){
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
        }
    }

    public void adminGetAllClass() {
        // Fetches every class from the server as another source for the menu; the JSON array is
        // parsed into ClassEntity objects and goes through the handler like the local list.
        RequestParams params = new RequestParams("https://www.school-api.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson g = new Gson();
                classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the role-based setup runs again; for admin or post users that builds
                // the menu from ClassUtil's list.
                initClassMenu();
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<>();
        // Menu entries follow the order of classEntitys, so a clicked position i indexes both
        // classContent and the entity list.
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // The first class is selected and loaded by default.
            classCode2=classEntitys.get(0).getClassCode();
            getDataFromServer(classCode2);
        } else {
            // With no classes a single placeholder entry is shown, the menu stays unclickable, and
            // the progress bar is hidden because no request is made.
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
            pb.setVisibility(View.INVISIBLE);
        }
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPopMenu_tex.setText(classContent.get(i));
                // Here classEntitys is the method parameter, which shadows the field, so the code
                // comes from the list this menu was built from.
                classCode2 =classEntitys.get(i).getClassCode();
                getDataFromServer(classCode2);
                classPopMenu.dismiss();
            }
        });
    }

    private void getDataFromServer(String classCode2) {

        // Posts the class, type "O" and the current str as the day, so a caller must set str
        // before calling for a new date.
        RequestParams params = new RequestParams("https://www.school-api.example/Daily3/List");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode2);
        params.addBodyParameter("TypeCode", "O");
        params.addBodyParameter("ObservationDay", str);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                parseData(result);
                pb.setVisibility(View.INVISIBLE);
                // The new rows replace the old ones under a fresh adapter, so flags set through
                // the radio group on earlier rows do not carry over.
                listttt= recommendCompanyBean.DailyList;

                myAdapter = new ChildrenperformanceFragmentListViewAdapter(Childrenperformance_Fragment6.this,listttt);
                listview.setAdapter(myAdapter);
                te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
                te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
                te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);

                // Each percent string is parsed as a float, multiplied by 100 and formatted with
                // ##0.0 to one decimal; for example, "0.256" becomes 25.6 and shows as "25.6", and
                // 0 shows as "0.0".
                float scale=Float.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent)*100;
                //保留一位小数
                DecimalFormat fnum  = new  DecimalFormat("##0.0");
                String  dd=fnum.format(scale);
                te_attendance1.setText(dd);

                float scale1=Float.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent)*100;
                //保留一位小数
                DecimalFormat fnum1  = new  DecimalFormat("##0.0");
                String  dd1=fnum1.format(scale1);
                te_attendance2.setText(dd1);


                float scale2=Float.parseFloat(recommendCompanyBean.DailyTotal.Is3_Percent)*100;
                //保留一位小数
                DecimalFormat fnum2  = new  DecimalFormat("##0.0");
                String  dd2=fnum2.format(scale2);
                te_attendance3.setText(dd2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                pb.setVisibility(View.INVISIBLE);
                // Clearing the response, rows and adapter makes the save click show its no-data
                // toast and makes the radio group do nothing until a later load succeeds.
                recommendCompanyBean = null;
                listttt = null;
                myAdapter = null;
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

    /**
     * Gson maps the whole response onto Dailyobservation_gs and stores it in recommendCompanyBean,
     * which onSuccess reads right after this call.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
    }

}
