/*
 * Lists a room's cameras with a check box and an online or offline label per row, and hands the
 * checked cameras' device IDs back to an activity. The constructor marks every position unchecked
 * and registers the adapter as the check-box callback of one of two activities, chosen by type
 * code. Row clicks write into chooseMap by position, and cameraListId and getDeviceId read or
 * reset that map and then redraw the list. Each getView also posts a device query and sets the
 * label when the reply arrives.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.DirectCreateEmulateActivity;
import com.syvenor.admininstrator.lele8teach.FeatureVideoSetActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.RoomCameraEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxGetCameraList;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DirectCreateEmulateAdapter extends BaseAdapter implements OnCheckBoxGetCameraList {

    /**
     * Device ID returned by getDeviceId, which clears it to null after reading.
     */
    public String cameraListId;
    private Context context;
    private List<RoomCameraEntity.Data.CameraList> list;
    private TokenUtils token;
    /**
     * Keyed by row position from 0 to list size minus 1, filled once in the constructor.
     */
    public HashMap<Integer, Boolean> chooseMap;//保存已选中的Item
    private OnCheckBoxGetCameraList onCheckBoxGetCameraList;

    public DirectCreateEmulateAdapter(Context context, List<RoomCameraEntity.Data.CameraList> list,String typeCode) {
        this.context = context;
        this.list = list;
        chooseMap = new HashMap<Integer, Boolean>();
        initHashMap();

        // Type code "F" registers with DirectCreateEmulateActivity and any other value with
        // FeatureVideoSetActivity; a null code throws here.
        if(typeCode.equals("F")){
            DirectCreateEmulateActivity.setOnCheckBoxGetCameraList(this);
        } else {
            FeatureVideoSetActivity.setOnCheckBoxGetCameraList(this);
        }

        token = new TokenUtils(context);
    }
    
    public void initHashMap() {
        for (int i = 0; i < list.size(); i++) {   //当数据没有被选择,对应的值为false
            chooseMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = View.inflate(context, R.layout.record_video_list_item, null);
        final CheckBox choose = (CheckBox) view.findViewById(R.id.record_video_listview_record_check);
        TextView name = (TextView) view.findViewById(R.id.record_video_listview_record_name);
        final TextView isOnline = (TextView) view.findViewById(R.id.teaching_video_adapter_item_isOnline);
        name.setText(list.get(position).getCameraName());
        // Boolean.TRUE.equals treats a position missing from the map as unchecked.
        choose.setChecked(Boolean.TRUE.equals(chooseMap.get(position)));

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMap.put(position, choose.isChecked()); //当CheckBox选中或取消时，为指定位置Item赋值，保存选中状态
            }
        });
        // A status request is sent on every getView call, so scrolling a row back into view
        // queries it again.
        getStatus(list.get(position).getDeviceID(),isOnline);
        return view;
    }


    @Override
    public List<String> cameraListId(boolean boo) {
        List<String> cameList = new ArrayList<>();
        if(chooseMap != null){
            // Walks positions 0 to size minus 1, which matches the keys initHashMap put in; with
            // positions 0 and 2 checked and boo false, the IDs of items 0 and 2 are returned and
            // every box is cleared.
            for (int i=0;i<chooseMap.size();i++){
                if(chooseMap.get(i)){
                    cameList.add(list.get(i).getDeviceID());
                }
                chooseMap.put(i,boo);
            }
        }
        // Redraws the rows so the check boxes show the map's new values.
        notifyDataSetChanged();
        return cameList;
    }

    @Override
    public String getDeviceId(boolean boo) {
        String deviceid = cameraListId;
        // The ID is handed out once: a second call returns null until it is set again.
        cameraListId = null;

        if(chooseMap != null){
            for (int i=0;i<chooseMap.size();i++){
                chooseMap.put(i,false);
            }
        }
        notifyDataSetChanged();
        return deviceid;
    }

    private void getStatus(String deviceID, final TextView isOnline) {
        RequestParams params = new RequestParams("https://api.fenvavel.com/v2/pcs/device");
        //设置手机连接超时
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addQueryStringParameter("method", "liveplay");
        params.addQueryStringParameter("deviceid", deviceID);
        // The token comes from TokenUtils' static field, not from the token instance made in the
        // constructor.
        params.addQueryStringParameter("access_token", TokenUtils.token);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //当前封装的Json格式的回调接口返回的信息

                LogUtils.i("TAG", "onSuccess: 摄像头状态结果:" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing status reads as 0 through optInt, so the label shows offline; only
                    // a positive status shows online.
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
