/*
 * Shows one daily work check handed over as a serializable extra: header text fields plus a list
 * of examined items, each with a name and a score. The edit button passes the same bean on to
 * CreateDaliyCheckActivity and closes this page. When the extra is missing, the fields keep their
 * layout text, no adapter is set and edit does nothing.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.DayCheckBean;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.List;

public class DaliyCheckItemActivity extends AppCompatActivity implements MyScrollView.OnScrollListener, View.OnClickListener {
    private TextView topTitleTv,
                    local_and_teacher_item_title_tv,
                    local_and_teacher_item_teacherName_tv,
                    local_and_teacher_item_schoolName_tv,
                    bm,
                    dx,
                    checkcontent,
                    findmethod,
                    close;
    private DayCheckBean.DailyCheckListBean dailyCheckListBean;
    private MyListView daycheck_mylistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daliy_check_item);
        initView();
        // initView has already run, so initData can fill the looked-up views; the bean is null
        // when the extra is absent.
        dailyCheckListBean = (DayCheckBean.DailyCheckListBean) getIntent().getSerializableExtra("dailyCheckListBean");
        initData();
    }

    private void initData() {
        // Without a bean the views keep their layout text and the list gets no adapter.
        if (dailyCheckListBean != null) {
            local_and_teacher_item_title_tv.setText(dailyCheckListBean.getTitle());
            local_and_teacher_item_teacherName_tv.setText("创建人: "+ dailyCheckListBean.getCreateName());
            local_and_teacher_item_schoolName_tv.setText("时间: "+ dailyCheckListBean.getCreateTime());
            bm.setText("部门: "+dailyCheckListBean.getDepart());
            dx.setText("对象: "+dailyCheckListBean.getCheckObject());
            checkcontent.setText(dailyCheckListBean.getCheckContent());
            findmethod.setText(dailyCheckListBean.getAnaMeasures());
            List<DayCheckBean.DailyCheckListBean.ExamProLBean> examProL = dailyCheckListBean.getExamProL();
            // The adapter keeps the bean's item list itself and reads it on every call.
            daycheck_mylistview.setAdapter( new DayCheckItemAdapter(this,examProL));
        }
    }

    private void initView() {
        MyScrollView myScrollView = (MyScrollView) findViewById(R.id.teaching_research_myScrollView);
        myScrollView.setOnScrollListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.editleft).setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
        local_and_teacher_item_title_tv = (TextView) findViewById(R.id.local_and_teacher_item_title_tv);
        local_and_teacher_item_teacherName_tv = (TextView) findViewById(R.id.local_and_teacher_item_teacherName_tv);
        local_and_teacher_item_schoolName_tv = (TextView) findViewById(R.id.local_and_teacher_item_schoolName_tv);
        bm = (TextView) findViewById(R.id.bm);
        dx = (TextView) findViewById(R.id.dx);
        checkcontent = (TextView) findViewById(R.id.checkcontent);
        findmethod = (TextView) findViewById(R.id.findmethod);
        daycheck_mylistview = (MyListView) findViewById(R.id.daycheck_mylistview);
    }


    @Override
    public void onScroll(int scrollY) {
        // Both branches set the same title, so any scrollY above -50 shows it; at -50 or below the
        // title is left as it was.
        if (scrollY > 50) {
            topTitleTv.setText("日常工作检查");
        } else if (scrollY > -50) {
            topTitleTv.setText("日常工作检查");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            // The editor opens only when a bean is present; otherwise the click leaves the page as
            // it is.
            case R.id.editleft:
                Intent intent = new Intent(this,CreateDaliyCheckActivity.class);
                if (dailyCheckListBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dailyCheckListBean",dailyCheckListBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This page closes after handing over, so it is not on the back stack above
                    // whatever opened it.
                    finish();
                }
                break;
        }
    }
    /**
     * Binds each examined item to one row with its name and score; getItemId returns the row
     * position as the id.
     */
    public class DayCheckItemAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<DayCheckBean.DailyCheckListBean.ExamProLBean> ExamProList;

        public DayCheckItemAdapter(Context context, List<DayCheckBean.DailyCheckListBean.ExamProLBean> ExamProL) {
            mContext = context;
            ExamProList = ExamProL;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return ExamProList.size();
        }

        @Override
        public Object getItem(int position) {
            return ExamProList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a fresh row is inflated and its two text views cached in a
            // ViewHolder tag only when convertView is null.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so layout params declared on the XML root are not
                // applied to the row.
                convertView = mInflater.inflate(R.layout.daycheck_item2, null);
                holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
                holder.item_score = (TextView) convertView.findViewById(R.id.item_score);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Runs for new and recycled rows alike, so a reused row always shows the current
            // item's text.
            DayCheckBean.DailyCheckListBean.ExamProLBean examProLBean = ExamProList.get(position);
            holder.item_title.setText(examProLBean.getExamProName());
            holder.item_score.setText(examProLBean.getExamProScore());

            return convertView;
        }
        /**
         * Caches the two text views of a row so findViewById runs once per inflated row.
         */
        public class ViewHolder {
            TextView item_title, item_score;
        }
    }
}
