package com.fenvavel.opensdk.setup;

import com.fenvavel.opensdk.setup.conn.SetupStatus;

/**
 * Listener of ISetupDevModule: the scan callbacks of OnScanCamDevListener plus each status and
 * progress value (0..100) of a running setup. Callbacks come on SDK worker threads.
 */
public abstract class OnSetupDevListener extends OnScanCamDevListener {

	public void onSetupStatusChanged(SetupStatus status) {
	}

	public void onSetupProgress(int progress) {
	}
}
