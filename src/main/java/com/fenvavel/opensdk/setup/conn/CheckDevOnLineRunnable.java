/*
 * Polls through SetupApiModule.interceptorCamMeta, so an installed interceptor is asked instead of
 * the cloud API. On success it passes the CamLive to onDevOnLine, and otherwise it calls
 * onTimeout.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * Asks the cloud for the camera's meta every POLL ms until it reports the camera online, or
 * TIMEOUT ms have passed; an interrupt ends the polling silently.
 */
public class CheckDevOnLineRunnable extends Thread {

	public interface DevOnLineListener {
		void onDevOnLine(com.fenvavel.opensdk.api.model.CamLive camLive);

		void onTimeout();
	}

	static final long POLL = 2 * 1000l;
	static final long TIMEOUT = 60 * 1000l;

	private final CamDev dev;
	private DevOnLineListener listener;

	public CheckDevOnLineRunnable(CamDev dev) {
		this.dev = dev;
	}

	public void setOnDevOnLine(DevOnLineListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The deadline is fixed before the first request. With a 2 s pause it allows about 30
		// requests, fewer when requests are slow.
		long end = System.currentTimeMillis() + TIMEOUT;
		try {
			while (!isInterrupted()) {
				CamMetaResponse response = SetupApiModule.interceptorCamMeta(dev);
				if (response != null && response.isSuccess() && response.getDevice() != null && response.getDevice().isOnline()) {
					// Interrupt is checked again, so a stopped setup gets no callback after a late
					// answer.
					if (listener != null && !isInterrupted()) {
						listener.onDevOnLine(response.getDevice());
					}
					return;
				}
				// The deadline is checked only after a request, so at least one request is always
				// made.
				if (System.currentTimeMillis() >= end) {
					break;
				}
				Thread.sleep(POLL);
			}
		} catch (InterruptedException e) {
			return;
		}
		if (listener != null && !isInterrupted()) {
			listener.onTimeout();
		}
	}
}
