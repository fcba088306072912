/*
 * Lists device categories, each holding the string resource id shown for it; IP_CAMERA is the only
 * one.
 */
package com.nordavo.administrator.yingshiyun;

import com.syvenor.admininstrator.lele8teach.R;

public enum DeviceCategory {
    IP_CAMERA(R.string.add_device);

    private int textResId;

    private DeviceCategory(int textResId){
        this.textResId = textResId;
    }

    public int getTextResId() {
        return textResId;
    }
}
