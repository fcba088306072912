/*
 * Shows one child's attendance for a month on a grid calendar. The child code, display name and
 * starting month code arrive as intent extras, and the month is requested at creation and again
 * whenever the calendar moves to the next month. The network callback parses a successful response
 * into attendanceBean4, and the handler turns its five date lists into calendar markers.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dsw.calendar.entity.CalendarInfo;
import com.dsw.calendar.views.GridCalendarView;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.AttendanceBean4;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AttendanceCalendarActivity extends AppCompatActivity implements View.OnClickListener {
    private GridCalendarView gridCalendarView;
    private TextView titleTv;
    private TextView back;
    /**
     * Markers shown on the calendar. The list is cleared and refilled on each load, so markers
     * from a previous load are not kept.
     */
    private List<CalendarInfo> calendarInfoList = new ArrayList<>();
    private AttendanceBean4 attendanceBean4;
    /**
     * Month code for the current request. It starts as the extra passed in and is rebuilt whenever
     * the calendar reports a next month.
     */
    private String moncode;
    private String childCode;

    /**
     * Message 0 is sent only after a response parsed with status ok. Each date string is split on
     * "/", and the day is the first two characters of the third part, trimmed. "2024/3/15 8:00:00"
     * gives 2024, 3 and 15, and "2024/3/5 8:00:00" gives "5 ", trimmed to 5. Each list adds
     * markers with its own type value as the last CalendarInfo argument, from 4 for onTimeL
     * through 8 for noLeaveL.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    calendarInfoList.clear();
                    List<String> onTimeL = attendanceBean4.getOnTimeL();
                    for (int i = 0; i < onTimeL.size(); i++) {
                        String[] split = onTimeL.get(i).split("/");
                        String year = split[0].trim();
                        String month = split[1].trim();
                        String day = split[2].substring(0, 2).trim();
                        calendarInfoList.add(new CalendarInfo(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), "", 4));
                    }

                    List<String> laterL = attendanceBean4.getLaterL();
                    for (int i = 0; i < laterL.size(); i++) {
                        String[] split = laterL.get(i).split("/");
                        String year = split[0].trim();
                        String month = split[1].trim();
                        String day = split[2].substring(0, 2).trim();
                        calendarInfoList.add(new CalendarInfo(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), "", 5));
                    }
                    List<String> sickL = attendanceBean4.getSickL();
                    for (int i = 0; i < sickL.size(); i++) {
                        String[] split = sickL.get(i).split("/");
                        String year = split[0].trim();
                        String month = split[1].trim();
                        String day = split[2].substring(0, 2).trim();
                        calendarInfoList.add(new CalendarInfo(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), "", 6));
                    }
                    List<String> thingL = attendanceBean4.getThingL();
                    for (int i = 0; i < thingL.size(); i++) {
                        String[] split = thingL.get(i).split("/");
                        String year = split[0].trim();
                        String month = split[1].trim();
                        String day = split[2].substring(0, 2).trim();
                        calendarInfoList.add(new CalendarInfo(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), "", 7));
                    }
                    List<String> noLeaveL = attendanceBean4.getNoLeaveL();

                    for (int i = 0; i < noLeaveL.size(); i++) {
                        String[] split = noLeaveL.get(i).split("/");
                        String year = split[0].trim();
                        String month = split[1].trim();
                        String day = split[2].substring(0, 2).trim();
                        calendarInfoList.add(new CalendarInfo(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), "", 8));
                    }
                    // The rebuilt list goes to the calendar in one call, after all five lists have
                    // been read.
                    gridCalendarView.setCalendarInfos(calendarInfoList);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_calendar);
        gridCalendarView = (GridCalendarView) findViewById(R.id.gridMonthView);
        titleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
        // The title is the name extra followed by a fixed suffix; a missing name extra makes the
        // concatenation show the text null.
        titleTv.setText(getIntent().getStringExtra("name") + "  考勤统计");
        childCode = getIntent().getStringExtra("childCode");
        moncode = getIntent().getStringExtra("monthcode");

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        // month + 1 is concatenated without padding: year 2024 and month 2 give "20243". The new
        // code is stored in moncode before the request is made.
        gridCalendarView.setOnNextMonthListener(new GridCalendarView.nextMonthListener() {
            @Override
            public void onNextMonth(int year, int month) {
                moncode = year + "" + (month + 1);
                getData(moncode, childCode);
            }
        });
        getData(moncode, childCode);
    }

    /**
     * Posts the user code, month code and child code as JSON to the per-child monthly endpoint.
     * Errors are only logged, so the calendar keeps its previous markers, and the cancel and
     * finish callbacks do nothing.
     */
    private void getData(String moncode, String childCode) {
        RequestParams params = new RequestParams("http://www.attendance-portal.example/AttenStatistics/ChildMonthAtten");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("MonthCode", moncode);
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("成功", s);
                Gson g = new Gson();
                attendanceBean4 = g.fromJson(s, AttendanceBean4.class);
                if (attendanceBean4 != null && "ok".equalsIgnoreCase(attendanceBean4.getStatus())) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("失败", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
