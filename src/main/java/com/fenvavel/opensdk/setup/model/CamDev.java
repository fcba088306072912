/*
 * Carries one camera through scanning and every setup step. toCamDev fills it from a Wi-Fi scan,
 * HiwifiConnectRunnable fills it from the ARP table, and ConfigDevRunnable reads its devType and
 * devIP.
 */
package com.fenvavel.opensdk.setup.model;

/**
 * One camera to set up. devType: 0 AP hotspot, 1 QR code, 3 smart config, 4 HiWiFi router;
 * connectType: 1 Baidu device, -1 no usable IP (HiWiFi lookup); wifiType as CmsUtil.getWifiType.
 */
public class CamDev {

	/**
	 * No default: stays null until set.
	 */
	private String devID;
	/**
	 * Defaults to 0, the same value HiwifiConnectRunnable sets when it finds an IP.
	 */
	private int connectType;
	private int devType;
	/**
	 * Milliseconds since the epoch, set by toCamDev at scan time.
	 */
	private long scanTime;
	/**
	 * String fields default to "" rather than null. An unset devIP is therefore empty, and
	 * ConfigDevRunnable treats it as no address.
	 */
	private String SSID = "";
	private String BSSID = "";
	private String devIP = "";
	private String devPwd = "";
	/**
	 * Defaults to 1, the same default as CamDevConf.
	 */
	private int wifiType = 1;

	public String getDevID() {
		return devID;
	}

	public void setDevID(String devID) {
		this.devID = devID;
	}

	public int getConnectType() {
		return connectType;
	}

	public void setConnectType(int connectType) {
		this.connectType = connectType;
	}

	public int getDevType() {
		return devType;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	public long getScanTime() {
		return scanTime;
	}

	public void setScanTime(long scanTime) {
		this.scanTime = scanTime;
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String SSID) {
		this.SSID = SSID;
	}

	public String getBSSID() {
		return BSSID;
	}

	public void setBSSID(String BSSID) {
		this.BSSID = BSSID;
	}

	public String getDevIP() {
		return devIP;
	}

	public void setDevIP(String devIP) {
		this.devIP = devIP;
	}

	public String getDevPwd() {
		return devPwd;
	}

	public void setDevPwd(String devPwd) {
		this.devPwd = devPwd;
	}

	public int getWifiType() {
		return wifiType;
	}

	public void setWifiType(int wifiType) {
		this.wifiType = wifiType;
	}

	@Override
	public String toString() {
		return "CamDev{devID=" + devID + ", devType=" + devType + ", SSID=" + SSID + ", devIP=" + devIP + "}";
	}
}
