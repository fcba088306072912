/*
 * Uploads the device information returned by configuration for one camera on its own thread, and
 * does nothing when the camera or the text is missing.
 */
package com.fenvavel.opensdk.setup.conn;

import android.text.TextUtils;

import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * 上传摄像机信息
 */

public class UploadDevInfoRunnable extends Thread {
	private final CamDev dev;
	private final String devInfo;

	public UploadDevInfoRunnable(CamDev dev, String devInfo) {
		this.dev = dev;
		this.devInfo = devInfo;
	}

	@Override
	public void run() {
		if (dev != null && !TextUtils.isEmpty(devInfo)) {
			SetupApiModule.interceptorUploadDevInfo(dev, devInfo);
		}
	}
}
