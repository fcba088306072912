/*
 * Lists a room's cameras as rows with a checkbox, a name and an online label, and lets the user
 * tick at most one camera. The constructor registers this adapter with one of two activities
 * through the OnCheckBoxGetCameraList callback, so that screen can later pull the selection. The
 * tick state lives in chooseMap, keyed by row index. The device ID of the last clicked row is kept
 * apart in cameraListId. Each getView also posts a status request, and its callback fills that
 * row's online label.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.FeatureVideoSetActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.RecordVideoSetActivity;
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

public class RecordVideoAdapter extends BaseAdapter implements OnCheckBoxGetCameraList {

    private List<RoomCameraEntity.Data.CameraList> list;
    private Context context;
    /**
     * Maps each row index to its ticked flag and starts with one false entry per list item, so it
     * assumes the list keeps its size after construction.
     */
    public HashMap<Integer,Boolean> chooseMap;
    /**
     * Device ID of the row clicked most recently; getDeviceId reads it and then clears it.
     */
    public String cameraListId;
    private TokenUtils token;
    public RecordVideoAdapter(Context context,List<RoomCameraEntity.Data.CameraList> list, String typeCode){
        this.context=context;
        this.list=list;
        chooseMap = new HashMap<>();
        initHashMap();
        // A type code of "F" registers with RecordVideoSetActivity and any other value registers
        // with FeatureVideoSetActivity; a null typeCode throws here.
        if (typeCode.equals("F")){
            RecordVideoSetActivity.setOnCheckBoxGetCameraList(this);
        }else {
            FeatureVideoSetActivity.setOnCheckBoxGetCameraList(this);
        }
        token = new TokenUtils(context);

    }
    public void initHashMap(){
        for (int i = 0; i < list.size(); i++) {
            chooseMap.put(i,false);
        }
    }
    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call because convertView is never reused.
        View view= View.inflate(context,R.layout.record_video_list_item,null);
        final CheckBox choose=view.findViewById(R.id.record_video_listview_record_check);
        TextView name=view.findViewById(R.id.record_video_listview_record_name);
        final TextView isOnline = view.findViewById(R.id.teaching_video_adapter_item_isOnline);
        name.setText(list.get(position).getCameraName());

        choose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Every entry is cleared first, so at most one row stays ticked; the clicked row's
                // flag is then false and is flipped, so it always ends up true.
                for(Integer p:chooseMap.keySet()){
                    chooseMap.put(p,false);
                }
                chooseMap.put(position,!chooseMap.get(position));
                cameraListId=list.get(position).getDeviceID();
                notifyDataSetChanged();
            }
        });
        choose.setChecked(chooseMap.get(position));
        // Each bind starts its own request, and the result arrives later and writes into the
        // TextView captured here.
        getStatus(list.get(position).getDeviceID(),isOnline);
        return view;
    }

    private void getStatus(final String deviceID, final TextView isOnline) {
        RequestParams params=new RequestParams("https://api.fenvavel.com/v2/pcs/device");
        params.setConnectTimeout(10000);//设置请求网络的连接超时时间（ms）
        params.setAsJsonContent(true);//设置以json方式请求
        params.addQueryStringParameter("method","liveplay");
        params.addQueryStringParameter("deviceid",deviceID);
        // The static TokenUtils.token is used here, not the token instance field.
        params.addQueryStringParameter("access_token",TokenUtils.token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String result) {
                LogUtils.i("TAG", "onSuccess: 摄像头状态结果:"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // A missing status field gives 0 through optInt, which shows the offline text;
                    // any positive status shows the online text.
                    int status = jsonObject.optInt("status");
                    if (status>0){
                        isOnline.setText("在线");
                    }else {
                        isOnline.setText("离线");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On a failure the label keeps whatever text the layout gave it.
            @Override public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override public void onCancelled(CancelledException cex) {

            }

            @Override public void onFinished() {

            }
        });
    }

    /**
     * Returns the device IDs of the ticked rows and then sets every row's flag to boo; with row 1
     * of 3 ticked and boo false, the result holds one ID and all rows end up unticked. The loop
     * reads keys 0 to size-1, so the map's keys must be contiguous.
     */
    @Override public List<String> cameraListId(boolean boo) {
        List<String> cameList=new ArrayList<>();
        if (chooseMap!=null){
            for (int i = 0; i < chooseMap.size(); i++) {
                if (chooseMap.get(i)){
                    cameList.add(list.get(i).getDeviceID());
                }
                chooseMap.put(i,boo);
            }
        }
        notifyDataSetChanged();

        return cameList;
    }

    /**
     * Returns the last clicked device ID, or null if none was clicked, then clears it and unticks
     * every row; boo is not read.
     */
    @Override public String getDeviceId(boolean boo) {
        String deviceid=cameraListId;
        cameraListId=null;
        if (chooseMap!=null){
            for (int i = 0; i < chooseMap.size(); i++) {
                chooseMap.put(i,false);
            }
        }
        notifyDataSetChanged();
        return deviceid;
    }
}
