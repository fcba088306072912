/*
 * Formats a millisecond duration as an optional day count followed by hours, minutes and seconds.
 */
package com.syvenor.admininstrator.lele8teach.utils;

public class TimeUtils {

    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // ms must be non-null because it is unboxed. Example: 3,723,500 ms gives day 0, hour 1,
        // minute 2, second 3 and milliSecond 500, producing "1:02:03".
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        // Zero days and hours are omitted and hours are not padded, so 123,000 ms gives "02:03".
        if (hour > 0) {
            sb.append(hour + ":");
        }
        if (minute > 0) {
            sb.append((minute < 10 ? "0" + minute : minute) + ":");
        } else {
            sb.append("00:");
        }
        if (second > 0) {
            sb.append(second < 10 ? "0" + second : second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

}
