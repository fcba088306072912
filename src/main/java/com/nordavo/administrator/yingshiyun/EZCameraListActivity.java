/*
 * Lists the school's cameras and, on a tap, looks up the camera's binding before opening
 * Correspondence_Activity. onCreate binds a two-line SimpleAdapter to rows and starts a chain of
 * two posts: getToken fetches an access token, and its success calls getCameraList, which refills
 * rows and the parallel cameras list from the response. onItemClick reads the serial from cameras
 * at the tapped position, posts it to GetBill and passes "A界面" or "B界面" with the serial to the
 * next screen. Network failures only show a toast.
 */
package com.nordavo.administrator.yingshiyun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavo.administrator.yingshiyun.bean.DuiYingbean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.CameraList;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 萤石云摄像头列表：幼儿园的摄像头（名称、序列号、是否在线）。
 * 点击摄像头先查询它的绑定（Ys7/GetBill），再进入Correspondence_Activity命名并对应到班级；
 * 未绑定过的摄像头以"A界面"进入。
 */
public class EZCameraListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView back_img;
    private ListView camera_list;
    /**
     * cameras and rows are filled together in the same order, so one list position indexes both;
     * they must be cleared and appended in step.
     */
    private final List<CameraList.CameraListBean> cameras = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_camera_list);
        back_img = (ImageView) findViewById(R.id.back_img);
        camera_list = (ListView) findViewById(R.id.camera_list);
        // The empty view shows until the list arrives, and stays when the response has no cameras
        // or fails.
        camera_list.setEmptyView(findViewById(R.id.camera_empty));
        // Each row map supplies the "name" and "info" keys to the two text lines of the built-in
        // layout.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "info"}, new int[]{android.R.id.text1, android.R.id.text2});
        camera_list.setAdapter(adapter);
        camera_list.setOnItemClickListener(this);
        back_img.setOnClickListener(this);
        getToken();
    }

    /**
     * 公共的获取token，再取摄像头列表
     */
    private void getToken() {
        RequestParams params = new RequestParams("http://www.lesson-live.example/YsCloud/GetToken");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a Status of "1" leads to the list request; any other status, a missing
                    // key or malformed JSON ends in the same toast.
                    if (jsonObject.getString("Status").equalsIgnoreCase("1")) {
                        getCameraList(jsonObject.getString("Token"));
                    } else {
                        Toast.makeText(EZCameraListActivity.this, "请求网络失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EZCameraListActivity.this, "请求网络失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(EZCameraListActivity.this, "请求网络失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void getCameraList(String token) {
        RequestParams params = new RequestParams("http://www.lesson-live.example/YsCloud/List");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("AccessToken", token);
        params.addBodyParameter("PageStart", "0");
        // Asks for the first page of 50 only; cameras beyond it are not listed.
        params.addBodyParameter("PageSize", "50");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CameraList bean = new Gson().fromJson(result, CameraList.class);
                // Both lists are cleared before refilling, so a repeated load does not duplicate
                // rows.
                cameras.clear();
                rows.clear();
                if (bean != null && bean.getCameraList() != null) {
                    for (CameraList.CameraListBean camera : bean.getCameraList()) {
                        Map<String, String> row = new HashMap<>();
                        String name = camera.getChannelName();
                        // A camera without a channel name is shown by its serial.
                        row.put("name", TextUtils.isEmpty(name) ? camera.getDeviceSerial() : name);
                        // A Status of "1" shows the serial followed by 在线; any other value, null
                        // included, shows 离线.
                        row.put("info", camera.getDeviceSerial() + "  " + ("1".equals(camera.getStatus()) ? "在线" : "离线"));
                        cameras.add(camera);
                        rows.add(row);
                    }
                }
                // Called after filling so the list redraws from the shared rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(EZCameraListActivity.this, "请求网络失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The serial is captured before the request, so the callback uses the tapped camera even
        // if the list is reloaded meanwhile.
        final String cameraID = cameras.get(position).getDeviceSerial();
        RequestParams params = new RequestParams("https://www.app-server.example/Ys7/GetBill");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CameraID", cameraID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DuiYingbean bean = new Gson().fromJson(result, DuiYingbean.class);
                // A binding counts only when the response has an Item with a non-empty TypeCode; a
                // null body or a missing Item sends the camera in as unbound ("A界面").
                boolean bound = bean != null && bean.getItem() != null && !TextUtils.isEmpty(bean.getItem().getTypeCode());
                Intent intent = new Intent(EZCameraListActivity.this, Correspondence_Activity.class);
                intent.putExtra("from", bound ? "B界面" : "A界面");
                intent.putExtra("CameraID", cameraID);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(EZCameraListActivity.this, "请求网络失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
