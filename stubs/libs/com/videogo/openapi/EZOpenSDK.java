// Plain stand-in for the Ezviz (萤石) Open SDK's EZOpenSDK (com.videogo.openapi, a camera cloud
// SDK, not served by Maven Central). It keeps the access token. There is no camera cloud behind
// it, so no camera is reachable: setDeviceName answers as the cloud does for a device that is not
// online (error 400901), and without a token as for a missing session (110002).
package com.videogo.openapi;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;

public class EZOpenSDK {
    public static final int ERROR_SESSION = 110002;
    public static final int ERROR_DEVICE_OFFLINE = 400901;
    private static EZOpenSDK instance;
    private String accessToken;

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) instance = new EZOpenSDK();
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        int code = accessToken == null || accessToken.isEmpty() ? ERROR_SESSION : ERROR_DEVICE_OFFLINE;
        ErrorInfo info = new ErrorInfo(code, code == ERROR_SESSION ? "no access token" : "device " + deviceSerial + " is not online");
        throw new BaseException(info.description, code, info);
    }
}
