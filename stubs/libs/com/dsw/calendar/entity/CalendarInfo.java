// Stand-in for the dsw Calendar library's CalendarInfo (com.dsw.calendar.entity, a modified source
// module with no published artifact): a marked day (month 1-based) with its text and mark type.
package com.dsw.calendar.entity;

public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public String des;
    public int type;

    public CalendarInfo(int year, int month, int day, String des) {
        this(year, month, day, des, 0);
    }

    public CalendarInfo(int year, int month, int day, String des, int type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
        this.type = type;
    }
}
