/*
 * Shows a month calendar for one class with the number of 轶事 records on each day, counted on the
 * device from the month's list returned by the server. Admins get a dialog, and onCreate returns
 * before initClassMenu and initView, leaving gridCalendarView null; onRestart checks for that
 * before refetching. For other users initClassMenu runs first, because it finds tv_banji and picks
 * mClassCode before initView's first fetch. mDateList and mCountList are parallel lists kept in
 * step by the response handler and read through indexOf and getCount.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dsw.calendar.component.MonthView;
import com.dsw.calendar.entity.CalendarInfo;
import com.dsw.calendar.views.GridCalendarView;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 轶事记录：按月的日历，标出班级当天的轶事记录条数.
 * 点击日期进入这一天的轶事记录：当天已有记录时可按幼儿修改（TYPE "0"），没有记录时新写（TYPE "1"）.
 */
public class ActivityWriteYiShiHome extends OldBaseActivity implements View.OnClickListener {

    private TextView tv_banji;
    private int mYear = 0;//显示的年份
    private int mMonth = 0;
    private String mClassCode = "";
    private ArrayList<int[]> mDateList = new ArrayList<>();//当月有记录的日期：年、月、日
    /**
     * Holds the count for the date at the same index in mDateList. Both lists cover only the month
     * last fetched.
     */
    private ArrayList<Integer> mCountList = new ArrayList<>();//当天的记录条数
    private PopMenu mClassPopMenu;//班级选择弹出框
    private GridCalendarView gridCalendarView;
    private ArrayList<CalendarInfo> calendarInfoList = new ArrayList<>();
    private ArrayList<ClassEntity> classEntitys;//班级信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_yishi_home);
        ((TextView) findViewById(R.id.title_kecheng_pingjia)).setText("轶事记录");
        if (RoleJudgeTools.isAdmin()) {
            DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            return;
        }
        initClassMenu();
        initView();
        gridCalendarView.setOnNextMonthListener(new GridCalendarView.nextMonthListener() {
            @Override
            public void onNextMonth(int year, int month) {
                mYear = year;
                // Adds 1 to stay on the 1-based scale set from Calendar.MONTH + 1. The response
                // filter compares records against this value.
                mMonth = month + 1;
                getYiShiDataNextMonth(mYear, mMonth);
            }
        });
    }

    private void initView() {
        ImageView backImg = (ImageView) findViewById(R.id.back_img_kecheng_pingjia);
        gridCalendarView = (GridCalendarView) findViewById(R.id.gridMonthView);
        tv_banji.setOnClickListener(this);
        backImg.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        getYiShiDataNextMonth(mYear, mMonth);

        gridCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                Intent intent = new Intent(ActivityWriteYiShiHome.this, ActivityWriteYiShi.class);
                intent.putExtra("YEAR", year);
                intent.putExtra("MONTH", month);
                intent.putExtra("DAY", day);
                intent.putExtra("CLASSCODE", mClassCode);
                // getCount knows only the month last loaded, so a day whose records are not yet
                // loaded counts as 0 and opens with TYPE "1".
                intent.putExtra("TYPE", getCount(year, month, day) > 0 ? "0" : "1");
                startActivity(intent);
            }
        });
    }

    /**
     * 获取所选班级当月的轶事记录，按日期统计条数后在日历上标记
     */
    private void getYiShiDataNextMonth(final int year, final int month) {
        RequestParams params = new RequestParams("http://api.school.example/HC/AneHPage");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("IsLast", "");
        params.addBodyParameter("ObsDate", "");
        // The month is not padded, so month 3 goes as year + "-3". IsLast and ObsDate are sent as
        // empty strings.
        params.addBodyParameter("ObsDateYM", year + "-" + month);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiDataNextMonth", result);
                YiShiJiLuListBackBean bean = new Gson().fromJson(result, YiShiJiLuListBackBean.class);
                mDateList = new ArrayList<>();
                mCountList = new ArrayList<>();
                calendarInfoList.clear();
                // Marks are built only when Return.Success is "1" and ItemList is present.
                // Otherwise the lists stay empty and the calendar is cleared below.
                if (bean != null && "1".equals(bean.getReturn().getSuccess()) && bean.getItemList() != null) {
                    List<YiShiJiLuListBackBean.ItemListBean> itemList = bean.getItemList();
                    for (int i = 0; i < itemList.size(); i++) {
                        int[] date = parseDate(itemList.get(i).getObsDate());
                        // Records with an unreadable ObsDate, or outside the requested year and
                        // month, are not counted.
                        if (date == null || date[0] != year || date[1] != month) {
                            continue;
                        }
                        // Groups records by day. The first record of a day appends the date with
                        // count 1, and later ones add 1 at the same index. Three records on day 5
                        // and one on day 9 give counts [3, 1] and labels "3条" and "1条".
                        int index = indexOf(date[0], date[1], date[2]);
                        if (index < 0) {
                            mDateList.add(date);
                            mCountList.add(1);
                        } else {
                            mCountList.set(index, mCountList.get(index) + 1);
                        }
                    }
                    for (int i = 0; i < mDateList.size(); i++) {
                        int[] date = mDateList.get(i);
                        calendarInfoList.add(new CalendarInfo(date[0], date[1], date[2], mCountList.get(i) + "条"));
                    }
                }
                gridCalendarView.setCalendarInfos(calendarInfoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only logs, so the calendar and counts keep whatever the last
                // successful reply set.
                Log.i("getYiShiDataNextMonth", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // ObsDate is "year-month-day", with or without leading zeros and a time part after it
    private int[] parseDate(String obsDate) {
        // The string is split on runs of non-digits and the first three numbers are used, so "
        // 12-3-04 5:06" gives {12, 3, 4}. A null string, fewer than three numbers, a leading
        // non-space non-digit (an empty first part) or an int overflow gives null.
        if (obsDate == null) {
            return null;
        }
        String[] parts = obsDate.trim().split("[^0-9]+");
        if (parts.length < 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Exact match on year, month and day, or -1 when absent. Grouping relies on each day appearing
     * once in mDateList.
     */
    private int indexOf(int year, int month, int day) {
        for (int i = 0; i < mDateList.size(); i++) {
            int[] date = mDateList.get(i);
            if (date[0] == year && date[1] == month && date[2] == day) {
                return i;
            }
        }
        return -1;
    }

    // 当天的记录条数
    private int getCount(int year, int month, int day) {
        int index = indexOf(year, month, day);
        return index < 0 ? 0 : mCountList.get(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_banji:
                mClassPopMenu.showAsDropDown(v);
                break;
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
        }
    }

    public void initClassMenu() {
        tv_banji = (TextView) findViewById(R.id.tv_banji);
        // A teacher sees only their own class, built from TeacherInfo. Every other role that
        // reaches here gets the full list from ClassUtil. With a null or empty list the menu shows
        // 暂无内容 and mClassCode stays empty.
        if (RoleJudgeTools.mIsTeacher) {
            classEntitys = new ArrayList<ClassEntity>();
            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);
        } else {
            classEntitys = ClassUtil.getClassList();
        }
        //准备班级
        final ArrayList<String> classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            tv_banji.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();
        } else {
            classContent.add("暂无内容");
        }
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mClassPopMenu = new PopMenu(this, classContent, classAdapter);
        mClassPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the placeholder row only closes the menu. Choosing a class reloads the
                // month on screen for that class.
                if (classEntitys != null && position < classEntitys.size()) {
                    tv_banji.setText(classContent.get(position));
                    mClassCode = classEntitys.get(position).getClassCode();
                    getYiShiDataNextMonth(mYear, mMonth);
                }
                mClassPopMenu.dismiss();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //返回当前页面时重新加载数据
        if (gridCalendarView != null) {
            getYiShiDataNextMonth(mYear, mMonth);
        }
    }
}
