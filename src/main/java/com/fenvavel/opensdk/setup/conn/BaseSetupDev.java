/*
 * Relays a setup's status changes and progress to its single listener; without a listener,
 * statuses are still logged and progress is dropped.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.setup.OnSetupDevListener;

/**
 * Hands the statuses and progress of a setup to its listener.
 */
public abstract class BaseSetupDev {

	/**
	 * Only one listener; setting a new one replaces the old.
	 */
	private OnSetupDevListener listener;

	public void setOnSetupDevListener(OnSetupDevListener listener) {
		this.listener = listener;
	}

	protected void onSetupChanged(SetupStatus status) {
		OSLog.i("SetupStatus", status);
		if (listener != null) {
			listener.onSetupStatusChanged(status);
		}
	}

	protected void onSetupProgress(int progress) {
		if (listener != null) {
			listener.onSetupProgress(progress);
		}
	}
}
