package com.fenvavel.opensdk.api.response;

import com.fenvavel.opensdk.api.model.CamLive;

/**
 * Answer of device/meta: the camera as the cloud knows it.
 */
public class CamMetaResponse extends Response {

	private CamLive device;

	public CamLive getDevice() {
		return device;
	}

	public void setDevice(CamLive device) {
		this.device = device;
	}
}
