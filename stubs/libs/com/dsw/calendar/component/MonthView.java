// Stand-in for the dsw Calendar library's MonthView (com.dsw.calendar.component, a modified source
// module with no published artifact): the 6x7 day grid of one month. Marked days show their text
// and a mark coloured by type (4 on time, 5 late, 6 sick leave, 7 personal leave, 8 absent, other
// types one colour); today is outlined; a tapped day becomes selected and is reported with a
// 1-based month.
package com.dsw.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dsw.calendar.entity.CalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends View {
    private static final int ROWS = 6, COLUMNS = 7;
    private int year, month, selDay;
    private List<CalendarInfo> infos = new ArrayList<>();
    private IDateClick dateClick;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
    }

    /** Shows the given month (0-based) with no day selected. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        selDay = 0;
        invalidate();
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }

    public void setCalendarInfos(List<CalendarInfo> infos) {
        this.infos = infos == null ? new ArrayList<CalendarInfo>() : new ArrayList<>(infos);
        invalidate();
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private CalendarInfo infoOf(int day) {
        for (CalendarInfo info : infos) {
            if (info.year == year && info.month == month + 1 && info.day == day) return info;
        }
        return null;
    }

    private static int markColor(int type) {
        switch (type) {
            case 4: return Color.rgb(0x4c, 0xaf, 0x50);
            case 5: return Color.rgb(0xff, 0x98, 0x00);
            case 6: return Color.rgb(0x21, 0x96, 0xf3);
            case 7: return Color.rgb(0x9c, 0x27, 0xb0);
            case 8: return Color.rgb(0xf4, 0x43, 0x36);
            default: return Color.rgb(0x00, 0x96, 0x88);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * ROWS / COLUMNS;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) COLUMNS, ch = getHeight() / (float) ROWS;
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month;
        int first = firstColumn();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            float cx = (cell % COLUMNS + 0.5f) * cw, cy = (cell / COLUMNS + 0.5f) * ch;
            float r = Math.min(cw, ch) * 0.42f;
            CalendarInfo info = infoOf(day);
            paint.setStyle(Paint.Style.FILL);
            if (day == selDay) {
                paint.setColor(Color.rgb(0xff, 0xe0, 0x82));
                canvas.drawCircle(cx, cy, r, paint);
            }
            if (info != null) {
                paint.setColor(markColor(info.type));
                canvas.drawCircle(cx, cy + r * 0.75f, 3 * density, paint);
            }
            if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(Color.rgb(0x33, 0x99, 0xdd));
                canvas.drawCircle(cx, cy, r, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(info != null ? markColor(info.type) : Color.DKGRAY);
            paint.setTextSize(14 * density);
            boolean hasText = info != null && info.des != null && info.des.trim().length() > 0;
            canvas.drawText(String.valueOf(day), cx, cy + (hasText ? -r * 0.1f : paint.getTextSize() / 3), paint);
            if (hasText) {
                paint.setTextSize(9 * density);
                canvas.drawText(info.des, cx, cy + r * 0.5f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        int day = row * COLUMNS + column - firstColumn() + 1;
        if (column < COLUMNS && day >= 1 && day <= daysInMonth()) {
            selDay = day;
            invalidate();
            if (dateClick != null) dateClick.onClickOnDate(year, month + 1, day);
        }
        return true;
    }

    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }
}
