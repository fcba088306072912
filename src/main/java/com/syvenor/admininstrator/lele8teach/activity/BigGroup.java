/*
 * Shows a month calendar of big-group plan marks for one selected class, and lets the user open a
 * plan for a day or create a new one. onCreate builds the class menu first and then the views,
 * which load the current month. Paging the calendar, picking a class from the menu and returning
 * to the screen each call getHDDDataNextMonth again. Its response fills two parallel lists, day
 * strings and plan IDs, kept in step by index, and builds the calendar marks from them. A date tap
 * opens the matching plan, and the new-plan button refuses a day that already has one.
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
import com.syvenor.admininstrator.lele8teach.course.activity.BigGroupDetail;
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

public class BigGroup extends OldBaseActivity implements View.OnClickListener {

    /**
     * Marks handed to the calendar; cleared and refilled in place on each load, so every
     * setCalendarInfos call receives this same list object.
     */
    private ArrayList<CalendarInfo> calendarInfoList;
    private TextView textView;
    GridCalendarView gridCalendarView;

    private PopMenu mClassPopMenu;
    /**
     * Class code sent with every request; starts empty, is set to the first class by
     * setDataForMenu, then to whichever class is picked in the menu.
     */
    private String mClassCode = "";

    /**
     * Static, so for a user who is neither admin, post nor teacher, initClassMenu leaves whatever
     * list an earlier instance stored, or null.
     */
    public static ArrayList<ClassEntity> classEntitys;
    private TextView tv_banji;
    /**
     * Parallel to mAL_MainIDList: index i holds the date string and the plan ID of the same mark.
     * Both are null before the first successful load and after an error or a class change.
     */
    private ArrayList<String> mDayCodeList;
    private ArrayList<String> mAL_MainIDList;
    /**
     * mMonth is 1-based, as set from Calendar.MONTH + 1 in initView.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    /**
     * Built as year-month-day without zero padding, so month 5 day 7 ends in -5-7; passed on to
     * CreatBigGroup.
     */
    private String currDay;
    private ImageView mIv_plan_base_back;
    private TextView title_kecheng_pingjia;
    private SmallGroupSignBean smallGroupSignBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_group);
        // Must run before initView, which sets a listener on the tv_banji view found here; it also
        // sets mClassCode so the first load queries the first class.
        initClassMenu();
        // Created before initView because initView starts the first load, whose callbacks clear
        // and fill this list.
        calendarInfoList = new ArrayList<>();
        initView();
        gridCalendarView.setOnNextMonthListener(new GridCalendarView.nextMonthListener() {
            @Override
            public void onNextMonth(int year, int month) {
                // The listener's month is raised by one to match the 1-based mMonth; mDay keeps
                // the last tapped or current day.
                mMonth = month+1;
                mYear = year;
                currDay = mYear + "-" + mMonth + "-" + mDay;
                getHDDDataNextMonth(year, month + 1);
            }
        });
    }

    /**
     * Posts the user, year, 1-based month and class code, and on a reply containing "ok" replaces
     * both parallel lists and the calendar marks with that month's entries. A reply without "ok"
     * changes nothing, so the earlier marks stay.
     */
    private void getHDDDataNextMonth(final int year, final int month) {
        RequestParams params = new RequestParams("http://www.school-plans.example/SGroup/SGroupMark");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("YearCode", year + "");
        params.addBodyParameter("MonthCode", month + "");
        params.addBodyParameter("IsBig", "0");
        //ClassCode:大组班级
        params.addBodyParameter("ClassCode", mClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                if (result.contains("ok")) {
                    Gson g = new Gson();
                    smallGroupSignBean = g.fromJson(result, SmallGroupSignBean.class);
                    if (smallGroupSignBean != null) {
                        mAL_MainIDList = new ArrayList<>();
                        mDayCodeList = new ArrayList<>();
                        List<SmallGroupSignBean.MarkLBean> itemList = smallGroupSignBean.getMarkL();
                        // Both lists are filled in the same loop, so an index in one matches the
                        // other.
                        for (int i = 0; i < itemList.size(); i++) {
                            mAL_MainIDList.add(itemList.get(i).getID());
                            mDayCodeList.add(itemList.get(i).getA_Date());
                        }
                        calendarInfoList.clear();
                        for (int i = 0; i < mDayCodeList.size(); i++) {
                            try {
                                // Characters from index 8 of a year-month-day string are the day,
                                // e.g. a tail of "07" parses to 7; the mark takes the requested
                                // year and month, not the ones in the string.
                                calendarInfoList.add(new CalendarInfo(year, month, Integer.parseInt(mDayCodeList.get(i).substring(8)), "  "));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        gridCalendarView.setCalendarInfos(calendarInfoList);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
                // On failure the lists and marks are dropped, so neither a date tap nor the
                // new-plan check can use the previous month's or class's data.
                mDayCodeList = null;
                mAL_MainIDList = null;
                calendarInfoList.clear();
                gridCalendarView.setCalendarInfos(calendarInfoList);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {

        textView = findViewById(R.id.textView);
        mIv_plan_base_back = findViewById(R.id.back_img_kecheng_pingjia);
        gridCalendarView = findViewById(R.id.gridMonthView);
        title_kecheng_pingjia = findViewById(R.id.title_kecheng_pingjia);
        title_kecheng_pingjia.setText("大组计划");

        textView.setText("新建大组计划");
        tv_banji.setOnClickListener(this);
        textView.setOnClickListener(this);
        mIv_plan_base_back.setOnClickListener(this);
        // Starts on today's date with a 1-based month, then loads this month's marks.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;//月
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        currDay = mYear + "-" + mMonth + "-" + mDay;
        getHDDDataNextMonth(mYear, mMonth);
        // A tap compares only the day number with the loaded entries; the first entry with that
        // day opens BigGroupDetail with the plan ID at the same index. Unparsable entries are
        // skipped, and with no loaded list the tap only updates the selected date.
        gridCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int currentYear, int currentMonth, int currentDay) {
                mYear = currentYear;
                mMonth = currentMonth;
                mDay = currentDay;
                currDay = mYear + "-" + mMonth + "-" + mDay;
                if (mDayCodeList != null && mDayCodeList.size() > 0) {
                    for (int i = 0; i < mDayCodeList.size(); i++) {
                        int sdkDay;
                        try {
                            sdkDay = Integer.parseInt(mDayCodeList.get(i).substring(8));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        if (mDay == sdkDay) {
                            Intent intent = new Intent(BigGroup.this, BigGroupDetail.class);
                            String currAL_MainIDList = mAL_MainIDList.get(i);
                            intent.putExtra("AL_MainID", currAL_MainIDList);
                            startActivity(intent);
                            break;
                        }
                    }


                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_banji://班级
                mClassPopMenu.showAsDropDown(v);
                break;
            case R.id.back_img_kecheng_pingjia://返回
                finish();
                break;
            case R.id.textView://新建

                // Only a user whose teacher flag is the string "true" may create a plan; anyone
                // else gets a toast.
                if ("true".equals(Instance.getUser().getIsTeacher())) {
                    // With loaded marks, a day that already has an entry is refused; otherwise, or
                    // when nothing is loaded, CreatBigGroup opens with the selected date, the
                    // class code and the shown class name.
                    if (mDayCodeList != null && mDayCodeList.size() > 0) {
                        for (int i = 0; i < mDayCodeList.size(); i++) {
                            int sdkDay;
                            try {
                                sdkDay = Integer.parseInt(mDayCodeList.get(i).substring(8));
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            if (mDay == sdkDay) {
                                Toast.makeText(BigGroup.this, "当前日期已有大组活动", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        Intent intent = new Intent(this, CreatBigGroup.class);
                        intent.putExtra("YEAR", mYear);
                        intent.putExtra("MONTH", mMonth);
                        intent.putExtra("DAY", mDay);
                        intent.putExtra("currDay", currDay);
                        intent.putExtra("CLASSCODE", mClassCode);
                        intent.putExtra("CLASSNAME", tv_banji.getText().toString());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CreatBigGroup.class);
                        intent.putExtra("YEAR", mYear);
                        intent.putExtra("MONTH", mMonth);
                        intent.putExtra("DAY", mDay);
                        intent.putExtra("currDay", currDay);
                        intent.putExtra("CLASSCODE", mClassCode);
                        intent.putExtra("CLASSNAME", tv_banji.getText().toString());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(BigGroup.this, "当前用户无权限新建大组活动！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Admin and post roles get the full class list; a teacher gets a one-entry list built from
     * their own teacher info. setDataForMenu then selects the first entry.
     */
    public void initClassMenu() {
        tv_banji = findViewById(R.id.tv_banji);
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
        } else if (RoleJudgeTools.mIsTeacher) {//教师将自己班级返回
            tv_banji.setText(Instance.getUser().getTeacherInfo().getClassName());
            tv_banji.setClickable(false);
            classEntitys = new ArrayList<>();
            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity entity = new ClassEntity();
            entity.setClassCode(teacherInfo.getClassCode());
            entity.setClassName(teacherInfo.getClassName());
            entity.setKindCode(teacherInfo.getKindCode());
            entity.setKindName(teacherInfo.getKindName());
            classEntitys.add(entity);
        }
        setDataForMenu(classEntitys, tv_banji);

    }

    /**
     * Builds the popup of class names in list order, so a menu position indexes classEntitys
     * directly. A non-empty list, the teacher's one-entry list included, makes tv clickable and
     * selects its first class; an empty or null list shows one placeholder entry and disables the
     * view.
     */
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys, TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            tv_banji.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);

        }

        //自己封装的adapter
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mClassPopMenu = new PopMenu(this, classContent, classAdapter);
        mClassPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(classContent.get(position));
                // With no classes the only entry is the placeholder, which has no class code, so
                // the menu just closes.
                if (classEntitys == null || classEntitys.isEmpty()) {
                    mClassPopMenu.dismiss();
                    return;
                }
                assert classEntitys != null;
                mClassCode = classEntitys.get(position).getClassCode();
                // A new class drops the old marks at once, then reloads the month currently shown.
                mDayCodeList = null;
                mAL_MainIDList = null;
                calendarInfoList.clear();
                gridCalendarView.setCalendarInfos(calendarInfoList);
                getHDDDataNextMonth(mYear, mMonth);
                mClassPopMenu.dismiss();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the screen is shown again, e.g. after CreatBigGroup, so a newly created
        // plan appears as a mark.
        getHDDDataNextMonth(mYear, mMonth);
    }
}
