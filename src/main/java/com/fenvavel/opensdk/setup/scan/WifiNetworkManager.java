package com.fenvavel.opensdk.setup.scan;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi, through WifiManager: the current network, scans, and joining or forgetting
 * a network. SSIDs come back plain ("" when none); getSSID keeps the quotes WifiInfo gives.
 */
public class WifiNetworkManager {

	private static WifiNetworkManager instance;

	private final WifiManager wifiManager;

	private WifiNetworkManager(Context context) {
		wifiManager = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static synchronized WifiNetworkManager getInstance(Context context) {
		if (instance == null || instance.wifiManager == null) {
			instance = new WifiNetworkManager(context);
		}
		return instance;
	}

	private WifiInfo info() {
		return wifiManager == null ? null : wifiManager.getConnectionInfo();
	}

	/**
	 * SSID of the current network as WifiInfo gives it (quoted), or "".
	 */
	public String getSSID() {
		WifiInfo info = info();
		String ssid = info == null ? null : info.getSSID();
		if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid) || "0x".equals(ssid)) {
			return "";
		}
		return ssid;
	}

	/**
	 * SSID of the current network without its quotes, or "".
	 */
	public String getSSIDSub() {
		String ssid = getSSID();
		if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	public String getBSSID() {
		WifiInfo info = info();
		String bssid = info == null ? null : info.getBSSID();
		return bssid == null ? "" : bssid;
	}

	public boolean isWifiEnabled() {
		return wifiManager != null && wifiManager.isWifiEnabled();
	}

	public void startScan() {
		if (wifiManager != null) {
			wifiManager.startScan();
		}
	}

	public List<ScanResult> getScanResults() {
		List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
		return results == null ? new ArrayList<ScanResult>() : results;
	}

	/**
	 * Address of the Wi-Fi gateway (a camera's own hotspot serves as it), or "".
	 */
	public String getGatewayIP() {
		DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
		if (dhcp == null || dhcp.gateway == 0) {
			return "";
		}
		int ip = dhcp.gateway;
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	/**
	 * Forgets the saved networks named ssid.
	 */
	public void deletedWifi(String ssid) {
		if (wifiManager == null || ssid == null) {
			return;
		}
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs == null) {
			return;
		}
		for (WifiConfiguration config : configs) {
			if (("\"" + ssid + "\"").equals(config.SSID)) {
				wifiManager.removeNetwork(config.networkId);
			}
		}
		wifiManager.saveConfiguration();
	}

	/**
	 * Adds the network (wifiType 1 open, 2 WEP, 3 WPA, 4 EAP) and asks to join it; false when it
	 * cannot be added.
	 */
	public boolean connectWifi(String ssid, String bssid, String pwd, int wifiType) {
		if (wifiManager == null || ssid == null) {
			return false;
		}
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		deletedWifi(ssid);
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (bssid != null && bssid.length() > 0) {
			config.BSSID = bssid;
		}
		if (wifiType == 2) {
			config.wepKeys[0] = "\"" + pwd + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else if (wifiType == 3) {
			config.preSharedKey = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else if (wifiType == 4) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		int netId = wifiManager.addNetwork(config);
		if (netId == -1) {
			return false;
		}
		wifiManager.enableNetwork(netId, true);
		wifiManager.reconnect();
		return true;
	}
}
