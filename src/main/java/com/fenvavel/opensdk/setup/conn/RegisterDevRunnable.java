package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * Registers the camera with the cloud on its own thread and reports the answer's code and
 * connect ID (-1 and null when there is no answer); nothing is reported once interrupted.
 */
public class RegisterDevRunnable extends Thread {

	public interface RegisterDevListener {
		void onRegisterDev(int code, String connectId);
	}

	private final CamDev dev;
	private RegisterDevListener listener;

	public RegisterDevRunnable(CamDev dev) {
		this.dev = dev;
	}

	public void setRegisterDevListener(RegisterDevListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		RegisterDevResponse response = SetupApiModule.interceptorRegisterDevice(dev);
		if (isInterrupted() || listener == null) {
			return;
		}
		if (response == null) {
			listener.onRegisterDev(-1, null);
		} else {
			listener.onRegisterDev(response.getCode(), response.getConnectid());
		}
	}
}
