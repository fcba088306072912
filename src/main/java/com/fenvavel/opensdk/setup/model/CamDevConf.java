package com.fenvavel.opensdk.setup.model;

/**
 * Settings of one setup: the Wi-Fi the camera joins (SSID, BSSID, capabilities, password, account,
 * type), an optional static address (dhcp*; empty means DHCP), the Wi-Fi the phone must be on for
 * smart config (wifiSSID), and whether the user joins the camera hotspot by hand (manualAP).
 */
public class CamDevConf {

	private String wifiSSID = "";
	private String SSID = "";
	private String BSSID = "";
	private String capabilities = "";
	private String wifiAccount = "";
	private String wifiPwd = "";
	private int wifiType = 1;
	private String dhcpIP = "";
	private String dhcpNetmask = "";
	private String dhcpGateway = "";
	private boolean manualAP;

	public String getWifiSSID() {
		return wifiSSID;
	}

	public CamDevConf setWifiSSID(String wifiSSID) {
		this.wifiSSID = wifiSSID;
		return this;
	}

	public String getSSID() {
		return SSID;
	}

	public CamDevConf setSSID(String SSID) {
		this.SSID = SSID;
		return this;
	}

	public String getBSSID() {
		return BSSID;
	}

	public CamDevConf setBSSID(String BSSID) {
		this.BSSID = BSSID;
		return this;
	}

	public String getCapabilities() {
		return capabilities;
	}

	public CamDevConf setCapabilities(String capabilities) {
		this.capabilities = capabilities;
		return this;
	}

	public String getWifiAccount() {
		return wifiAccount;
	}

	public CamDevConf setWifiAccount(String wifiAccount) {
		this.wifiAccount = wifiAccount;
		return this;
	}

	public String getWifiPwd() {
		return wifiPwd;
	}

	public CamDevConf setWifiPwd(String wifiPwd) {
		this.wifiPwd = wifiPwd;
		return this;
	}

	public int getWifiType() {
		return wifiType;
	}

	public CamDevConf setWifiType(int wifiType) {
		this.wifiType = wifiType;
		return this;
	}

	public String getDhcpIP() {
		return dhcpIP;
	}

	public String getDhcpNetmask() {
		return dhcpNetmask;
	}

	public String getDhcpGateway() {
		return dhcpGateway;
	}

	public CamDevConf setDHCP(String dhcpIP, String dhcpNetmask, String dhcpGateway) {
		this.dhcpIP = dhcpIP;
		this.dhcpNetmask = dhcpNetmask;
		this.dhcpGateway = dhcpGateway;
		return this;
	}

	public boolean isManualAP() {
		return manualAP;
	}

	public CamDevConf setManualAP(boolean manualAP) {
		this.manualAP = manualAP;
		return this;
	}
}
