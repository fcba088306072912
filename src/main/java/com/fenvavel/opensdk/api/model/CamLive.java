package com.fenvavel.opensdk.api.model;

/**
 * A camera in the cloud: its ID, name, stream ID and status (1 online).
 */
public class CamLive {

	private String deviceid;
	private String description;
	private String connectid;
	private int status;

	public String getDeviceid() {
		return deviceid;
	}

	public String getDescription() {
		return description;
	}

	public String getConnectid() {
		return connectid;
	}

	public int getStatus() {
		return status;
	}

	public boolean isOnline() {
		return status == 1;
	}

	@Override
	public String toString() {
		return "CamLive{deviceid=" + deviceid + ", description=" + description + ", status=" + status + "}";
	}
}
