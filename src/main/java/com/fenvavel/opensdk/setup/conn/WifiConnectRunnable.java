/*
 * Asks WifiNetworkManager to join the given network, then checks the current SSID once a second
 * until it matches or TIMEOUT passes. It reports the outcome once to the listener unless
 * interrupted.
 */
package com.fenvavel.opensdk.setup.conn;

import android.text.TextUtils;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

/**
 * Joins a Wi-Fi network on its own thread and reports whether the phone is on it within TIMEOUT
 * ms; an interrupt ends it silently.
 */
public class WifiConnectRunnable extends Thread {

	public interface WifiConnectListener {
		void onWifiConnected(boolean connected);
	}

	static final long TIMEOUT = 20 * 1000l;

	private final String ssid;
	private final String bssid;
	private final String pwd;
	private final int wifiType;
	private WifiConnectListener listener;

	public WifiConnectRunnable(String ssid, String bssid, String pwd, int wifiType) {
		this.ssid = ssid;
		this.bssid = bssid;
		this.pwd = pwd;
		this.wifiType = wifiType;
	}

	public void setOnWifiConnectListener(WifiConnectListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		WifiNetworkManager wifi = WifiNetworkManager.getInstance(ErmuOpenSDK.newInstance().getContext());
		boolean connected = false;
		// An empty SSID or a refused connectWifi reports false at once, with no waiting.
		if (!TextUtils.isEmpty(ssid) && wifi.connectWifi(ssid, bssid, pwd, wifiType)) {
			long end = System.currentTimeMillis() + TIMEOUT;
			try {
				// connected is assigned in the loop condition, so the result of the last check is
				// what gets reported. With a 20 s limit and 1 s pauses, that is about 20 checks.
				while (!(connected = ssid.equals(wifi.getSSIDSub())) && System.currentTimeMillis() < end) {
					Thread.sleep(1000);
				}
			} catch (InterruptedException e) {
				return;
			}
		}
		OSLog.i("WifiConnect", ssid + " connected=" + connected);
		if (listener != null && !isInterrupted()) {
			listener.onWifiConnected(connected);
		}
	}
}
