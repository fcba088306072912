/*
 * Shows one weekly summary record: onCreate reads a week summary code from the launching intent,
 * binds the views, and posts the code with the current user code to a server endpoint. The JSON
 * reply is parsed into a WeekBillBean3 kept in a field, and a message with what = 1 is sent to the
 * handler. The handler fills the term, class and teacher labels, drops unwanted day-based items
 * and installs TestMulAdapter. The adapter shows the text items first and the day-based items
 * after them in one ListView, with a different row layout for each group.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WeekBillBean3;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeekColBillActivity2 extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_plan_base_back;
    private TextView tv_plan_base_time;
    private TextView tv_plan_base_class;
    private ListView ListView_plan_base_content;
    private TextView teacherperson;
    private ProgressBar progressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title;
    private String weekSumCode;

    /**
     * Built with no Looper, so messages are handled on the thread that constructs the activity.
     * Message 1 is the only case handled, and it reads weekBillBean3, so it must be sent only
     * after that field is assigned.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_plan_base_time.setText(weekBillBean3.getTermName());
                    tv_plan_base_class.setText(weekBillBean3.getClassName());
                    teacherperson.setText("教师:" + weekBillBean3.getUserName());
                    List<WeekBillBean3.WeekSumTextLBean> weekSumTextL = weekBillBean3.getWeekSumTextL();
                    List<WeekBillBean3.WeekSumArrLBean> weekSumArrL = weekBillBean3.getWeekSumArrL();
                    // Items with a "##" day entry are left out of the list
                    List<Integer> list = new ArrayList<>();
                    // The inner loop stops at the first "##" match, so each outer index is
                    // recorded at most once and the index list stays in ascending order.
                    for (int i = 0; i < weekSumArrL.size(); i++) {
                        List<WeekBillBean3.WeekSumArrLBean.WeekSumArrSubLBean> weekSumArrSubL = weekSumArrL.get(i).getWeekSumArrSubL();
                        for (int j = 0; j <weekSumArrSubL.size();j++){
                            if ("##".equalsIgnoreCase(weekSumArrSubL.get(j).getDayContent())) {
                                list.add(i);
                                break;
                            }
                        }
                    }
                    // Removal runs from the last index back so earlier indices stay valid. For
                    // example, with indices [1, 3], item 3 goes first and then item 1. Unboxing
                    // into an int makes this remove(int) by position, not remove(Object).
                    for (int i = list.size() - 1; i >= 0; i--){
                        int position = list.get(i);
                        weekSumArrL.remove(position);
                    }

                    // The adapter holds the very lists returned by the bean, so the filtering
                    // above is what the rows show.
                    testMulAdapter = new TestMulAdapter(WeekColBillActivity2.this, weekSumTextL, weekSumArrL);
                    ListView_plan_base_content.setAdapter(testMulAdapter);
                    progressbar_plan_base_load.setVisibility(View.GONE);
                    // Resets the custom scroll view to the top once content is set, which also
                    // brings the title back to its blank range in the scroll listener.
                    mScroll_plan_base.scrollTo(0, 0);
                    break;
                default:
                    break;

            }
            return false;
        }
    });
    private WeekBillBean3 weekBillBean3;
    private TestMulAdapter testMulAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_col_bill2);
        // May be null if the launching intent lacks the extra; it is sent as is in the request.
        weekSumCode = getIntent().getStringExtra("WeekSumCode");

        initView();
        initData();
    }

    private void initData() {
        // Sent as a JSON body with a 9000 ms connect timeout; the response is handled only through
        // the callbacks below.
        RequestParams params = new RequestParams("http://www.school.example/WeekSum/WeekSumItem");
        params.setConnectTimeout(9000);
        params.setAsJsonContent(true);
        params.addParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addParameter("WeekSumCode", weekSumCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.print(result);
                // For an empty body Gson returns null, no message is sent, and the progress bar
                // stays visible because only the handler or onError hides it.
                weekBillBean3 = new Gson().fromJson(result, WeekBillBean3.class);
                if (weekBillBean3 != null) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request prints the message, hides the progress bar and tells the user.
                System.out.print(ex.getMessage());
                progressbar_plan_base_load.setVisibility(View.GONE);
                Toast.makeText(WeekColBillActivity2.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Must run before initData, since the callbacks and handler use these view fields.
     */
    private void initView() {
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        ListView_plan_base_content = (ListView) findViewById(R.id.ListView_plan_base_content);
        teacherperson = (TextView) findViewById(R.id.teacherperson);
        progressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
        mTv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Above 50 the title shows the summary label; from just over -50 up to 50 it is
                // cleared. Values of -50 or below leave the title as it was.
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("周汇总");
                } else if (scrollY > -50) {
                    mTv_plan_base_title.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Merges two lists into one list of rows. Positions 0 to 6 read from the text list, and
     * position p from 7 on reads index p - 7 of the day-based list. For example, position 9 maps
     * to weekSumArrL.get(2).
     */
    public class TestMulAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater inflater;
        List<WeekBillBean3.WeekSumTextLBean> weekSumTextL;
        List<WeekBillBean3.WeekSumArrLBean> weekSumArrL;

        public TestMulAdapter(Context context, List<WeekBillBean3.WeekSumTextLBean> weekSumTextL, List<WeekBillBean3.WeekSumArrLBean> weekSumArrL) {
            this.weekSumTextL = weekSumTextL;
            this.weekSumArrL = weekSumArrL;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Sums both list sizes. The row mapping still splits at 7, whatever size the text list
            // has.
            return weekSumTextL.size() + weekSumArrL.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < 7) {
                return weekSumTextL.get(position);
            } else {
                return weekSumArrL.get(position - 7);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        final int TYPE_1 = 0, TYPE_2 = 1;

        @Override
        public int getItemViewType(int position) {
            // Uses the same split at 7 as getItem, so a row's type always matches the list it
            // reads from.
            if (position < 7) {
                return TYPE_1;
            } else {
                return TYPE_2;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Declaring two types lets ListView recycle a row only into a slot of the same type,
            // which keeps the holder casts below valid.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            int type = getItemViewType(position);
            // A fresh row is inflated from item1 or item2 by type, and its holder is stored as the
            // tag for later reuse.
            if (convertView == null) {
                inflater = LayoutInflater.from(mContext);
                switch (type) {
                    case TYPE_1:
                        convertView = inflater.inflate(R.layout.item1, parent, false);
                        holder1 = new ViewHolder1();
                        holder1.rank1 = (TextView) convertView.findViewById(R.id.tv_content);
                        holder1.tv_week_plan_name = (TextView) convertView.findViewById(R.id.tv_week_plan_name);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        convertView = inflater.inflate(R.layout.item2, parent, false);
                        holder2 = new ViewHolder2();
                        holder2.tv_week_plan_name = (TextView) convertView.findViewById(R.id.tv_week_plan_name);
                        holder2.et_week_plan_content = (TextView) convertView.findViewById(R.id.et_week_plan_content);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case TYPE_1:
                    holder1.rank1.setText(weekSumTextL.get(position).getTextContent());
                    holder1.tv_week_plan_name.setText(weekSumTextL.get(position).getItemName());
                    break;
                case TYPE_2:
                    // Joins every day entry as the "周" prefix, the day code, a colon, the content
                    // and a newline. For example, day code 1 with content "read" gives
                    // "周1:read\n". An empty sub-list leaves the text blank.
                    String content = "";
                    WeekBillBean3.WeekSumArrLBean weekSumArrLBean = weekSumArrL.get(position - 7);
                    holder2.tv_week_plan_name.setText(weekSumArrLBean.getItemName());
                    List<WeekBillBean3.WeekSumArrLBean.WeekSumArrSubLBean> weekSumArrSubL = weekSumArrLBean.getWeekSumArrSubL();
                    for (int i = 0; i < weekSumArrSubL.size(); i++) {
                        WeekBillBean3.WeekSumArrLBean.WeekSumArrSubLBean weekSumArrSubLBean = weekSumArrSubL.get(i);
                        content += "周" + weekSumArrSubLBean.getDayCode() + ":" + weekSumArrSubLBean.getDayContent() + "\n";
                    }
                    holder2.et_week_plan_content.setText(content);
                    break;
            }
            return convertView;
        }

        /**
         * Caches the two text views of an item1 row so recycled rows skip findViewById.
         */
        public class ViewHolder1 {
            TextView rank1;
            TextView tv_week_plan_name;
        }

        /**
         * Caches the name and content views of an item2 row. The content view is declared as
         * TextView and is only ever given text.
         */
        public class ViewHolder2 {
            TextView tv_week_plan_name;
            TextView et_week_plan_content;
        }
    }
}
