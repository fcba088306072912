/*
 * Lists cameras by name and, on every row bind, sends an asynchronous POST to the device endpoint
 * to show whether that camera is online. The status view is tagged with the device id so that a
 * late reply for a row that now shows another camera is dropped. Tapping a row's clip text opens a
 * dialog with a time picker; confirming a start and end time builds a playback URL with the static
 * TokenUtils.token and opens PlanVideoTape with it. clipVideo serializes a RequestEntity with Gson
 * into a JSON body, sends it as a GET and only logs the reply.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PlanVideoTape;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.RoomCameraEntity;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;
import com.syvenor.admininstrator.lele8teach.views.TimePicker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeachingVideoAdapter extends BaseAdapter {
    private Context context;
    private List<RoomCameraEntity.Data.CameraList> list;
    private boolean is;
    TokenUtils token;


    public TeachingVideoAdapter(Context context, List<RoomCameraEntity.Data.CameraList> list) {
        this.context = context;
        this.list = list;
        is = true;
        // The requests below read the static TokenUtils.token rather than anything on this
        // instance.
        token = new TokenUtils(context);
    }


    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView index the list directly.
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
        // The holder is built only when a new row is inflated; recycled rows carry it in their
        // tag, and the tag read below serves both cases.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.teaching_video_adapter_item1, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.className = (TextView) convertView.findViewById(R.id.teaching_video_adapter_item_className);
            viewHolder.isOnline = (TextView) convertView.findViewById(R.id.teaching_video_adapter_item_isOnline);
            viewHolder.clipVideoTv = (TextView) convertView.findViewById(R.id.clip_video_tv);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.className.setText(list.get(position).getCameraName());

        final String deviceId = list.get(position).getDeviceID();

        // The tag marks which device the status label belongs to right now; getStatus compares
        // against it when its reply arrives.
        viewHolder.isOnline.setTag(deviceId);

        // The listener is replaced on every bind, so the captured deviceId always matches the
        // camera this row currently shows.
        viewHolder.clipVideoTv.setOnClickListener(new View.OnClickListener() {                      //点击后选择起止时间，打开该时段的录像
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context, R.style.dialog);
                View v = View.inflate(context, R.layout.clip_video_dialog, null);
                TimePicker timePicker = (TimePicker) v.findViewById(R.id.mTime_picker);
                timePicker.setOnCancelClickListener(new TimePicker.OnCancelClickListener() {
                    @Override
                    public void canceled() {
                        dialog.dismiss();
                    }
                });
                timePicker.setOnConfirmClickListener(new TimePicker.OnConfirmClickListener() {
                    @Override
                    public void confirmed(String st, String et) {
                        // Equal start and end times are rejected with a toast, and the dialog
                        // stays open for another choice.
                        if (st.equals(et)) {
                            Toast.makeText(context, "起止时间不能相同", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the first ten characters of each picker string are sent as st
                            // and et; a string shorter than ten characters makes substring throw.
                            st = st.substring(0, 10);
                            et = et.substring(0, 10);
                            String url = "https://api.fenvavel.com/v2/pcs/device?method=vod&access_token=" + TokenUtils.token + "&deviceid=" + deviceId + "&st=" + st + "&et=" + et;
                            Intent intent = new Intent(context, PlanVideoTape.class);
                            intent.putExtra("url", url);
                            // The URL travels to PlanVideoTape in the "url" extra, and the dialog
                            // is dismissed only after the activity has been started.
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setContentView(v);
                dialog.show();
            }
        });
        // The request is sent on every bind, so scrolling a row back into view queries its camera
        // again.
        getStatus(list.get(position).getDeviceID(), viewHolder.isOnline);                           //判断摄像头是否在线
        return convertView;
    }

    /**
     * Posts a liveplay query with the device id and token, allowing 10 seconds to connect. On
     * success it parses the reply and sets the label only if the label is still tagged with this
     * device. Errors, cancellation and unparseable replies only log, leaving the label's text as
     * it was.
     */
    private void getStatus(final String deviceId, final TextView isOnline) {
        RequestParams params = new RequestParams("https://api.fenvavel.com/v2/pcs/device");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addQueryStringParameter("method", "liveplay");
        params.addQueryStringParameter("deviceid", deviceId);
        params.addQueryStringParameter("access_token", TokenUtils.token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG", "onSuccess: 摄像头状态结果:" + result);
                // The row may have been reused for another camera since this request was sent.
                Object tag = isOnline.getTag();
                // The null-aware test means a null tag matches only a null device id; for example,
                // tag "A" with deviceId "B" returns without touching the label.
                if (tag == null ? deviceId != null : !tag.equals(deviceId)) {
                    return;
                }
                // A reply that is not a JSON object throws JSONException, which is only printed,
                // so the label keeps its earlier text.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when status is missing or not a number, so such a reply
                    // shows offline; any positive value shows online.
                    int status = jsonObject.optInt("status");
                    if (status > 0) {
                        isOnline.setText("在线");
                    } else {
                        isOnline.setText("离线");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only logged; the label is not changed on failure.
                Log.i("TAG", "onError: 园长审核摄像头列表：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Gson in clipVideo uses these field names as the JSON keys, so renaming a field changes the
     * request body.
     */
    public class RequestEntity {
        private String method;
        private String access_token;
        private String st;
        private String et;
        private String deviceid;

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getSt() {
            return st;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public String getEt() {
            return et;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
    }

    /**
     * Builds a vod request with the token, device id and the given start and end values,
     * serializes it to JSON, and sends it as the body of a GET with a 10-second connect timeout.
     * Success and error replies are only logged.
     */
    public void clipVideo(String deviceId, String st, String et) {
        new TokenUtils(context);
        Gson gson = new Gson();
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setMethod("vod");
        requestEntity.setAccess_token(TokenUtils.token);
        requestEntity.setDeviceid(deviceId);
        requestEntity.setSt(st);
        requestEntity.setEt(et);

        String jsonStr = gson.toJson(requestEntity);

        RequestParams params = new RequestParams("https://api.fenvavel.com/v2/pcs/device");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonStr);
        Log.i("jsonStr", jsonStr);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("截取视频-------->", "onSuccess: " + result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("截取视频-------->", "onError: " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Caches the row's three text views, looked up once when the row is inflated.
     */
    class ViewHolder {
        TextView className;
        TextView isOnline;
        TextView clipVideoTv;
    }
}
