/*
 * Date and time helpers: formatting a millisecond duration, formatting the current time,
 * converting between "yyyy-MM-dd HH:mm:ss" strings and millisecond timestamps, and giving the
 * weekday as a Chinese numeral and the current week and month as two-digit strings. Each method
 * creates its own SimpleDateFormat or Calendar, so no formatter is shared between calls.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间的工具类
 */
public class DateUtils {

	/**
	 * Splits the duration into days, hours, minutes and seconds; for example 3725000 ms is 1 hour,
	 * 2 minutes and 5 seconds, giving "1:02:05", while 65000 ms gives "1:05". Minutes are
	 * zero-padded only when hours are shown, and zero minutes or seconds print as "00".
	 */
	public static String formatTime(Long ms) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		// One day is 86400000, which fits in an int; the later arithmetic with the Long argument
		// is done in long.
		Integer dd = hh * 24;

		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		Object second1 = second;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + ":");
		}
		if (minute > 0) {
			sb.append((hour > 0 && minute < 10 ? "0" + minute : minute) + ":");
		}else{
			sb.append("00:");
		}
		if (second > 0) {
			sb.append(second < 10 ? "0" + second1 : second1);
		}else{
			sb.append("00");
		}
		return sb.toString();
	}

    /**
     * 返回当前系统时间
     * @return
     */
    public static String getDateToday() {
        // 格式化时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 获取当前系统时间
        Date curDate = new Date(System.currentTimeMillis());
        // 返回当前系统时间
        return formatter.format(curDate);
    }

    /**
     * 返回自定义系统时间
     * @param st 时间格式化类型
     * @return
     */
    public static String getDateToday(String st) {
        // 格式化时间
        SimpleDateFormat formatter = new SimpleDateFormat(st);
        // 获取当前系统时间
        Date curDate = new Date(System.currentTimeMillis());
        // 返回当前系统时间
        return formatter.format(curDate);
    }


    /**
     * 根据日期获取星期几
     * @param t_date yyyy-MM-dd形式的日期
     * @return
     * @throws Exception
     */
    public static String getWeekDay(String t_date) throws Exception {
        String weekDay = "";
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(bartDateFormat.parse(t_date));
        int numWeek = -1;
        // Calendar counts Sunday as 1, so Sunday is mapped to 7 and other days shift down by one;
        // for example Wednesday, DAY_OF_WEEK 4, becomes 3 and returns "三".
        if (1 == calendar.get(Calendar.DAY_OF_WEEK)) {
            numWeek = 6 + 1;
        } else {
            numWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        }
        switch (numWeek) {
            case 1:
                weekDay = "一";
                break;
            case 2:
                weekDay = "二";
                break;
            case 3:
                weekDay = "三";
                break;
            case 4:
                weekDay = "四";
                break;
            case 5:
                weekDay = "五";
                break;
            case 6:
                weekDay = "六";
                break;
            case 7:
                weekDay = "天";
                break;
        }
        return weekDay;

    }

    /**
     * 将yyyy-MM-dd HH:mm:ss形式的时间字符串转为毫秒时间戳
     * @return long    时间戳
     */
    public static long dataToString(String timeData) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(timeData);
        } catch (ParseException e) {
            LogUtils.i("DateUtils", "某部分时间错误调用 dataToString");
        }
        // When parsing fails, the failure is logged and date stays null, so this line throws a
        // NullPointerException.
        return date.getTime();

    }

    public static String stringToData(Long timeData) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // format accepts a Long here and treats it as milliseconds since the epoch.
        return format.format(timeData);
    }

    /**
     * 获取当前周
     * @return
     */
    public static String getWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The week number follows the default locale's rules for the first day of the week; single
        // digits are padded, so week 5 becomes "05".
        String s = c.get(Calendar.WEEK_OF_YEAR) + "";
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static String getMonth() {
        String s;
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based; the addition happens before the string concatenation, so
        // January, 0, becomes "1" and then "01".
        s = cal.get(Calendar.MONTH) + 1+"";
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

}
