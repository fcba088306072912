// Stand-in for the dsw Calendar library's GridCalendarView (com.dsw.calendar.views, a modified
// source module with no published artifact): a header with the year and month and buttons for the
// previous and next month, a week row, and the month grid. It opens on today's month; changing
// the month reports the new year and zero-based month to the listener. Built in code, no resources.
package com.dsw.calendar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsw.calendar.component.MonthView;
import com.dsw.calendar.entity.CalendarInfo;

import java.util.Calendar;
import java.util.List;

public class GridCalendarView extends LinearLayout implements View.OnClickListener {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView title;
    private final TextView prev, next;
    private final MonthView monthView;
    private nextMonthListener listener;

    public GridCalendarView(Context context) {
        this(context, null);
    }

    public GridCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        prev = headerText(context, "<", pad);
        title = headerText(context, "", pad);
        next = headerText(context, ">", pad);
        header.addView(prev, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showTitle();
    }

    private static TextView headerText(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        return tv;
    }

    private void showTitle() {
        title.setText(monthView.getYear() + "年" + (monthView.getMonth() + 1) + "月");
    }

    @Override
    public void onClick(View v) {
        int year = monthView.getYear();
        int month = monthView.getMonth() + (v == next ? 1 : -1);
        if (month < 0) {
            month = Calendar.DECEMBER;
            year--;
        } else if (month > Calendar.DECEMBER) {
            month = Calendar.JANUARY;
            year++;
        }
        monthView.setMonth(year, month);
        showTitle();
        if (listener != null) listener.onNextMonth(year, month);
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        monthView.setCalendarInfos(calendarInfos);
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        monthView.setDateClick(dateClick);
    }

    public void setOnNextMonthListener(nextMonthListener listener) {
        this.listener = listener;
    }

    /** Told the year and the zero-based month (as Calendar.MONTH) after the shown month changed. */
    public interface nextMonthListener {
        void onNextMonth(int year, int month);
    }
}
