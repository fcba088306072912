/*
 * Shows a month calendar of small-group activities for one class, and lets the user open an
 * activity or create one for a chosen day. onCreate builds the class menu first, then the views,
 * then requests the current month's marked days. Paging to another month, switching class and
 * returning to the screen each repeat that request with the shared mYear, mMonth and mClassCode.
 * Each response fills two parallel lists, activity IDs and date strings. The date-tap handler and
 * the create button both search those lists by day of month.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dsw.calendar.component.MonthView;
import com.dsw.calendar.entity.CalendarInfo;
import com.dsw.calendar.views.GridCalendarView;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.SmallGroupSignBean;
import com.syvenor.admininstrator.lele8teach.course.activity.SamllGroupDetail;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 小组活动
 *
 */
public class SmallGroup extends OldBaseActivity implements View.OnClickListener{

    /**
     * Tapping this view starts the create-activity path in onClick.
     */
    private TextView textView;
    private ImageView mIv_plan_base_back;//返回按钮图标
    /**
     * Selected date as year-month-day with no zero padding, so month 5 and day 9 give a string
     * ending in -5-9; it is passed to the create screen.
     */
    private  String currDay;
    /**
     * The selected date; mMonth is one-based, because initView adds 1 to Calendar.MONTH, and it is
     * the value sent as MonthCode.
     */
    private int mYear = 0;//选择的年份
    private int mMonth = 0;
    private int mDay = 0;
    private SmallGroupSignBean smallGroupSignBean;
    /**
     * Class code sent with every mark request; setDataForMenu sets it from the first menu entry,
     * and it stays empty if the menu has no classes.
     */
    private String mClassCode = "";
    /**
     * Parallel to mDayCodeList: index i of both lists comes from the same MarkL item, so the ID
     * for a matched day is read at that index. Both are null after an error or a class switch
     * until the next response arrives.
     */
    private ArrayList<String> mAL_MainIDList;
    private ArrayList<String> mDayCodeList;
    private TextView tv_banji;
    private PopMenu mClassPopMenu;//班级选择弹出框
    GridCalendarView gridCalendarView;
    /**
     * The same list instance is cleared and refilled for every response, so it must exist before
     * initView triggers the first request.
     */
    private ArrayList<CalendarInfo> calendarInfoList;
    /**
     * Static, so it is shared by every instance and reachable from other classes; initClassMenu
     * replaces it only for admin, post or teacher roles.
     */
    public static ArrayList<ClassEntity> classEntitys;//班级信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_group);
        // initClassMenu must run before initView: it finds tv_banji, which initView gives a click
        // listener, and sets mClassCode, which the first request in initView sends.
        initClassMenu();
        //日历上标记的日期集合
        calendarInfoList = new ArrayList<>();

