/*
 * Shows cameras as rows with a name and a checkbox, recording each row's checked state in
 * chooseMap keyed by position. The constructor fills the map with false for each camera and then
 * registers the adapter with OnLineStudySaveSetActivity through a static setter. Through the
 * OnCheckBoxGetCameraList methods a caller can collect the device IDs of checked cameras while
 * resetting every check to a given value.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.OnLineStudySaveSetActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.RoomCameraEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxGetCameraList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnLineStudySaveAdapter extends BaseAdapter implements OnCheckBoxGetCameraList {

    private List<RoomCameraEntity.Data.CameraList> list;

    private Context context;
    /**
     * Public, so code outside the adapter can read or change selections directly.
     */
    public HashMap<Integer, Boolean> chooseMap;
    public String cameraListId;

    public OnLineStudySaveAdapter(Context context, List<RoomCameraEntity.Data.CameraList> list) {
        this.context = context;
        this.list = list;

        chooseMap = new HashMap<>();
        initHashMap();
        // Registration comes after the map is filled, so a call through the interface finds one
        // entry per camera.
        OnLineStudySaveSetActivity.setOnCheckBoxGetCameraList(this);

    }

    /**
     * Puts false at every position from 0 to list size minus one, overwriting any earlier value at
     * those keys.
     */
    public void initHashMap() {
        for (int i = 0; i < list.size(); i++) {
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
        // A new view is inflated on every bind. The checkbox shows the state held in chooseMap, and
        // chooseMap is written only by clicks.
        View view = View.inflate(context, R.layout.record_video_list_item, null);
        final CheckBox choose = (CheckBox) view.findViewById(R.id.record_video_listview_record_check);
        // A missing entry counts as unchecked.
        choose.setChecked(Boolean.TRUE.equals(chooseMap.get(position)));
        TextView name = (TextView) view.findViewById(R.id.record_video_listview_record_name);
        name.setText(list.get(position).getCameraName());

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has toggled before the click arrives, so its state is the new
                // selection.
                chooseMap.put(position, choose.isChecked());
            }
        });

        return view;
    }

    /**
     * 返回已勾选摄像头的设备ID，并把所有勾选状态重置为boo
     */
    @Override
    public List<String> cameraListId(boolean boo) {
        List<String> cameList = new ArrayList<>();
        if (chooseMap != null) {
            // Walks keys 0 to size minus one, which relies on the keys being exactly the positions
            // that initHashMap filled. With {0=true, 1=false, 2=true} and boo false, it returns
            // the device IDs of cameras 0 and 2 and leaves every entry false.
            for (int i = 0; i < chooseMap.size(); i++) {
                if (chooseMap.get(i)) {
                    cameList.add(list.get(i).getDeviceID());
                }
                chooseMap.put(i,boo);
            }
        }
        // Redraws so the checkboxes show the reset states.
        notifyDataSetChanged();
        return cameList;
    }

    @Override
    public String getDeviceId(boolean boo) {
        // Returns the current value of the public cameraListId field, then redraws the list.
        String deviceid = cameraListId;
        notifyDataSetChanged();
        return deviceid;
    }

}
