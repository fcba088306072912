package com.fenvavel.opensdk.api.response;

/**
 * Answer of device/register: code 1 registered now, 31350 registered before to another account
 * (with connectid: SetupDev resets the camera; without: no permission), 31354 / 400750 / 300100
 * as SetupDev reads them; connectid is
 * the camera's stream ID in the cloud.
 */
public class RegisterDevResponse extends Response {

	private String connectid;

	public String getConnectid() {
		return connectid;
	}

	public void setConnectid(String connectid) {
		this.connectid = connectid;
	}
}
