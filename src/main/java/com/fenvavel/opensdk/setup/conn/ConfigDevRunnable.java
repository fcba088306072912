/*
 * Sends the camera its Wi-Fi, address and binding settings from a thread of its own. The builder
 * setters fill the fields, then run optionally broadcasts the Wi-Fi by smart config and posts a
 * form to the camera's setup path. It retries every 3 s until a JSON answer arrives or the time
 * runs out, then reports one ConfigStatus with the answer's info to the listener. An interrupt
 * ends it without a report.
 */
package com.fenvavel.opensdk.setup.conn;

import android.content.Context;
import android.text.TextUtils;

import com.fenvavel.nativesdk.NativeSDKEngine;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.CamDeviceApi;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Hands the camera its Wi-Fi settings and its binding (user, token, stream ID) on its own thread:
 * a smart config camera first gets the Wi-Fi by broadcast, then the settings are posted to the
 * camera (at the hotspot's gateway in AP mode, else at its devIP) until it answers or TIMEOUT ms
 * pass. The camera answers {"code":0,"info":...}; 400750 means it is bound to another account.
 */
public class ConfigDevRunnable extends Thread {

	public enum ConfigStatus {
		SUCCESS, FAIL, CONNECT_TIMEOUT, PERMISSION_DENIED
	}

	public interface OnConfigDevListener {
		void onConfigDev(ConfigStatus status, String info);
	}

	/**
	 * Overall retry window in ms; each single attempt is further capped at 5 s to connect and 10 s
	 * to read.
	 */
	static final long TIMEOUT = 30 * 1000l;
	static final String PATH = "/cam/setup";

	private final Context context;
	private final String devID;
	private CamDev dev;
	private String uid;
	private String accessToken;
	private String streamId;
	private String ssid;
	private String pwd;
	private String account;
	private int wifiType;
	private String ip;
	private String netmask;
	private String gateway;
	private boolean resetDev;
	private OnConfigDevListener listener;

	public ConfigDevRunnable(Context context, String devID) {
		this.context = context;
		this.devID = devID;
	}

	public ConfigDevRunnable setCamDev(CamDev dev) {
		this.dev = dev;
		return this;
	}

	public ConfigDevRunnable setBaiduUID(String uid) {
		this.uid = uid;
		return this;
	}

	public ConfigDevRunnable setCamBindInfo(String accessToken, String streamId) {
		this.accessToken = accessToken;
		this.streamId = streamId;
		return this;
	}

	public ConfigDevRunnable setCamWifiInfo(String ssid, String pwd, String account, int wifiType) {
		this.ssid = ssid;
		this.pwd = pwd;
		this.account = account;
		this.wifiType = wifiType;
		return this;
	}

	public ConfigDevRunnable setDHCP(String ip, String netmask, String gateway) {
		this.ip = ip;
		this.netmask = netmask;
		this.gateway = gateway;
		return this;
	}

	public ConfigDevRunnable setResetDev(boolean resetDev) {
		this.resetDev = resetDev;
		return this;
	}

	public ConfigDevRunnable setListener(OnConfigDevListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void run() {
		// Without a CamDev, devType is -1: no broadcast is sent and the address is empty.
		int devType = dev == null ? -1 : dev.getDevType();
		if (devType == 3) {
			try {
				// Catching Throwable also covers a native library that failed to load. A failed
				// broadcast is only logged, and posting still goes ahead.
				NativeSDKEngine.instance().send_smartconfig_wifi(ssid, pwd, (byte) wifiType, devID, 0, (short) 0);
			} catch (Throwable e) {
				OSLog.i("ConfigDev", "smart config not sent: " + e);
			}
		}
		// devType 0 posts to the gateway of the camera hotspot the phone is on; any other type
		// posts to devIP. An empty address skips the loop and reports CONNECT_TIMEOUT with null
		// info.
		String address = devType == 0 ? WifiNetworkManager.getInstance(context).getGatewayIP() : dev == null ? "" : dev.getDevIP();
		ConfigStatus status = ConfigStatus.CONNECT_TIMEOUT;
		String info = null;
		long end = System.currentTimeMillis() + TIMEOUT;
		try {
			while (!TextUtils.isEmpty(address) && !isInterrupted()) {
				try {
					JSONObject answer = new JSONObject(post(address));
					// An answer without a code counts as -1 and so ends as FAIL.
					int code = answer.optInt("code", -1);
					info = answer.optString("info");
					// Example: code 0 gives SUCCESS, 400750 gives PERMISSION_DENIED, and any other
					// value, such as 1, gives FAIL. Any parsed answer ends the retries.
					status = code == 0 ? ConfigStatus.SUCCESS : code == 400750 ? ConfigStatus.PERMISSION_DENIED : ConfigStatus.FAIL;
					break;
				} catch (Exception e) {
					OSLog.i("ConfigDev", address + " " + e);
				}
				if (System.currentTimeMillis() >= end) {
					break;
				}
				Thread.sleep(3000);
			}
		} catch (InterruptedException e) {
			// An interrupt during the pause returns without calling the listener.
			return;
		}
		if (listener != null && !isInterrupted()) {
			listener.onConfigDev(status, info);
		}
	}

	private String post(String address) throws Exception {
		// Unset string fields are sent as empty values, because form turns null into "".
		String body = CamDeviceApi.form("devid", devID, "uid", uid, "access_token", accessToken, "connectid", streamId, "ssid", ssid, "pwd", pwd, "account",
				account, "wifitype", String.valueOf(wifiType), "ip", ip, "netmask", netmask, "gateway", gateway, "reset", resetDev ? "1" : "0");
		HttpURLConnection conn = (HttpURLConnection) new URL("http://" + address + PATH).openConnection();
		try {
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// For an error status, getInputStream throws IOException, which run treats as a failed
			// attempt.
			return CamDeviceApi.read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
