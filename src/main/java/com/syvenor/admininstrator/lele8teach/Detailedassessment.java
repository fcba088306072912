/*
 * Shows the child tags of one assessment within a course. initView binds the views and reads
 * AssName, CurriculumID and AssCode from the launching intent. getDataFromServer, called after it,
 * posts the two ids with the user's code and password. On success parseData turns the JSON into
 * detailedassess_entity, and its TagChildList becomes listttt. A new MyAdapter then shows each
 * child's ChildName and GRStandard. Scrolling past 50 puts "完结课程" into ss1.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Detailedassess_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Detailedassessment extends Activity implements MyScrollView.OnScrollListener {
    private MyScrollView myScrollView;
    private TextView ss1, ss2, name_texte;
    private ImageView bu_ima_diligent;
    private MyListView listview;
    /**
     * Backs MyAdapter; it stays null until a response is parsed, and getCount returns 0 then.
     */
    private ArrayList<Detailedassess_entity.TagChildListt> listttt;
    public String CurriculumID;//获取本项查看的具体课程id
    public String AssCode;
    /**
     * Filled by parseData on each successful response and read just afterwards in onSuccess.
     */
    Detailedassess_entity detailedassess_entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailedassessment);
        initView();
        getDataFromServer();
    }

    public void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        name_texte = (TextView) findViewById(R.id.name_texte);
        listview = (MyListView) findViewById(R.id.mylistview);

        ss1.setText("");
        // Starts 20 pixels down, inside the -50 to 50 band where onScroll keeps ss1 empty.
        myScrollView.smoothScrollTo(0, 20);
        myScrollView.setOnScrollListener(this);
        bu_ima_diligent.setOnClickListener(listener);
        name_texte.setText(getIntent().getStringExtra("AssName"));
        // Both ids must be read here before getDataFromServer runs, since the request sends them
        // as they are, null if the extra is missing.
        CurriculumID = getIntent().getStringExtra("CurriculumID");
        AssCode = getIntent().getStringExtra("AssCode");
    }

    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            ss1.setText("完结课程");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    //点击事件
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back image uses this listener; any other id falls through and does nothing.
            switch (v.getId()) {
                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };

    private void getDataFromServer() {
        RequestParams params = new RequestParams("http://www.school-app.example/EndC/GetTagChild");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", CurriculumID);
        params.addBodyParameter("AssCode", AssCode);
        // setAsJsonContent makes xUtils send the body parameters added above as one JSON object
        // instead of form fields.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "---------------课程规划");
                parseData(result);
                // parseData runs synchronously just before, so detailedassess_entity already holds
                // this response.
                listttt = detailedassess_entity.TagChildList;
                // A new adapter is set on every success, which makes the list redraw from the
                // current listttt.
                MyAdapter myAdapter = new MyAdapter();
                listview.setAdapter(myAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //自定义适配器
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listttt != null ? listttt.size() : 0;
        }

        public ArrayList<Detailedassess_entity.TagChildListt> getDatasFromAsapter() {
            // Returns the activity's list field itself, so changes through it show up in the
            // adapter.
            return listttt;
        }

        @Override
        public Object getItem(int position) {
            return listttt.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                view = View.inflate(Detailedassessment.this, R.layout.detai_liw_itmee, null);
                holder = new ViewHolder();
                holder.na_tex = (TextView) view.findViewById(R.id.na_tex);
                holder.na_tex1 = (TextView) view.findViewById(R.id.na_tex1);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.na_tex.setText(listttt.get(position).ChildName);
            holder.na_tex1.setText(listttt.get(position).GRStandard);
            return view;
        }

        public class ViewHolder {
            TextView na_tex;
            TextView na_tex1;
        }
    }

    protected void parseData(String result) {
        Gson gson = new Gson();
        // Gson maps JSON keys onto Detailedassess_entity fields by name, including the nested
        // TagChildList.
        detailedassess_entity = gson.fromJson(result, Detailedassess_entity.class);
    }
}
