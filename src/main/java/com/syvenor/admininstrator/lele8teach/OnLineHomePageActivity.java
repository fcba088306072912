package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.OnlineHomePageAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.OnLineHomePageEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 在线学习首页：列出在线学习（StudyOL/GetHPage），点击打开 OnLineStudyActivity；“新建”打开 OnLineSetVideoActivity。
 */
public class OnLineHomePageActivity extends Activity {
    private ListView listView;
    private List<OnLineHomePageEntity.HPageList> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_home_page);
        findViewById(R.id.online_home_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.online_home_new_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OnLineHomePageActivity.this, OnLineSetVideoActivity.class));
            }
        });
        listView = (ListView) findViewById(R.id.online_home_listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OnLineHomePageActivity.this, OnLineStudyActivity.class);
                intent.putExtra("StudyMainID", list.get(position).getStudyMainID());
                intent.putExtra("CreaterName", list.get(position).getCreaterName());
                startActivity(intent);
            }
        });
    }

    /**
     * 每次回到首页都重新加载，新建的在线学习随即出现。
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStudyData();
    }

    private void getStudyData() {
        RequestParams param = new RequestParams("http://api.school-portal.example/StudyOL/GetHPage");
        param.setConnectTimeout(5000);
        param.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(param);
        param.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OnLineHomePageEntity entity = new Gson().fromJson(result, OnLineHomePageEntity.class);
                if (entity != null && entity.getHPageList() != null) {
                    list = entity.getHPageList();
                    // 适配器把列表倒序，点击时按同一个列表取项
                    listView.setAdapter(new OnlineHomePageAdapter(OnLineHomePageActivity.this, list));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
