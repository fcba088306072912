package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.setup.model.CamDev;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Finds the address of a camera behind a HiWiFi router by its MAC (the scanned BSSID) in the
 * phone's ARP table, polling until TIMEOUT ms; reports a CamDev with devIP, or connect type -1 when
 * none is found. An interrupt ends it silently.
 */
public class HiwifiConnectRunnable extends Thread {

	public interface HiWifiConnectListener {
		void onHiWifiConnected(CamDev dev);
	}

	static final long TIMEOUT = 20 * 1000l;
	static final String ARP_TABLE = "/proc/net/arp";

	private final String bssid;
	private HiWifiConnectListener listener;

	public HiwifiConnectRunnable(String bssid) {
		this.bssid = bssid;
	}

	public void setOnHiWifiConnectListener(HiWifiConnectListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		CamDev dev = new CamDev();
		dev.setBSSID(bssid);
		dev.setConnectType(-1);
		long end = System.currentTimeMillis() + TIMEOUT;
		try {
			while (System.currentTimeMillis() < end) {
				String ip = lookUpIP(bssid);
				if (ip != null) {
					dev.setDevIP(ip);
					dev.setConnectType(0);
					break;
				}
				Thread.sleep(2000);
			}
		} catch (InterruptedException e) {
			return;
		}
		if (listener != null && !isInterrupted()) {
			listener.onHiWifiConnected(dev);
		}
	}

	/**
	 * Lines of the ARP table read "IP HWtype Flags HWaddress Mask Device".
	 */
	static String lookUpIP(String mac) {
		if (mac == null) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] cols = line.trim().split("\\s+");
					if (cols.length >= 4 && cols[3].equalsIgnoreCase(mac)) {
						return cols[0];
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// no ARP table on this system
		}
		return null;
	}
}
