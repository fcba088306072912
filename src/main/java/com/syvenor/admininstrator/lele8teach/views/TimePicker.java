/*
 * Inline picker for a lesson start time plus a duration, returned as millisecond timestamps.
 * init() inflates the layout and seeds the year, month and day labels from the current date. It
 * then fills three lists: dates from today's day number in the previous month through today, hours
 * 00 to 23, and minutes 00 to 59. Tapping a row copies its value into the matching label, using
 * mYears, mMonths and mDays, which getDay() keeps index-aligned with the date rows. A radio group
 * sets the duration, and the confirm button parses the labels into a start time and reports the
 * start and the start plus the duration.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker extends LinearLayout {

    private RadioGroup mTimeQuantumRg;
    private Button mCancelBtn;
    private Button mConfirmBtn;
    private ListView mDateLv;
    private ListView mHourLv;
    private ListView mMinLv;
    private TextView mYearTv;
    private TextView mMonthTv;
    private TextView mDayTv;
    private TextView mHourTv;
    private TextView mMinTv;
    private List<String> dates;
    private List<String> min;
    private List<String> hours;

    /**
     * Shared calendar: init() reads today's year, month and day from it before getDay() runs, and
     * getWeekDay() overwrites it with each date it parses. After getDay() it therefore holds today
     * at midnight rather than the moment of construction.
     */
    private Calendar mCalendar = Calendar.getInstance();

    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    /**
     * Lesson length in milliseconds chosen by the radio group. It stays 0 until a button is
     * checked, so confirming first gives an endTime equal to beginTime.
     */
    private long mTimeQuantum;
    /**
     * Day numbers per date row, index-aligned with the dates list so a clicked position picks its
     * day.
     */
    private List<String> mDays;
    /**
     * Month and year labels kept index-aligned with the dates list, like mDays.
     */
    private List<String> mMonths;
    private List<String> mYears;

    TimePicker(Context context) {
        super(context);
        init();
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time_picker, null);

        mCancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        mConfirmBtn = (Button) view.findViewById(R.id.confirm_btn);

        mYearTv = (TextView) view.findViewById(R.id.year_tv);
        mMonthTv = (TextView) view.findViewById(R.id.month_tv);
        mDayTv = (TextView) view.findViewById(R.id.day_tv);
        mHourTv = (TextView) view.findViewById(R.id.hour_tv);
        mMinTv = (TextView) view.findViewById(R.id.min_tv);

        mDateLv = (ListView) view.findViewById(R.id.date_lv);
        mHourLv = (ListView) view.findViewById(R.id.hour_lv);
        mMinLv = (ListView) view.findViewById(R.id.min_lv);

        mTimeQuantumRg = (RadioGroup) view.findViewById(R.id.radio_group);

        mCancelBtn.setOnClickListener(new MyClickListener());
        mConfirmBtn.setOnClickListener(new MyClickListener());

        mTimeQuantumRg.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        mTimeQuantumRg.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        // Calendar months are zero-based, hence the +1. The hour and minute labels are not set
        // here and stay as inflated until a row in their list is clicked.
        mYearTv.setText(mCalendar.get(Calendar.YEAR) + "");
        mMonthTv.setText((mCalendar.get(Calendar.MONTH) + 1) + "");
        mDayTv.setText(mCalendar.get(Calendar.DATE) + "");

        //日期
        dates = getDay();
        // getDay() has just rebuilt mDays, mMonths and mYears alongside dates, and the date list's
        // click handler indexes them by row.
        PickerAdapter dateAdapter = new PickerAdapter(getContext(), dates);
        mDateLv.setAdapter(dateAdapter);
        mDateLv.setOnItemClickListener(new MyOnItemClickListener());

        //hour
        hours = getHour();
        PickerAdapter hourAdapter = new PickerAdapter(getContext(), hours);
        mHourLv.setAdapter(hourAdapter);
        mHourLv.setOnItemClickListener(new MyOnItemClickListener());

        //min
        min = getMin();
        PickerAdapter minAdapter = new PickerAdapter(getContext(), min);
        mMinLv.setAdapter(minAdapter);
        mMinLv.setOnItemClickListener(new MyOnItemClickListener());


        addView(view);
    }

    /**
     * 取消事件回调
     */
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * 确定事件回调
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    /**
     * 取消事件监听器
     */
    public interface OnCancelClickListener {
        /**
         * 已取消事件
         */
        void canceled();
    }

    /**
     * 确认事件监听器
     */
    public interface OnConfirmClickListener {
        /**
         * @param beginTime 课程开始时间戳
         * @param endTime   课程结束时间戳
         */
        void confirmed(String beginTime, String endTime);
    }

    /**
     * picker适配器
     */
    public class PickerAdapter extends BaseAdapter {

        private Context mContext;
        private List<String> mContents;
        private LayoutInflater mInflater;

        /**
         * 构造方法
         */
        public PickerAdapter(Context context, List<String> contents) {
            this.mContext = context;
            this.mContents = contents;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list shows as empty instead of failing.
            return mContents == null ? 0 : mContents.size();
        }

        @Override
        public Object getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in the view tag, so findViewById runs once per
            // row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.time_picker_item_layout, null);

                holder.tv = (TextView) convertView.findViewById(R.id.tv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(mContents.get(position));

            return convertView;
        }

        /**
         * item 记录
         */
        public class ViewHolder {
            TextView tv;
        }
    }

    public class MyClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.canceled();
                    }
                    break;
                case R.id.confirm_btn:
                    // Builds text like "2024-3-5 09:30" from the labels. When parsing,
                    // SimpleDateFormat ignores the letter count of MM and dd, so unpadded month
                    // and day values are accepted.
                    String currentDateTime = mYearTv.getText().toString() + "-"
                            + mMonthTv.getText().toString() + "-"
                            + mDayTv.getText().toString() + " "
                            + mHourTv.getText().toString() + ":"
                            + mMinTv.getText().toString();
                    // Stays 0 if parsing fails; the listener then receives 0 and mTimeQuantum.
                    long beginTime = 0;
                    try {
                        // Parsed in the device's default time zone, so the epoch value depends on
                        // that zone before the shift below.
                        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date date = s.parse(currentDateTime);
                        beginTime = date.getTime() + 28800000;// 加 8 小时
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Example: with the forty button checked, endTime is beginTime + 2400000,
                    // which is 40 minutes later.
                    long endTime = beginTime + mTimeQuantum;
                    if (mOnConfirmClickListener != null) {
                        // Both timestamps are passed as decimal strings of milliseconds.
                        mOnConfirmClickListener.confirmed(beginTime + "", endTime + "");
                    }
                    break;
            }
        }
    }

    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.date_lv:
                    // position indexes the three parallel lists filled by getDay(), so row 0 is
                    // the first listed day of the previous month.
                    mYearTv.setText(mYears.get(position));
                    mMonthTv.setText(mMonths.get(position));
                    mDayTv.setText(mDays.get(position));
                    break;
                case R.id.hour_lv:
                    // hours and min hold zero-padded text such as "07", which the HH:mm pattern on
                    // confirm parses.
                    mHourTv.setText(hours.get(position));
                    break;
                case R.id.min_lv:
                    mMinTv.setText(min.get(position));
                    break;
            }
        }
    }

    public class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Durations in milliseconds: 1800000 is 30 minutes, 2400000 is 40, 3000000 is 50 and
            // 3600000 is 60. Any other id leaves the previous value.
            switch (checkedId) {
                case R.id.thirty_rb:
                    mTimeQuantum = 1800000;
                    break;
                case R.id.forty_rb:
                    mTimeQuantum = 2400000;
                    break;
                case R.id.fifty_rb:
                    mTimeQuantum = 3000000;
                    break;
                case R.id.one_hour_rb:
                    mTimeQuantum = 3600000;
                    break;
            }
        }
    }


    /**
     * 获取今天是本月的第几天
     *
     * @return
     */

    public int getDayOfThisMonth() {
        // Uses a fresh calendar rather than mCalendar, so it reports the current day of the month
        // whatever getWeekDay() has set, for example 15 on the 15th.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int FirstDayOfWeek = calendar.get(Calendar.DATE);

        return FirstDayOfWeek;
    }

    /**
     * 根据日期来判断星期几
     *
     * @param t_date yyyy-MM-dd格式的日期
     */

    public String getWeekDay(String t_date) throws Exception {

        String weekDay = "";

        // Accepts unpadded input such as "2024-3-5", which is how getDay() builds its dates. An
        // unparseable date throws, and a successful parse moves the shared mCalendar to that date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        /*-----设置时间----*/
        mCalendar.setTime(format.parse(t_date));
        int dayForWeek = 0;//存放星期几（数字型）

        // 1为周日 2为周一 .... 7为周六
        if (mCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        }
        // dayForWeek runs from Monday as 1 to Sunday as 7; for example, Calendar's Wednesday value
        // 4 becomes 3. An unmatched value returns the empty string.
        switch (dayForWeek) {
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
            default:
                break;
        }
        return weekDay;
    }

    /*
    获取从上月今天到本月今天的日期列表
    * */
    public List<String> getDay() {
        // Row labels returned to the date list; the three fields below are rebuilt in step with
        // it.
        List<String> days = new ArrayList<>();
        mDays = new ArrayList<>();
        mMonths = new ArrayList<>();
        mYears = new ArrayList<>();
        // Read before any getWeekDay() call moves mCalendar.
        int year = mCalendar.get(Calendar.YEAR);
        int cur_month = mCalendar.get(Calendar.MONTH) + 1;
        int last_month = cur_month - 1;
        int last_year = year;
        // January wraps to December of the previous year; for example, in January 2024 the list
        // starts in December 2023.
        if (last_month == 0) {
            last_month = 12;
            last_year = year - 1;
        }
        // Today's day number is both where the previous-month run starts and where the
        // current-month run ends, so that number appears once in each month.
        int day = getDayOfThisMonth();
        int last_moth_day = 0;
        String weekDay = "";

        // Length of the previous month. February's leap test uses year, which equals last_year
        // whenever last_month is 2, because the year only wraps for December.
        switch (last_month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                last_moth_day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                last_moth_day = 30;
                break;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    last_moth_day = 29;
                } else {
                    last_moth_day = 28;
                }
                break;
        }

        // Example: on 15 March 2024 this loop adds 15 to 29 February (15 rows) and the next adds 1
        // to 15 March, 30 rows in all. If today's number exceeds the previous month's length, as
        // on 31 March, this loop adds nothing.
        for (int i = day; i <= last_moth_day; i++) {
            // The three parallel lists grow in step with days, so they share one index for the
            // click handler.
            mDays.add("" + i);
            mMonths.add("" + last_month);
            mYears.add("" + last_year);
            String date = last_year + "-" + last_month + "-" + i;
            try {
                // If parsing throws, weekDay keeps the value from the previous row.
                weekDay = getWeekDay(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Row text is the month, the day and the weekday label, separated by a tab.
            days.add(last_month + "月" + i + "日" + "\t" + "  星期" + weekDay);
        }
        for (int i = 1; i <= day; i++) {
            mDays.add("" + i);
            mMonths.add("" + cur_month);
            mYears.add("" + year);
            String date = year + "-" + cur_month + "-" + i;
            try {
                weekDay = getWeekDay(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            days.add(cur_month + "月" + i + "日" + "\t" + "  星期" + weekDay);
        }

        return days;
    }

    //    获取Hour列表
    public List<String> getHour() {
        List<String> hours = new ArrayList<>();

        // Pads single digits so every entry has two characters, giving 00 through 23.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }

        }
        return hours;
    }

    //    获取min列表
    public List<String> getMin() {
        List<String> min = new ArrayList<>();

        // Same padding as getHour(), giving 60 entries from 00 through 59.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                min.add("0" + i);
            } else {
                min.add("" + i);
            }

        }
        return min;
    }


}
