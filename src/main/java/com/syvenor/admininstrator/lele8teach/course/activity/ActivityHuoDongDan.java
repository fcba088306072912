/*
 * Shows a month calendar for one class and marks each day that already has a 一日备课单 fetched from
 * the server. initClassMenu must run before initView because it finds tv_banji, which initView
 * wires to the click listener. It also sets mClassCode, which the first fetch sends. Each fetch
 * rebuilds mAL_MainIDList and mDateList as parallel lists, where index i in both describes one
 * record. getAL_MainID reads these lists to decide whether a tapped day opens its record or may
 * take a new one. Paging months, changing class and returning to the screen all refetch for mYear
 * and mMonth.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.SmallGroupSignBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 一日备课单：按月的日历，标出班级已有一日备课单的日期.
 * 点击有备课单的日期查看该备课单；教师选中日期后点“新建”为这一天新建备课单.
 */
public class ActivityHuoDongDan extends OldBaseActivity implements View.OnClickListener {

    private TextView textView;//新建
    private TextView tv_banji;
    /**
     * Set to today in initView. mMonth is 1-based, matching Calendar.MONTH + 1 and the value sent
     * as MonthCode.
     */
    private int mYear = 0;//选择的年份
    private int mMonth = 0;
    private int mDay = 0;
    private String mClassCode = "";
    private ArrayList<String> mAL_MainIDList = new ArrayList<>();//当月备课单的主键ID
    private ArrayList<int[]> mDateList = new ArrayList<>();//当月备课单的日期：年、月、日
    private PopMenu mClassPopMenu;//班级选择弹出框
    private GridCalendarView gridCalendarView;
    /**
     * One list object reused: it is cleared and refilled in place on every response and handed to
     * the calendar each time.
     */
    private ArrayList<CalendarInfo> calendarInfoList = new ArrayList<>();
    private ArrayList<ClassEntity> classEntitys;//班级信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodongdan);
        ((TextView) findViewById(R.id.title_kecheng_pingjia)).setText("一日备课单");
        initClassMenu();
        initView();
        gridCalendarView.setOnNextMonthListener(new GridCalendarView.nextMonthListener() {
            @Override
            public void onNextMonth(int year, int month) {
                mYear = year;
                // Adds 1 so mMonth stays on the same 1-based scale initView set from
                // Calendar.MONTH + 1.
                mMonth = month + 1;
                getHDDDataNextMonth(mYear, mMonth);
            }
        });
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.textView);
        ImageView backImg = (ImageView) findViewById(R.id.back_img_kecheng_pingjia);
        gridCalendarView = (GridCalendarView) findViewById(R.id.gridMonthView);
        tv_banji.setOnClickListener(this);
        textView.setOnClickListener(this);
        backImg.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // First load for the first class picked in initClassMenu. With no classes, ClassCode is
        // sent as an empty string.
        getHDDDataNextMonth(mYear, mMonth);

        gridCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                mYear = year;
                mMonth = month;
                mDay = day;
                // A day without a record gives null, and the tap only records the selected date,
                // which the 新建 button uses later.
                String al_MainID = getAL_MainID(year, month, day);
                if (al_MainID != null) {
                    //看详情
                    Intent intent = new Intent(ActivityHuoDongDan.this, HuoDongDanContent.class);
                    intent.putExtra("AL_MainID", al_MainID);
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取所选班级当月的一日备课单，在日历上标记
     */
    private void getHDDDataNextMonth(final int year, final int month) {
        RequestParams params = new RequestParams("http://www.school-app.example/HC/ALMark");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("YearCode", year + "");
        // Year and month go as plain decimal strings, so month 3 is sent as "3" with no padding.
        params.addBodyParameter("MonthCode", month + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDDDataNextMonth", result);
                SmallGroupSignBean markBean = new Gson().fromJson(result, SmallGroupSignBean.class);
                // New lists are built instead of cleared, and the three lists are filled in step.
                // An item whose A_Date cannot be parsed is left out of all three, so the indexes
                // stay aligned.
                mAL_MainIDList = new ArrayList<>();
                mDateList = new ArrayList<>();
                calendarInfoList.clear();
                if (markBean != null && markBean.getMarkL() != null) {
                    List<SmallGroupSignBean.MarkLBean> itemList = markBean.getMarkL();
                    for (int i = 0; i < itemList.size(); i++) {
                        int[] date = parseDate(itemList.get(i).getA_Date());
                        if (date != null) {
                            mAL_MainIDList.add(itemList.get(i).getID());
                            mDateList.add(date);
                            calendarInfoList.add(new CalendarInfo(date[0], date[1], date[2], "备课单"));
                        }
                    }
                }
                // Runs even when the reply has no MarkL, so marks from the previous month or class
                // are removed.
                gridCalendarView.setCalendarInfos(calendarInfoList);
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                Log.i("getHDDDataNextMonth", ex.toString());
                // On failure every record is forgotten, so each day counts as free for 新建 until a
                // later fetch succeeds.
                mAL_MainIDList = new ArrayList<>();
                mDateList = new ArrayList<>();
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

    // A_Date is "year-month-day", with or without leading zeros and a time part after it
    private int[] parseDate(String aDate) {
        // The string is split on each run of non-digits and the first three numbers are kept, so "
        // 12-03-04 05:06" gives {12, 3, 4}. A null string or one with fewer than three numbers
        // gives null. A leading non-digit other than whitespace gives null too, because it yields
        // an empty first part. So does a part too large for int.
        if (aDate == null) {
            return null;
        }
        String[] parts = aDate.trim().split("[^0-9]+");
        if (parts.length < 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // 当天的备课单主键ID，当天没有备课单时为null
    private String getAL_MainID(int year, int month, int day) {
        // Linear scan that returns the first match. If two records share a day, the one earlier in
        // the reply wins.
        for (int i = 0; i < mDateList.size(); i++) {
            int[] date = mDateList.get(i);
            if (date[0] == year && date[1] == month && date[2] == day) {
                return mAL_MainIDList.get(i);
            }
        }
        return null;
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
            case R.id.textView:
                // Permission comes from the logged-in user's IsTeacher string, not from the
                // RoleJudgeTools flags used for the class menu.
                if ("true".equals(Instance.getUser().getIsTeacher())) {
                    // The selected date is mYear, mMonth and mDay. mDay is today until a day is
                    // tapped, and paging months changes only mYear and mMonth.
                    if (getAL_MainID(mYear, mMonth, mDay) != null) {
                        Toast.makeText(this, "当前日期已有一日备课单", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //新建一日备课单
                    Intent intent = new Intent(this, ActivityHuoDongDanAMPM.class);
                    // ActivityHuoDongDanAMPM gets TYPE 1 plus the selected date here, while an
                    // existing sheet is opened through HuoDongDanContent instead.
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("YEAR", mYear);
                    intent.putExtra("MONTH", mMonth);
                    intent.putExtra("DAY", mDay);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "当前用户无权限新建一日备课单！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void initClassMenu() {
        tv_banji = (TextView) findViewById(R.id.tv_banji);
        // Users with mIsAdmin or mIsPost get the full list from ClassUtil. A teacher gets a
        // one-entry list built from their own TeacherInfo. Anyone else leaves classEntitys null
        // and sees only the 暂无内容 placeholder.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
        } else if (RoleJudgeTools.mIsTeacher) {
            classEntitys = new ArrayList<ClassEntity>();
            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);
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
                // The size check makes a tap on the placeholder row only close the menu, since no
                // class entry stands behind it.
                if (classEntitys != null && position < classEntitys.size()) {
                    tv_banji.setText(classContent.get(position));
                    mClassCode = classEntitys.get(position).getClassCode();
                    getHDDDataNextMonth(mYear, mMonth);
                }
                mClassPopMenu.dismiss();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //返回当前页面时重新加载数据
        getHDDDataNextMonth(mYear, mMonth);
    }
}
