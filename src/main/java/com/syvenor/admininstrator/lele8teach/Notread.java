package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Notread_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能/intent需传递参数信息：未读人员列表，需传递InfoID
 */
public class Notread extends Activity {
    private ListView listView;
    private ArrayList<Notread_entity.Listre> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notread);
        listView = (ListView) findViewById(R.id.notread_listview);
        findViewById(R.id.bu_ima_diligent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getDataFromServer(getIntent().getStringExtra("InfoID"));
    }

    private void getDataFromServer(String InfoID) {
        RequestParams params = new RequestParams("http://api.school-notice.example/Info/NoBrowse");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserType", "1");
        params.addBodyParameter("InfoID", InfoID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Notread_entity entity = new Gson().fromJson(result, Notread_entity.class);
                list = entity != null ? entity.List : null;
                listView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return list != null ? list.size() : 0;
                    }

                    @Override
                    public Object getItem(int position) {
                        return list.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        if (convertView == null) {
                            convertView = View.inflate(Notread.this, R.layout.notread_item, null);
                        }
                        ((TextView) convertView.findViewById(R.id.tv_notread_name)).setText(list.get(position).Name);
                        ((TextView) convertView.findViewById(R.id.tv_notread_remark)).setText(list.get(position).Remark);
                        return convertView;
                    }
                });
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
}
