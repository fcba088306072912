package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.RoomEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 课堂视频：列出教室（video/RoomList），点击一个教室打开它的摄像头列表（TeachingVideoListActivity，传 roomId）。
 */
public class TeachingVideoActivity extends Activity {
    private ListView listView;
    private List<RoomEntity.DataBean> rooms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_video);
        ((TextView) findViewById(R.id.teaching_video_title)).setText(getTitleText());
        findViewById(R.id.teaching_video_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.teaching_video_listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeachingVideoActivity.this, getRoomActivity());
                intent.putExtra("roomId", rooms.get(position).getRoomID());
                startActivity(intent);
            }
        });
        getRoomList();
    }

    protected String getTitleText() {
        return "课堂视频";
    }

    /**
     * 点击教室后打开的页面。
     */
    protected Class<?> getRoomActivity() {
        return TeachingVideoListActivity.class;
    }

    private void getRoomList() {
        RequestParams params = new RequestParams("http://www.video-teach.example/video/RoomList");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RoomEntity roomEntity = new Gson().fromJson(result, RoomEntity.class);
                rooms = roomEntity != null ? roomEntity.getData() : null;
                listView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return rooms != null ? rooms.size() : 0;
                    }

                    @Override
                    public Object getItem(int position) {
                        return rooms.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        if (convertView == null) {
                            convertView = View.inflate(TeachingVideoActivity.this, R.layout.teaching_video_room_item, null);
                        }
                        ((TextView) convertView.findViewById(R.id.tv_room_name)).setText(rooms.get(position).getRoomName());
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
