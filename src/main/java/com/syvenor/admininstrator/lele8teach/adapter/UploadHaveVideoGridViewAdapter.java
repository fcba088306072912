/*
 * Shows one check box per child in a grid and records which ones are ticked in the static
 * isSelected map, keyed by position. The constructor resets the map and registers this adapter
 * with UploadHaveVideoActivity for both select-all and selected-list callbacks. Through those
 * callbacks the activity drives setAllCheck and cameraListId. cameraListId collects the child
 * codes of ticked positions while resetting each entry to the given value, then redraws the grid.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.UploadHaveVideoActivity;
import com.syvenor.admininstrator.lele8teach.entity.ClassAllChild;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxAllListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxGetCameraList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadHaveVideoGridViewAdapter extends BaseAdapter implements OnCheckBoxAllListener,OnCheckBoxGetCameraList {

    private Context context;
    private List<ClassAllChild> nameList;
    /**
     * Static and shared by every instance; a new adapter replaces the map an earlier one filled.
     */
    public static HashMap<Integer,Boolean> isSelected;
    public List<String> childCodeList;
    public UploadHaveVideoGridViewAdapter(List<ClassAllChild> nameList, Context context) {
        this.nameList = nameList;
        this.context = context;
        initIsSelectedFalse();
        UploadHaveVideoActivity.setOnCheckAllListener(this);
        UploadHaveVideoActivity.setOnCheckGetListener(this);
    }

    public void initIsSelectedFalse() {
        isSelected = new HashMap<Integer,Boolean>();
        for(int i=0;i<nameList.size();i++){
            isSelected.put(i,false);
        }
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.upload_have_video_gridview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.checkName = (CheckBox) convertView.findViewById(R.id.upload_have_video_gridview_item_check);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();
        // a recycled view still carries the listener of its previous position
        viewHolder.checkName.setOnCheckedChangeListener(null);
        // The old listener is detached first so that this setChecked cannot write this row's state
        // into the entry of the position the view showed before.
        viewHolder.checkName.setChecked(isSelected.get(position));

        viewHolder.checkName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the map in step with user taps, so it stays the source of truth when views
                // are recycled.
                isSelected.put(position,isChecked);
            }
        });

        viewHolder.checkName.setText(nameList.get(position).getChildName());
        return convertView;
    }

    class ViewHolder {
        CheckBox checkName;
    }

    @Override
    public void setAllCheck(Boolean boo) {
        // Walks keys 0 to size-1, the same keys initIsSelectedFalse created.
        for(int i=0;i<isSelected.size();i++){
            isSelected.put(i,boo);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public String getDeviceId(boolean boo) {
        // Always returns null; this adapter supplies no device id.
        return null;
    }

    @Override
    public List<String> cameraListId(boolean boo) {
        // Each flag is read before it is overwritten. With boo false, one call returns the codes
        // of ticked children and leaves every box unticked. If isSelected is null, the last list
        // built (or null) is returned.
        if(isSelected!=null) {
            childCodeList = new ArrayList<String>();
            for(int i=0;i<isSelected.size();i++){
                // Flag i maps to nameList.get(i), so the map and the list must match in size and
                // order.
                if(isSelected.get(i)){
                    childCodeList.add(nameList.get(i).getChildCode());
                }
                isSelected.put(i,boo);
            }
        }
        this.notifyDataSetChanged();
        return childCodeList;
    }
}
