/*
 * Shows one broadcast or recording that arrives as a Serializable bean: a back button, its title
 * and time, and a list with one row per camera id. Tapping a row starts MyLivePlayerActivity with
 * that camera's device id and the static TokenUtils.token.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.MyLivePlayerActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.WatchLiveListBean;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看直播：一场直播（或录播）的标题、时间和它的摄像头，点击摄像头打开 MyLivePlayerActivity 播放。
 */
public class NewLiveVideo extends AppCompatActivity {

    /**
     * Keeps the extra keys beside onCreate, which reads the bean back by the same key.
     */
    public static void start(Context context, WatchLiveListBean.RecordLBean bean, String liveOrVideo) {
        Intent intent = new Intent(context, NewLiveVideo.class);
        intent.putExtra("bean", bean);
        intent.putExtra("liveOrVideo", liveOrVideo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_live_video);
        // Constructed before any click can read TokenUtils.token below.
        new TokenUtils(this);
        WatchLiveListBean.RecordLBean bean = (WatchLiveListBean.RecordLBean) getIntent().getSerializableExtra("bean");
        findViewById(R.id.new_live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.new_live_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.new_live_time)).setText(bean.getRecordDate() + " " + bean.getStartTime() + "-" + bean.getEndTime());
        // CameraIDStr 是逗号分隔的摄像头设备号
        final List<String> deviceIds = new ArrayList<>();
        // names and deviceIds grow together, so the position of a tapped row indexes deviceIds
        // directly.
        List<String> names = new ArrayList<>();
        // A null CameraIDStr leaves both lists empty, so the list shows no rows.
        if (bean.getCameraIDStr() != null) {
            for (String id : bean.getCameraIDStr().split(",")) {
                // Blank pieces are skipped and labels use the list size after each add, so 'a,
                // b,,c' yields ids a, b and c, labelled camera 1 to 3.
                if (id.trim().length() > 0) {
                    deviceIds.add(id.trim());
                    names.add("摄像头" + deviceIds.size());
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.new_live_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewLiveVideo.this, MyLivePlayerActivity.class);
                intent.putExtra("deviceId", deviceIds.get(position));
                intent.putExtra("access_token", TokenUtils.token);
                startActivity(intent);
            }
        });
    }
}
