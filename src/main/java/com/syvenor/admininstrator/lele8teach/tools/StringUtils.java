/*
 * Static helpers for splitting strings and converting times written as year/month/day hour:minute.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 *  简单处理字符串工具类
 */
public class StringUtils {

    public static String[] spliteStringBySpace(String string){
        String s[] =string.split(" ");
        return s;
    }

    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date d;
        try {
            // Parsed in the device's default time zone; a string in another format returns null.
            d = sdf.parse(user_time);
            long l = d.getTime();
            // The first ten digits of a 13-digit millisecond value are its seconds.
            re_time = String.valueOf(l).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // 28800 seconds is eight hours, added to the Unix seconds.
        int re = Integer.parseInt(re_time)+28800;

        return re+"";
    }

    public static String setTime(String startTime,String endTime){
        SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        String str = null;
        try {
            long l = sim.parse(startTime).getTime() - sim.parse(endTime).getTime();
            // The absolute difference is formatted as a UTC time of day, so times 90 minutes apart
            // give 01:30:00, and at 24 hours or more the hour wraps.
            str = format.format(Math.abs(l));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void setProgress(int seekProgress,String startTime,String progressTime){

    }

    public static String splitString(String input){
        // Returns the text between the first full-width （ and the next full-width ）; without the
        // opening bracket the index access throws.
        String s111=input.split("\\（")[1];
        String[] split1 = s111.split("\\）");
        Log.i("sss",split1[0]);
        return split1[0];
    }
}
