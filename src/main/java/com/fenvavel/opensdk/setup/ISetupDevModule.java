package com.fenvavel.opensdk.setup;

import android.net.wifi.ScanResult;

import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;

import java.util.List;

/**
 * Setup flow for cameras. scanCam and scanWifi each pair with a quit call (quitScanCam,
 * quitScanWifi) that stops that scan.
 */
public interface ISetupDevModule {

	/**
	 * start scan cam facility
	 * 
	 * @param conf
	 */
	void scanCam(CamDevConf conf);

	/**
	 * get scan result DevList
	 * 
	 * @return
	 */
	List<CamDev> getScanCamDev();

	/**
	 * stop scan Cam
	 */
	void quitScanCam();

	/**
	 * quit setup device
	 */
	void quitSetupDev();

	/**
	 * connect cam facility
	 * 
	 * @param camDev
	 */
	void connectCam(CamDev camDev);

	/**
	 * Return whether a smart cam device was scanned previously
	 * 
	 * @return
	 */
	boolean existedSmartCamDev();

	/**
	 * Return connect wifi type
	 * 
	 * @return
	 */
	int getConnectWifiType();

	/**
	 * Scan specified Cam Device
	 * 
	 * @param snid
	 */
	@Deprecated
	public void scanSpecifiedCam(String snid);

	/**
	 * if use manual AP connect should notify SDK
	 */
	public void notifyManualAP();

	/**
	 * register cam step
	 * 
	 * @param camDev
	 */
	public void registerCamStep(CamDev camDev);

	/**
	 * Add setup device listener
	 * 
	 * @param listener
	 */
	void addSetupDevListener(OnSetupDevListener listener);

	/**
	 * Remove SetupDevListener
	 * 
	 * @param listener
	 */
	void removeSetupDevListener(OnSetupDevListener listener);

	/**
	 * Scan wifi
	 */
	void scanWifi();

	/**
	 * get scan WIFI list
	 * 
	 * @return
	 */
	List<ScanResult> getScanWifi();

	/**
	 * quit scan wifi
	 */
	void quitScanWifi();

	String scanConnectSSID();

	String scanConnectBSSID();

	/**
	 * Whether the scan is a HiWiFi scan
	 */
	boolean isHiWiFiScan();

	/**
	 * Add define api client interceptor
	 * 
	 * @param interceptor
	 */
	public void addApiClientInterceptor(OnApiClientInterceptor interceptor);

	/**
	 * Takes no argument, so it cannot pick one interceptor out of several that were added.
	 */
	public void removeApiClientInterceptor();
}
