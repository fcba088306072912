/*
 * Runs camera discovery, Wi-Fi scanning and step-by-step camera setup for the SDK. scanCam and
 * scanWifi each start a platform scan, wait SCAN_INTERVAL, then replace a volatile snapshot list
 * and pass it to every listener. They loop on the calling thread until their flag is cleared or
 * the thread is interrupted. Setups are swapped under the object lock: newSetup stops the current
 * SetupDev and wires a StepListener. That listener relays statuses and queues each next step on a
 * single-thread executor. The getters return copies of the latest snapshots.
 */
package com.fenvavel.opensdk.setup;

import android.net.wifi.ScanResult;

import com.cms.iermu.cms.CmsUtil;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.setup.conn.SetupDev;
import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.model.ScanDevMode;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ISetupDevModule behind ErmuOpenSDK's proxy (its void methods already run on a worker thread,
 * so the scans loop in place until quit). A setup runs one SetupDev and takes its next step when a
 * step reports success: SETUP_ENV_INITED -> register, REGISTER_SUCCESS / REGISTED -> connect,
 * CONNECT_DEV_SUCCESS -> configure, CONF_DEV_SUCCESS -> restore Wi-Fi, CONNECT_WIFI_SUCCESS ->
 * online check; any other status is only passed on to the listeners.
 * Camera hotspots are named CAM_SSID_PREFIX + ID (AP mode) or SMART_SSID_PREFIX + ID (smart config).
 */
public class SetupDevModule implements ISetupDevModule {

	static final String CAM_SSID_PREFIX = "Ermu_";
	static final String SMART_SSID_PREFIX = "ErmuS_";
	static final String HIWIFI_SSID_PREFIX = "HiWiFi";
	/**
	 * Milliseconds between starting a scan and reading its results, in both scan loops.
	 */
	static final long SCAN_INTERVAL = 3000l;

	/**
	 * Copy-on-write, so listeners can be added or removed while a scan loop or a step is iterating
	 * over them.
	 */
	private final List<OnSetupDevListener> listeners = new CopyOnWriteArrayList<OnSetupDevListener>();
	// Steps run one after another, after the status that started them has been recorded.
	private final ExecutorService stepExecutor = Executors.newSingleThreadExecutor();

	/**
	 * Replaced only by a non-null conf passed to scanCam; newSetup hands the current value to each
	 * new SetupDev.
	 */
	private volatile CamDevConf conf = new CamDevConf();
	/**
	 * Always replaced as a whole list, never changed in place, so a reader sees either the old
	 * list or the new one.
	 */
	private volatile List<CamDev> scanCamDevs = new ArrayList<CamDev>();
	private volatile List<ScanResult> scanWifis = new ArrayList<ScanResult>();
	private volatile boolean scanningCam;
	private volatile boolean scanningWifi;
	private volatile String specifiedSnid;
	/**
	 * Read and written only in synchronized methods.
	 */
	private SetupDev setupDev;

	private WifiNetworkManager wifi() {
		return WifiNetworkManager.getInstance(ErmuOpenSDK.newInstance().getContext());
	}

	@Override
	public void scanCam(CamDevConf conf) {
		if (conf != null) {
			this.conf = conf;
		}
		// A second call while a loop is running only updates conf and returns at once.
		if (scanningCam) {
			return;
		}
		scanningCam = true;
		try {
			while (scanningCam) {
				wifi().startScan();
				Thread.sleep(SCAN_INTERVAL);
				// Checked again after the sleep, so a quit during the wait publishes no further
				// list.
				if (!scanningCam) {
					break;
				}
				List<CamDev> apDevs = new ArrayList<CamDev>();
				List<CamDev> smartDevs = new ArrayList<CamDev>();
				for (ScanResult result : wifi().getScanResults()) {
					CamDev dev = toCamDev(result);
					// When scanSpecifiedCam has set an ID, only the hotspot with that ID is kept.
					if (dev != null && (specifiedSnid == null || specifiedSnid.equals(dev.getDevID()))) {
						(dev.getDevType() == 3 ? smartDevs : apDevs).add(dev);
					}
				}
				// The combined snapshot holds AP cameras first, then smart config cameras.
				List<CamDev> all = new ArrayList<CamDev>(apDevs);
				all.addAll(smartDevs);
				scanCamDevs = all;
				for (OnSetupDevListener listener : listeners) {
					listener.onDevList(ScanDevMode.AP, apDevs);
					listener.onDevList(ScanDevMode.SMARTCONFIG, smartDevs);
				}
			}
		} catch (InterruptedException e) {
			// Clearing the flag lets a later call start a new loop.
			scanningCam = false;
		}
	}

	/**
	 * A camera hotspot as a CamDev, or null for any other network.
	 */
	static CamDev toCamDev(ScanResult result) {
		// Example: "Ermu_123" gives devType 0 with ID "123", and "ErmuS_123" gives devType 3 with
		// ID "123".
		String ssid = result.SSID;
		int devType;
		String devID;
		if (ssid != null && ssid.startsWith(SMART_SSID_PREFIX)) {
			devType = 3;
			devID = ssid.substring(SMART_SSID_PREFIX.length());
		} else if (ssid != null && ssid.startsWith(CAM_SSID_PREFIX)) {
			devType = 0;
			devID = ssid.substring(CAM_SSID_PREFIX.length());
		} else {
			return null;
		}
		CamDev dev = new CamDev();
		dev.setDevID(devID);
		dev.setDevType(devType);
		dev.setSSID(ssid);
		dev.setBSSID(result.BSSID);
		dev.setWifiType(CmsUtil.getWifiType(result.capabilities));
		dev.setScanTime(System.currentTimeMillis());
		return dev;
	}

