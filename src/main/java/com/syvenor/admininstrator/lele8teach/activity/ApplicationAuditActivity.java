package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.BuyReportPostQueryBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 任务单：本园的申请列表（BuyReport/PostQuery），点击一条打开 ApplicationAuditContentActivity 审核（extra "data" 为该条的 JSON）。
 */
public class ApplicationAuditActivity extends BaseActivity {
    private ListView listView;
    private List<BuyReportPostQueryBean> list;

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_application_audit;
    }

    @Override
    public String setActivityTitle() {
        return "任务单";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_application_audit);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ApplicationAuditActivity.this, ApplicationAuditContentActivity.class);
                intent.putExtra("data", new Gson().toJson(list.get(position)));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams("http://www.teach-platform.example/BuyReport/PostQuery");
        RoleJudgeTools.setUserCodePassWordAndKindCode(params);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                list = new Gson().fromJson(result, new TypeToken<List<BuyReportPostQueryBean>>() {
                }.getType());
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
                            convertView = View.inflate(ApplicationAuditActivity.this, R.layout.application_audit_item, null);
                        }
                        BuyReportPostQueryBean item = list.get(position);
                        ((TextView) convertView.findViewById(R.id.tv_audit_item_people)).setText("申请人:" + item.getUserParentsCode());
                        ((TextView) convertView.findViewById(R.id.tv_audit_item_time)).setText("申请日期:" + item.getCreateTime());
                        ((TextView) convertView.findViewById(R.id.tv_audit_item_state)).setText(item.getState());
                        return convertView;
                    }
                });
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
