/*
 * Date-and-time picker built from the platform DatePickerDialog and TimePickerDialog. show() seeds
 * a Calendar from a "yyyy-MM-dd HH:mm" string and opens the date dialog. If showSpecificTime(true)
 * was called before, the date choice then opens a 24-hour time dialog. finish() clamps the chosen
 * moment to the bounds given to the constructor and hands the formatted string to ResultHandler.
 * Both dialogs fill the same Calendar, so the time step starts from the chosen date.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择：时间格式 yyyy-MM-dd HH:mm，可选范围为构造时给的起止时间。
 * show(time) 以 time 为初值（不能解析时用当前时间）弹出日期选择，showSpecificTime(true) 时接着选时和分，
 * 选完把结果交给 ResultHandler。
 */
public class CustomDatePicker {
    /**
     * Used both to parse the bounds and the initial value and to format the result, so input and
     * output strings share one shape, for example "2024-05-01 09:30".
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    private Date startDate;
    private Date endDate;
    private boolean showSpecificTime;
    private boolean isLoop;

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * A bound that is null or does not match FORMAT becomes null, which means no limit on that
     * side.
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    /**
     * Returns null instead of throwing, so callers treat an unparseable string as absent. The
     * Locale.CHINA formatter is built on every call because SimpleDateFormat is not thread-safe.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public void showSpecificTime(boolean show) {
        this.showSpecificTime = show;
    }

    /**
     * 系统的日期和时间选择器本身就循环滚动，这里只记下设置。
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void show(String time) {
        // Starts at the current moment, including seconds. These are dropped again when formatting
        // with FORMAT.
        final Calendar selected = Calendar.getInstance();
        Date initial = parse(time);
        if (initial != null) {
            selected.setTime(initial);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day change here. Hour and minute keep the initial value, or
                // the current time, when the time step is skipped.
                selected.set(year, month, dayOfMonth);
                if (showSpecificTime) {
                    new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            selected.set(Calendar.MINUTE, minute);
                            finish(selected);
                        }
                    }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true).show();
                } else {
                    finish(selected);
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // setMinDate and setMaxDate only stop whole days outside the range, so the time of day is
        // checked again in finish().
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTime());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTime());
        }
        dialog.show();
    }

    /**
     * Clamps to the exact bound. Example: start "… 09:30", the user picks 08:00 on that day,
     * result.before(startDate) is true, so "… 09:30" is delivered instead.
     */
    private void finish(Calendar selected) {
        Date result = selected.getTime();
        // 时和分也限制在起止时间之内
        if (startDate != null && result.before(startDate)) {
            result = startDate;
        }
        if (endDate != null && result.after(endDate)) {
            result = endDate;
        }
        handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(result));
    }
}
