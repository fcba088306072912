package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;

/**
 * The steps of one camera setup, in their order: init, start, registerDev, connectDev, configDev,
 * resetWifiNetwork, checkDevOnline; each reports its result as a SetupStatus.
 */
public interface ISetupDevStep {

	void init(CamDev dev, CamDevConf conf);

	void start();

	void registerDev();

	void connectDev();

	void configDev();

	void resetWifiNetwork();

	void checkDevOnline();

	void stop();

	void stopProgress();

	void notifyManualAPThread();
}
