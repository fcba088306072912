/*
 * Two queries, each taking a boolean flag: a list of camera ids and one device id.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

import java.util.List;

/**
 * 从摄像头列表取出选中的摄像头
 */
public interface OnCheckBoxGetCameraList {
    List<String> cameraListId(boolean b);

    String getDeviceId(boolean b);
}