	@Override
	public List<CamDev> getScanCamDev() {
		return new ArrayList<CamDev>(scanCamDevs);
	}

	@Override
	public void quitScanCam() {
		// Also drops the ID filter, so the next scanCam lists every camera hotspot.
		scanningCam = false;
		specifiedSnid = null;
	}

	@Override
	public synchronized void quitSetupDev() {
		if (setupDev != null) {
			setupDev.stop();
			setupDev = null;
		}
	}

	@Override
	public void connectCam(CamDev camDev) {
		// start begins the full chain; each success status then triggers the next step through
		// StepListener.
		newSetup(camDev, false).start();
	}

	@Override
	public void registerCamStep(CamDev camDev) {
		newSetup(camDev, true).registerDev();
	}

	/**
	 * Stops a running setup and prepares a new one; registerOnly stops it after the register step.
	 */
	private synchronized SetupDev newSetup(CamDev camDev, boolean registerOnly) {
		// The object lock is reentrant, so calling the synchronized quitSetupDev here works.
		quitSetupDev();
		SetupDev dev = new SetupDev();
		// The listener is set before init so that statuses raised during init already reach the
		// listeners.
		dev.setOnSetupDevListener(new StepListener(dev, registerOnly));
		dev.init(camDev, conf);
		setupDev = dev;
		return dev;
	}

	@Override
	public boolean existedSmartCamDev() {
		for (CamDev dev : scanCamDevs) {
			if (dev.getDevType() == 3) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getConnectWifiType() {
		// Looks up the current network's BSSID in the last scan results. If it is not there, falls
		// back to the capabilities saved in conf.
		String bssid = scanConnectBSSID();
		for (ScanResult result : wifi().getScanResults()) {
			if (bssid.equalsIgnoreCase(result.BSSID)) {
				return CmsUtil.getWifiType(result.capabilities);
			}
		}
		return CmsUtil.getWifiType(conf.getCapabilities());
	}

	@Deprecated
	@Override
	public void scanSpecifiedCam(String snid) {
		// Set before scanCam so that the very first round is already filtered.
		specifiedSnid = snid;
		scanCam(conf);
	}

	@Override
	public synchronized void notifyManualAP() {
		if (setupDev != null) {
			setupDev.notifyManualAPThread();
		}
	}

	@Override
	public void addSetupDevListener(OnSetupDevListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeSetupDevListener(OnSetupDevListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void scanWifi() {
		if (scanningWifi) {
			return;
		}
		scanningWifi = true;
		try {
			while (scanningWifi) {
				// With Wi-Fi off, listeners get onWifiClose every round, and the loop still waits
				// and publishes whatever getScanResults returns.
				if (!wifi().isWifiEnabled()) {
					for (OnSetupDevListener listener : listeners) {
						listener.onWifiClose();
					}
				} else {
					wifi().startScan();
				}
				Thread.sleep(SCAN_INTERVAL);
				if (!scanningWifi) {
					break;
				}
				scanWifis = new ArrayList<ScanResult>(wifi().getScanResults());
				for (OnSetupDevListener listener : listeners) {
					listener.onWifiList(scanWifis);
				}
			}
		} catch (InterruptedException e) {
			scanningWifi = false;
		}
	}

	@Override
	public List<ScanResult> getScanWifi() {
		return new ArrayList<ScanResult>(scanWifis);
	}

	@Override
	public void quitScanWifi() {
		scanningWifi = false;
	}

	@Override
	public String scanConnectSSID() {
		return wifi().getSSIDSub();
	}

	@Override
	public String scanConnectBSSID() {
		return wifi().getBSSID();
	}

	@Override
	public boolean isHiWiFiScan() {
		return scanConnectSSID().startsWith(HIWIFI_SSID_PREFIX);
	}

	@Override
	public void addApiClientInterceptor(OnApiClientInterceptor interceptor) {
		SetupApiModule.registerInterceptor(interceptor);
	}

	@Override
	public void removeApiClientInterceptor() {
		SetupApiModule.unRegisterInterceptor();
	}

	/**
	 * Passes one SetupDev's statuses and progress to the listeners and queues its next step.
	 */
	private class StepListener extends OnSetupDevListener {
		private final SetupDev dev;
		private final boolean registerOnly;

		StepListener(SetupDev dev, boolean registerOnly) {
			this.dev = dev;
			this.registerOnly = registerOnly;
		}

		@Override
		public void onSetupStatusChanged(final SetupStatus status) {
			for (OnSetupDevListener listener : listeners) {
				listener.onSetupStatusChanged(status);
			}
			// Statuses are still relayed in register-only mode, but no step follows them.
			if (registerOnly) {
				return;
			}
			// Running the step on the executor lets the thread that reported the status return
			// first. The single thread keeps the steps in the order of their statuses.
			stepExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// REGISTED and REGISTER_SUCCESS both lead to connectDev.
					switch (status) {
					case SETUP_ENV_INITED:
						dev.registerDev();
						break;
					case REGISTER_SUCCESS:
					case REGISTED:
						dev.connectDev();
						break;
					case CONNECT_DEV_SUCCESS:
						dev.configDev();
						break;
					case CONF_DEV_SUCCESS:
						dev.resetWifiNetwork();
						break;
					case CONNECT_WIFI_SUCCESS:
						dev.checkDevOnline();
						break;
					default:
						break;
					}
				}
			});
		}

		@Override
		public void onSetupProgress(int progress) {
			for (OnSetupDevListener listener : listeners) {
				listener.onSetupProgress(progress);
			}
			// When progress reaches 100, the SetupDev's progress reporting is stopped.
			if (progress == 100) {
				dev.stopProgress();
			}
		}
	}
}
