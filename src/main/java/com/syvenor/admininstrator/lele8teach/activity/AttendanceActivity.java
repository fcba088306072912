/*
 * Shows a month's attendance summary for classes. On creation it binds the views, then posts the
 * user code to the statistics index endpoint; that response fills the term, month and post
 * dropdowns and, on success, starts a second request for the current month. The second request
 * returns totals and per-class rows, and its success goes through the handler, which fills the two
 * total labels and puts the rows into the inner list adapter. Picking a month reloads the rows for
 * that month. Tapping a row opens the detail screen with the index bean, the selected labels, the
 * month code and the row's class code.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AttendanceBean;
import com.syvenor.admininstrator.lele8teach.bean.AttendanceBean2;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AttendanceActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressBar progressbar_plan_base_load;
    private TextView allFullDutyDays;
    private TextView allOffDays;

    private TextView base_term;
    private TextView base_month;
    private TextView base_teac;
    private PopupWindowAdapter stateAdapter;
    private ImageView iv_plan_base_back;
    private PopMenu statePopMenu;
    /**
     * Dropdown entries for the three selector labels. They are rebuilt from the index response and
     * read by position in onClick.
     */
    private List<String> termContents = new ArrayList<>();
    private List<String> monthContents = new ArrayList<>();
    private List<String> teacContents = new ArrayList<>();
    /**
     * Index response kept after getLayoutData succeeds. The month dropdown reads month codes from
     * it, and a row tap forwards it whole.
     */
    private AttendanceBean attendanceBean;
    /**
     * Month statistics from the last successful getData. The network callback writes it and the
     * handler reads it.
     */
    private AttendanceBean2 attendanceBean2;
    /**
     * Month code sent with the statistics request and passed on to the detail screen. It is set
     * first from the device calendar, then from a month choice.
     */
    private String monCode;
    private ListView myListView;
    private AttendanceAdapter attendanceAdapter;



    /**
     * Message 0 is sent only after attendanceBean2 has parsed with status ok, so the handler reads
     * it without a null check. Each load builds a new adapter rather than updating the old one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressbar_plan_base_load.setVisibility(View.GONE);
                    allFullDutyDays.setText(attendanceBean2.getAllFullDutyDays());
                    allOffDays.setText(attendanceBean2.getAllOffDays());
                    List<AttendanceBean2.AttenClassLBean> attenClassL = attendanceBean2.getAttenClassL();
                    attendanceAdapter = new AttendanceAdapter(AttendanceActivity.this, attenClassL);
                    myListView.setAdapter(attendanceAdapter);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        // initView must run before the request, because the request callback writes into the views
        // that initView looks up.
        initView();
        getLayoutData();

    }

    /**
     * Posts the user code and the given month code as JSON to the statistics list endpoint,
     * showing the progress bar meanwhile. Only a parsed response whose status equals ok, ignoring
     * case, reaches the handler. On an error the failure is logged and the screen keeps its
     * previous rows. onFinished hides the bar after success, error or cancel.
     */
    private void getData(String monthcode) {
        progressbar_plan_base_load.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams("http://www.attendance-portal.example/AttenStatistics/AttenStatisticsList");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // This reads the field RoleJudgeTools.mUserCode, while getLayoutData sends
        // getUserCodeByRole().
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("MonthCode", monthcode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("成功", s);
                Gson g = new Gson();
                attendanceBean2 = g.fromJson(s, AttendanceBean2.class);
                if (attendanceBean2 != null && "ok".equalsIgnoreCase(attendanceBean2.getStatus())) {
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
                progressbar_plan_base_load.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Feeds one statistics row per class to the list, showing the class name, attendance rate,
     * full-duty count, record count and off days. The list it wraps is held by reference, so
     * getCount follows that list's current size.
     */
    public class AttendanceAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<AttendanceBean2.AttenClassLBean> attenClassLBeen;

        public AttendanceAdapter(Context context, List<AttendanceBean2.AttenClassLBean> attenClassLBeen) {
            this.mContext = context;
            this.attenClassLBeen = attenClassLBeen;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return attenClassLBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return attenClassLBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the row tap reads the class code from the item instead of
            // using this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles row views. A new row is inflated, its five text views are looked up once
            // and stored as the view's tag, and a reused row gets that holder back from the tag.
            // Only the setText calls run on every bind.
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.attendance_item, null);
                holder.className = (TextView) convertView
                        .findViewById(R.id.className);
                holder.attenRate = (TextView) convertView
                        .findViewById(R.id.attenRate);
                holder.fullDutyNumber = (TextView) convertView
                        .findViewById(R.id.fullDutyNumber);
                holder.recordNumber = (TextView) convertView
                        .findViewById(R.id.recordNumber);
                holder.offDays = (TextView) convertView
                        .findViewById(R.id.offDays);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AttendanceBean2.AttenClassLBean attenClassLBean = attenClassLBeen.get(position);
            holder.className.setText(attenClassLBean.getClassName());
            holder.attenRate.setText(attenClassLBean.getAttenRate());
            holder.fullDutyNumber.setText(attenClassLBean.getFullDutyNumber());
            holder.recordNumber.setText(attenClassLBean.getRecordNumber());
            holder.offDays.setText(attenClassLBean.getOffDays());

            return convertView;
        }

        public class ViewHolder {
            TextView className;
            TextView attenRate;
            TextView fullDutyNumber;
            TextView recordNumber;
            TextView offDays;

        }
    }

    private void initView() {
        progressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        allFullDutyDays = (TextView) findViewById(R.id.allFullDutyDays);
        allOffDays = (TextView) findViewById(R.id.allOffDays);
        base_term = (TextView) findViewById(R.id.tv_plan_base_time);
        base_month = (TextView) findViewById(R.id.tv_plan_base_class);
        base_teac = (TextView) findViewById(R.id.tv_review);
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        // One drawable instance is shared by all three labels. setCompoundDrawables draws it with
        // the 40 by 40 pixel bounds set here rather than its intrinsic size.
        Drawable drawable = getResources().getDrawable(R.drawable.sanjiao);
        drawable.setBounds(0, 0, 40, 40);
        base_term.setCompoundDrawables(null, null, drawable, null);
        base_month.setCompoundDrawables(null, null, drawable, null);
        base_teac.setCompoundDrawables(null, null, drawable, null);
        base_term.setOnClickListener(this);
        base_month.setOnClickListener(this);
        base_teac.setOnClickListener(this);
        iv_plan_base_back.setOnClickListener(this);
        myListView = (ListView) findViewById(R.id.attend_listview);
        // A row tap forwards to AttendanceItemActivity the index bean, the current term and month
        // label texts, monCode, and the tapped row's class code. The item is cast to the row type
        // that AttendanceAdapter holds.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AttendanceActivity.this, AttendanceItemActivity.class);
                intent.putExtra("bean", attendanceBean);
                intent.putExtra("term", base_term.getText().toString());
                intent.putExtra("month", base_month.getText().toString());
                intent.putExtra("monthcode", monCode);
                String classCode = ((AttendanceBean2.AttenClassLBean) parent.getItemAtPosition(position)).getClassCode();
                intent.putExtra("classcode", classCode);
                startActivity(intent);
            }
        });

    }

    /**
     * Posts the role-based user code to the index endpoint. On a parsed ok response it rebuilds
     * the three dropdown lists, sets their labels and calls getData for the current calendar
     * month. Errors are only logged, so the screen then stays without totals or rows.
     */
    private void getLayoutData() {
        RequestParams params = new RequestParams("http://www.attendance-portal.example/AttenStatistics/AttenStatisticIndex");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("考勤布局用数据", s);
                Gson g = new Gson();
                attendanceBean = g.fromJson(s, AttendanceBean.class);
                if (attendanceBean != null && "ok".equalsIgnoreCase(attendanceBean.getStatus())) {
                    List<AttendanceBean.TermLBean> termL = attendanceBean.getTermL();
                    // Only the first term whose IsDefault is True, ignoring case, is added, so the
                    // term dropdown holds at most one entry. With no default term the list stays
                    // empty and the label keeps its layout text.
                    termContents.clear();
                    for (int i = 0; i < termL.size(); i++) {
                        AttendanceBean.TermLBean termLBean = termL.get(i);
                        if ("True".equalsIgnoreCase(termLBean.getIsDefault())) {
                            termContents.add(termLBean.getTermName());
                            base_term.setText(termLBean.getTermName());
                            break;
                        }
                    }

                    List<AttendanceBean.MonthLBean> monthL = attendanceBean.getMonthL();
                    monthContents.clear();
                    // Month names are added in the order of monthL, so a dropdown position also
                    // indexes monthL; the month choice in onClick relies on this to find the month
                    // code.
                    for (int i = 0; i < monthL.size(); i++) {
                        monthContents.add(monthL.get(i).getMonthName());
                    }
                    // The first month comes from the device calendar, not from the response.
                    // Calendar.MONTH counts from zero, hence the +1. For March 2024 the label
                    // shows 3 and monCode is "20243", with no zero padding.
                    Calendar c = Calendar.getInstance();
                    base_month.setText("" + (c.get(Calendar.MONTH) + 1));
                    monCode = "" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) + 1);
                    getData(monCode);

                    // Post names fill the third dropdown, and the first post is shown when any
                    // exist. As with the term, picking a post later only changes the label.
                    List<AttendanceBean.PostLBean> postL = attendanceBean.getPostL();
                    teacContents.clear();
                    for (int i = 0; i < postL.size(); i++) {
                        teacContents.add(postL.get(i).getPostName());
                    }
                    if (!postL.isEmpty()) {
                        base_teac.setText(postL.get(0).getPostName());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("", throwable.toString());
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
        // Each selector tap builds a new adapter and PopMenu over its list and shows it under the
        // tapped label. A choice replaces that label's text and dismisses the menu.
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_review:
                stateAdapter = new PopupWindowAdapter(this, teacContents);
                statePopMenu = new PopMenu(this, teacContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        base_teac.setText(teacContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
            // Only the month selector reloads data. It takes the month code at the chosen position
            // from the stored index bean and calls getData with it.
            case R.id.tv_plan_base_class:
                stateAdapter = new PopupWindowAdapter(this, monthContents);
                statePopMenu = new PopMenu(this, monthContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        base_month.setText(monthContents.get(position));
                        monCode = attendanceBean.getMonthL().get(position).getMonthCode();
                        getData(monCode);
                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.tv_plan_base_time:
                stateAdapter = new PopupWindowAdapter(this, termContents);
                statePopMenu = new PopMenu(this, termContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        base_term.setText(termContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }
}
