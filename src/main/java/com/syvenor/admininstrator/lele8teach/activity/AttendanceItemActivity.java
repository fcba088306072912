/*
 * Shows one class's attendance statistics per child for a chosen month, and lets the user switch
 * months or open a single child's calendar. onCreate reads the starting bean, term, month, month
 * code and class code from the Intent, builds the term and month menu lists, then calls getData,
 * which posts UserCode, MonthCode and ClassCode to the server. A response with status "ok" is
 * stored in attendanceBean3 and signalled to the Handler as message 0, which puts an
 * AttendanceItemAdapter on the ListView. Picking a month stores its code in monCode and fetches
 * again; tapping a row opens AttendanceCalendarActivity for that child in the current month.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AttendanceBean;
import com.syvenor.admininstrator.lele8teach.bean.AttendanceBean3;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AttendanceItemActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressBar progressbar_plan_base_load;
    private ListView myListView;
    private TextView base_month;
    private TextView base_term;
    /**
     * termContents ends up with at most one entry, the first default term, while monthContents
     * gets every month name in getMonthL order, so a month menu position is also an index into
     * getMonthL.
     */
    private List<String> termContents = new ArrayList<>();
    private List<String> monthContents = new ArrayList<>();
    private PopMenu statePopMenu;
    private PopupWindowAdapter stateAdapter;
    private AttendanceItemAdapter attendanceItemAdapter;
    /**
     * Month code of the rows on screen; the month menu replaces it and row taps forward it to the
     * calendar screen.
     */
    private String monCode;
    /**
     * Replaced by each successful parse, so the Handler always renders the latest response.
     */
    private AttendanceBean3 attendanceBean3;
    private AttendanceBean attendanceBean;
    private String classcode;

    /**
     * Built while the activity is constructed, so it is tied to that thread's Looper; only message
     * 0 is handled, and it reads attendanceBean3 as just set by getData's success callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressbar_plan_base_load.setVisibility(View.GONE);
                    List<AttendanceBean3.ChildAttenLBean> attenClassLBeen = attendanceBean3.getChildAttenL();
                    // On a null or empty list only a "no data" toast appears; the ListView keeps
                    // its previous adapter, so the earlier month's rows stay visible.
                    if (attenClassLBeen != null && attenClassLBeen.size() > 0) {
                        attendanceItemAdapter = new AttendanceItemAdapter(AttendanceItemActivity.this, attenClassLBeen);
                        myListView.setAdapter(attendanceItemAdapter);
                    } else {
                        ToastUtils.showToast(AttendanceItemActivity.this, "没有数据");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_item);

        initView();

        // attendanceBean is dereferenced just below, so the "bean" extra must be present;
        // monthcode and classcode are sent with every request.
        attendanceBean = (AttendanceBean) getIntent().getSerializableExtra("bean");
        base_term.setText(getIntent().getStringExtra("term"));
        base_month.setText(getIntent().getStringExtra("month"));
        monCode = getIntent().getStringExtra("monthcode");
        classcode = getIntent().getStringExtra("classcode");

        List<AttendanceBean.TermLBean> termL = attendanceBean.getTermL();
        termContents.clear();
        for (int i = 0; i < termL.size(); i++) {
            AttendanceBean.TermLBean termLBean = termL.get(i);
            // Matches "True" in any case, such as "true"; the loop stops at the first default
            // term, and if none match the term menu opens empty.
            if ("True".equalsIgnoreCase(termLBean.getIsDefault())) {
                termContents.add(termLBean.getTermName());
                break;
            }
        }

        List<AttendanceBean.MonthLBean> monthL = attendanceBean.getMonthL();
        monthContents.clear();
        for (int i = 0; i < monthL.size(); i++) {
            AttendanceBean.MonthLBean monthLBean = monthL.get(i);
            monthContents.add(monthLBean.getMonthName());
        }

        // First load uses the month code the caller passed in.
        getData(monCode);
    }

    /**
     * 根据月份获取数据
     *
     * @param monCode 月份编码
     */
    private void getData(String monCode) {
        // Shown for every request and hidden again either by the Handler's message 0 or by
        // onError.
        progressbar_plan_base_load.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams("http://www.app-server.example/AttenStatistics/AttenStatisticsDetail");
        params.setConnectTimeout(5000);
        // Body parameters are sent as a JSON body rather than as form fields.
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("MonthCode", monCode);
        params.addBodyParameter("ClassCode", classcode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                Gson g = new Gson();
                attendanceBean3 = g.fromJson(result, AttendanceBean3.class);
                if (attendanceBean3 != null) {
                    // Only an "ok" status, in any case, leads to display.
                    if ("ok".equalsIgnoreCase(attendanceBean3.getStatus())) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
                progressbar_plan_base_load.setVisibility(View.GONE);
                ToastUtils.showToast(AttendanceItemActivity.this, "加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        progressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        myListView = (ListView) findViewById(R.id.attend_listview);
        base_term = (TextView) this.findViewById(R.id.tv_plan_base_time);
        base_month = (TextView) this.findViewById(R.id.tv_plan_base_class);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to 40
        // by 40 pixels; the one instance is shared by both labels.
        Drawable drawable = getResources().getDrawable(R.drawable.sanjiao);
        drawable.setBounds(0, 0, 40, 40);
        base_term.setCompoundDrawables(null, null, drawable, null);
        base_month.setCompoundDrawables(null, null, drawable, null);
        base_term.setOnClickListener(this);
        base_month.setOnClickListener(this);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AttendanceItemActivity.this, AttendanceCalendarActivity.class);
                // getItemAtPosition returns the adapter's getItem value, the child bean itself,
                // which makes this cast valid.
                AttendanceBean3.ChildAttenLBean child = (AttendanceBean3.ChildAttenLBean) adapterView.getItemAtPosition(i);
                String cname = child.getChildName();
                String ccode = child.getChildCode();
                intent.putExtra("name", cname);
                intent.putExtra("childCode", ccode);
                // Passes the month currently shown, so the calendar opens on the same month as
                // this list.
                intent.putExtra("monthcode", monCode);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_plan_base_class:
                // Each tap builds a fresh adapter and PopMenu and overwrites statePopMenu; the
                // item listener dismisses whatever menu the field holds at tap time.
                stateAdapter = new PopupWindowAdapter(AttendanceItemActivity.this, monthContents);
                statePopMenu = new PopMenu(AttendanceItemActivity.this, monthContents, stateAdapter);
                if (statePopMenu != null)
                    statePopMenu.showAsDropDown(v);
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        base_month.setText(monthContents.get(position));
                        // Works because both lists share an order: picking the third name,
                        // position 2, takes getMonthL().get(2)'s code.
                        monCode = attendanceBean.getMonthL().get(position).getMonthCode();
                        getData(monCode);
                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.tv_plan_base_time:
                stateAdapter = new PopupWindowAdapter(AttendanceItemActivity.this, termContents);
                statePopMenu = new PopMenu(AttendanceItemActivity.this, termContents, stateAdapter);
                if (statePopMenu != null)
                    statePopMenu.showAsDropDown(v);
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Choosing a term only changes the label; unlike a month choice it sends
                        // no request.
                        base_term.setText(termContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Binds the child list to rows; getItemId is the position, and getItem returns the bean used
     * by the row click.
     */
    public class AttendanceItemAdapter extends BaseAdapter {
        private Context mContext;
        private List<AttendanceBean3.ChildAttenLBean> attenClassLBeen;
        private LayoutInflater mInflater;

        public AttendanceItemAdapter(Context context, List<AttendanceBean3.ChildAttenLBean> attenClassLBeen) {
            this.mContext = context;
            this.attenClassLBeen = attenClassLBeen;
            this.mInflater = LayoutInflater.from(mContext);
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the four text views only for a new row; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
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
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AttendanceBean3.ChildAttenLBean childAttenLBean = attenClassLBeen.get(position);
            // Columns map to child name, duty rate, duty count and off count, in that order.
            holder.className.setText(childAttenLBean.getChildName());
            holder.attenRate.setText(childAttenLBean.getDutyRate());
            holder.fullDutyNumber.setText(childAttenLBean.getDutyNumber());
            holder.recordNumber.setText(childAttenLBean.getOffNumber());
            return convertView;
        }

        public class ViewHolder {
            TextView className;
            TextView attenRate;
            TextView fullDutyNumber;
            TextView recordNumber;
        }
    }
}
