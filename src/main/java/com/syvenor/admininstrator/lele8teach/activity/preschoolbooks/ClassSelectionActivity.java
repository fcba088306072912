/*
 * Shows the user's classes grouped by school year and opens ChooseChildActivity for the class that
 * is tapped. initData posts the user code to ChildDataGetClass. When the reply parses and its
 * Status is "1", message 0 flattens YearClassL into classList, with one header row per year
 * followed by that year's classes, and then refreshes MyAdapter. A tap on a class row walks back
 * up classList to that class's header. It passes on the class code, the header's year name and the
 * "NewClassCode" extra received at start, then closes this screen.
 */
package com.syvenor.admininstrator.lele8teach.activity.preschoolbooks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ClassSelectionActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView    listView_tow;
    private MyAdapter        myAdapter;
    private ImageView        bu_ima_student;
    /**
     * Target class code from the launching intent, forwarded unchanged as "newClassCode".
     */
    private String        newClassCode;
    private ChildDataGetClass childDataGetClass;
    /**
     * Flat list of rows, indexed by ListView position. Header rows are recognised by the class
     * code "学年" and carry the year name as their class name.
     */
    List<ChildDataGetClass.YearClassLBean.ClassLBean> classList;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 每个学年先插入一个标题行，再插入该学年的班级
                    classList = new ArrayList<ChildDataGetClass.YearClassLBean.ClassLBean>();
                    List<ChildDataGetClass.YearClassLBean> yearClassL = childDataGetClass.getYearClassL();
                    for (int i = 0; i < yearClassL.size(); i++) {
                        ChildDataGetClass.YearClassLBean yearClassLBean = yearClassL.get(i);
                        List<ChildDataGetClass.YearClassLBean.ClassLBean> classL = yearClassLBean.getClassL();
                        classList.add(new ChildDataGetClass.YearClassLBean.ClassLBean("学年",yearClassLBean.getYearName()));
                        for (int i1 = 0; i1 < classL.size(); i1++) {
                            classList.add(classL.get(i1));
                        }
                    }

                    // The adapter reads classList directly, so this refresh must follow the
                    // rebuild.
                    myAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_selection);
        newClassCode = getIntent().getStringExtra("NewClassCode");
        initView();
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams("http://www.api.example/Bas/ChildDataGetClass");//获取自己的班
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("点击导入按钮后出现的学年和班级", result);
                Gson g = new Gson();
                childDataGetClass = g.fromJson(result,ChildDataGetClass.class);
                // A null parse result leaves classList unset, and the adapter then shows zero
                // rows.
                if (childDataGetClass == null) {
                    return;
                }
                // Any status other than "1" leaves the list empty without telling the user.
                if ("1".equalsIgnoreCase(childDataGetClass.getStatus())) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("点击导入按钮后出现的学年和班级error", ex.toString());
                Toast.makeText(ClassSelectionActivity.this, "获取班级列表失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    private void initView() {
        listView_tow = (ListView) findViewById(R.id.listView_tow);
        myAdapter= new MyAdapter();
        listView_tow.setAdapter(myAdapter);

        bu_ima_student = (ImageView) findViewById(R.id.bu_ima_student);
        bu_ima_student.setOnClickListener(this);

        listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is ignored when the row's displayed text contains "学年", which is how
                // header rows are skipped.
                TextView oneitem_tew2 = (TextView) view.findViewById(R.id.oneitem_tv_name);
                String s = oneitem_tew2.getText().toString();
                if (s.contains("学年")) {
                    return;
                } else {
                    Intent intent = new Intent(ClassSelectionActivity.this, ChooseChildActivity.class);
                    // Positions map one to one onto classList, because the adapter adds no extra
                    // rows.
                    intent.putExtra("classCode", classList.get(position).getClassCode());
                    // 向上查找所属学年的标题行
                    for (int i = position; i >= 0; i--) {
                        if ("学年".equalsIgnoreCase(classList.get(i).getClassCode())) {
                            intent.putExtra("yearstring", classList.get(i).getClassName());
                            intent.putExtra("newClassCode",newClassCode);
                            startActivity(intent);
                            finish();
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bu_ima_student:
                finish();
                break;
        }
    }

    private class MyAdapter extends BaseAdapter {
        private int selectItem = -1;
        @Override
        public int getCount() {
            return classList != null ? classList.size() : 0;
        }
        @Override
        public Object getItem(int position) {
            return classList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so its colours and margins are set from scratch
            // each time.
            View view =  View.inflate(ClassSelectionActivity.this,R.layout.addchildren_lis_im,null);
            LinearLayout rbb3 = (LinearLayout)view.findViewById(R.id.ll_bg);
            TextView oneitem_tew2 = (TextView)view.findViewById(R.id.oneitem_tv_name);
            oneitem_tew2.setText(classList.get(position).getClassName());
            // Rows whose first four characters contain mYearCode get red text and a suffix. A name
            // shorter than four characters makes substring throw, which is caught, and the row
            // stays plain.
            try {
                if (classList.get(position).getClassName().substring(0, 4).contains(RoleJudgeTools.mYearCode)) {
                    oneitem_tew2.setTextColor(getResources().getColor(R.color.red));
                    oneitem_tew2.setText(classList.get(position).getClassName() + " (幼儿迁移使用)");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Header rows get their own margins so they stand apart from the class rows.
            if (classList.get(position).getClassName().contains("学年")) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(24,20,0,0);
                oneitem_tew2.setLayoutParams(layoutParams);
            }
            // selectItem starts at -1, so no row is grey until setSelectItem is called.
            if (position == selectItem) {
                rbb3.setBackgroundColor(getResources().getColor(R.color.gray));
            } else {
                rbb3.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }


        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

    }
}
