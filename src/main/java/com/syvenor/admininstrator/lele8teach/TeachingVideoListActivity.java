/*
 * Lists the cameras of the classroom whose id arrives in the "roomId" extra, and opens a live
 * player for the camera that is tapped. onCreate calls getLookCamera, which POSTs the room id and
 * user credentials. On success it parses the reply into roomCameraEntity and signals the handler.
 * The handler finds the entry for this room, fills deviceID in camera order and sets the list
 * adapter. A tap on a row sends the device id at the same position, plus TokenUtils.token, to
 * MyLivePlayerActivity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.TeachingVideoAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.RoomCameraEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeachingVideoListActivity extends AppCompatActivity {


    private ImageView backImg;
    private TextView  checkTv;
    private ListView listView;
    private RoomCameraEntity roomCameraEntity;
    /**
     * Camera rows of the matched room. The adapter is built from this list, so row positions
     * follow its order.
     */
    private List<RoomCameraEntity.Data.CameraList> list;
    /**
     * Device ids appended in the same order as list, so a row's position indexes its id. It must
     * exist before the request's reply reaches the handler.
     */
    private List<String>deviceID;
    private String roomId;

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper,
     * where the list view can be updated.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if(roomCameraEntity != null && roomCameraEntity.getData() != null){
                        for(int i=0;i<roomCameraEntity.getData().size();i++){
                            String roomIdValue = roomCameraEntity.getData().get(i).getRoomID();
                            // Keeps only an entry whose room id is present, non-empty and equal to
                            // the requested roomId; entries for other rooms are skipped.
                            if(roomIdValue!=null&&!"".equals(roomIdValue)&&roomIdValue.equals(roomId)){
                                list = roomCameraEntity.getData().get(i).getCameraList();
                                if (list!=null){
                                    List<String>cameraName=new ArrayList<String>();
                                    for (int j=0;j<list.size();j++){
                                        cameraName.add(list.get(j).getCameraName());
                                        deviceID.add(list.get(j).getDeviceID());
                                    }
                                    TeachingVideoAdapter adapter=new TeachingVideoAdapter(TeachingVideoListActivity.this,list);
                                    listView.setAdapter(adapter);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_video_list);
        new TokenUtils(TeachingVideoListActivity.this);
        initView();
        // Created before getLookCamera below sends the request, whose result handling appends to
        // this list.
        deviceID=new ArrayList<String>();

        new TokenUtils(TeachingVideoListActivity.this);
        roomId = getIntent().getStringExtra("roomId");
        getLookCamera(roomId);
    }

    private void initView() {
        backImg = (ImageView)findViewById(R.id.teaching_video_list_back_img);//返回
        checkTv = (TextView)findViewById(R.id.teaching_video_list_check);//查看
        listView = (ListView)findViewById(R.id.teaching_video_list_listView);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeachingVideoListActivity.this,CheckRecordActivity.class);//查看记录页面
                intent.putExtra("roomId",roomId);
                startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TeachingVideoListActivity.this,MyLivePlayerActivity.class);
                // The position maps straight into deviceID because the adapter and deviceID were
                // both filled from the same camera list in the same order.
                intent.putExtra("deviceId",deviceID.get(position));
                intent.putExtra("access_token", TokenUtils.token);
                startActivity(intent);
            }
        });
    }
    //获取摄像头
    public void getLookCamera(String roomId){
        // JSON POST with a 5000 ms connect timeout. RoleJudgeTools.setUserCodeAndKindCode adds its
        // own fields, then the user's password and the room id are added. This requires
        // Instance.getUser() to be non-null.
        RequestParams params = new RequestParams("https://www.kindergarten-app.example/video/RoomKindList");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());//密码
        params.addBodyParameter("RoomID",roomId);//教室ID
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 摄像头结果="+result);
                // The parsed result is stored in a field and only a bare message 0 is sent. The
                // handler reads roomCameraEntity itself rather than receiving it in the message.
                roomCameraEntity = new Gson().fromJson(result,RoomCameraEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is logged and a toast asks the user to check the network.
                // The list stays empty and no retry is made.
                Log.e("TAG", "onError: 摄像头请求失败", ex);
                Toast.makeText(TeachingVideoListActivity.this, "获取摄像头列表失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