        initView();
        gridCalendarView.setOnNextMonthListener(new GridCalendarView.nextMonthListener() {
            @Override
            public void onNextMonth(int year, int month) {
                mYear = year;
                // mMonth stores the listener's month plus one, and that same value goes out as
                // MonthCode, so a reported 4 requests month 5; mDay keeps the previously selected
                // day.
                mMonth = month + 1;
                currDay = mYear+"-"+mMonth+"-"+mDay;
                getHDDDataNextMonth(year,month+1);
            }
        });
    }



    /*
    * 根据点击的日历获得小组活动
    * */
    private void getHDDDataNextMonth(final int year, final int month) {
        // Posts a JSON body with the given year and month and the current mClassCode; every caller
        // passes a one-based month.
        RequestParams params = new RequestParams("http://www.school-portal.example/SGroup/SGroupMark");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("YearCode", year+"");
        params.addBodyParameter("MonthCode", month+"");
        params.addBodyParameter("IsBig", "1");
        params.addBodyParameter("ClassCode", mClassCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                // The body is parsed only when it contains ok somewhere; otherwise the previous
                // lists and calendar marks stay as they were.
                if (result.contains("ok")) {
                    Gson g = new Gson();
                    smallGroupSignBean = g.fromJson(result, SmallGroupSignBean.class);
                    if (smallGroupSignBean != null) {
                        //装载主键ID
                        mAL_MainIDList = new ArrayList<String>();
                        //装载日期
                        mDayCodeList = new ArrayList<String>();
                        // Both lists are rebuilt from scratch so that IDs and dates stay
                        // index-aligned.
                        List<SmallGroupSignBean.MarkLBean> itemList = smallGroupSignBean.getMarkL();
                        for (int i = 0; i < itemList.size(); i++) {
                            mAL_MainIDList.add(itemList.get(i).getID());
                            mDayCodeList.add(itemList.get(i).getA_Date());
                        }
                        // Old marks are dropped before new ones are added, so the calendar shows
                        // only this response's days.
                        calendarInfoList.clear();
                        for (int i = 0; i < mDayCodeList.size(); i++) {
                            try {
                                // The day is read from index 8 of the date string, which in a
                                // yyyy-MM-dd value is the two-digit day, so a tail of 09 gives 9.
                                // Marks use the requested year and month, not those in the string.
                                // A non-numeric tail is logged and skipped.
                                calendarInfoList.add(new CalendarInfo(year,month,Integer.parseInt(mDayCodeList.get(i).substring(8)), "  "));
                            }  catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                        gridCalendarView.setCalendarInfos(calendarInfoList);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean b) {
                LogUtils.i("失败", ex.toString());
                // With both lists null, taps and the create button behave as if the month had no
                // activities.
                mDayCodeList = null;
                mAL_MainIDList = null;
                calendarInfoList.clear();
                gridCalendarView.setCalendarInfos(calendarInfoList);
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Also records today as the selected date and requests the current month, so the calendar is
     * marked on first display.
     */
    private void initView() {
        textView = (TextView) findViewById(R.id.textView);
        mIv_plan_base_back = (ImageView) findViewById(R.id.back_img_kecheng_pingjia);
        gridCalendarView = (GridCalendarView) findViewById(R.id.gridMonthView);
        tv_banji.setOnClickListener(this);
        textView.setOnClickListener(this);
        mIv_plan_base_back.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH)+1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        currDay = mYear+"-"+mMonth+"-"+mDay;
        getHDDDataNextMonth(mYear,mMonth);

        gridCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year,int month,int day) {
                mYear = year;
                mMonth = month;
                mDay = day;
                currDay = mYear+"-"+mMonth+"-"+mDay;

                // Matching uses only the day of month, checked against the loaded month's list.
                // The first matching index opens the detail screen with that index's ID; a tap on
                // an unmarked day only updates the selected date.
                if (mDayCodeList != null
                        && mDayCodeList.size() > 0) {
                    for (int i = 0; i < mDayCodeList.size(); i++) {
                        int sdkDay;
                        try {
                            // A date that can't be parsed is skipped instead of ending the search.
                            sdkDay = Integer.parseInt(mDayCodeList.get(i).substring(8));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        if (mDay == sdkDay) {
                            //看详情
                            Intent intent = new Intent(SmallGroup.this,SamllGroupDetail.class);
                            String mAL_MainID = mAL_MainIDList.get(i);
                            intent.putExtra("AL_MainID",mAL_MainID);
                            startActivity(intent);
                            return;
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_banji:
                mClassPopMenu.showAsDropDown(v);
                break;
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.textView:
                // Only a user whose IsTeacher value is the string true may create an activity; any
                // other user gets a toast.
                if ("true".equals(Instance.getUser().getIsTeacher())) {
                    // A day that already has an activity is refused. Otherwise, and also when no
                    // list is loaded, the create screen opens with the selected date, the class
                    // code and the class name shown in tv_banji.
                    if (mDayCodeList != null && mDayCodeList.size() > 0) {
                        for (int i = 0; i < mDayCodeList.size(); i++) {
                            int sdkDay;
                            try {
                                sdkDay = Integer.parseInt(mDayCodeList.get(i).substring(8));
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            if (mDay == sdkDay) {
                                Toast.makeText(this, "当前日期已有小组活动", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        Intent intent = new Intent(this,CreatSmallGroup.class);
                        intent.putExtra("YEAR",mYear);
                        intent.putExtra("MONTH",mMonth);
                        intent.putExtra("DAY",mDay);
                        intent.putExtra("currDay",currDay);
                        intent.putExtra("CLASSCODE",mClassCode);
                        intent.putExtra("CLASSNAME",tv_banji.getText().toString());
                        startActivity(intent);
                        return;
                    }
                    //创建小组活动
                    Intent intent = new Intent(this,CreatSmallGroup.class);
                    intent.putExtra("YEAR",mYear);
                    intent.putExtra("MONTH",mMonth);
                    intent.putExtra("DAY",mDay);
                    intent.putExtra("currDay",currDay);
                    intent.putExtra("CLASSCODE",mClassCode);
                    intent.putExtra("CLASSNAME",tv_banji.getText().toString());
                    startActivity(intent);
                }else {

                    Toast.makeText(this,"当前用户无权限新建小组活动！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void initClassMenu() {
        tv_banji = (TextView) findViewById(R.id.tv_banji);
        // Admins and post holders get the full class list; a teacher gets a one-item list built
        // from their own teacher info. Any other role leaves classEntitys at its previous value,
        // which is null the first time.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
        }else if (RoleJudgeTools.mIsTeacher) {
            tv_banji.setText(Instance.getUser().getTeacherInfo().getClassName());
            tv_banji.setClickable(false);
            classEntitys = new ArrayList<ClassEntity>();
            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);
        }
        // setDataForMenu then sets tv_banji's clickability from whether the list has entries.
        setDataForMenu(classEntitys, tv_banji);
    }

    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys,final TextView tv) {
        //准备班级
        final ArrayList<String> classContent = new ArrayList<>();
        // The first class becomes the default selection and the value of mClassCode.
        if ( classEntitys != null && classEntitys.size() > 0 ) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            tv_banji.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();
        }else {
            // A null or empty list yields a single placeholder item, so the menu still has
            // something to show.
            classContent.add("暂无内容");
            tv.setClickable(false);
        }

        final PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);

        mClassPopMenu = new PopMenu(this, classContent, classAdapter);
        mClassPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(classContent.get(position));
                // Selecting the placeholder has no class to switch to, so the menu only closes.
                if (classEntitys == null || classEntitys.isEmpty()) {
                    mClassPopMenu.dismiss();
                    return;
                }
                assert classEntitys != null;
                mClassCode = classEntitys.get(position).getClassCode();
                // Old IDs, dates and marks are cleared first, so taps made while the new request
                // runs find nothing left from the previous class.
                mDayCodeList = null;
                mAL_MainIDList = null;
                calendarInfoList.clear();
                gridCalendarView.setCalendarInfos(calendarInfoList);
                // Refetches the month now shown, for the newly chosen class.
                getHDDDataNextMonth(mYear, mMonth);
                mClassPopMenu.dismiss();
            }
        });
    }

    @Override
    protected void onRestart() {
        // Reloads the shown month whenever the user comes back, for example after creating an
        // activity.
        super.onRestart();
        //返回当前页面时重新加载数据
        getHDDDataNextMonth(mYear,mMonth);
    }

}
