/*
 * Scan-event callbacks with empty default bodies, so a subclass overrides only the device-list,
 * Wi-Fi-list, Wi-Fi-close or HiWiFi-error events it needs.
 */
package com.fenvavel.opensdk.setup;

import android.net.wifi.ScanResult;

import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.ScanDevMode;

import java.util.List;

public abstract class OnScanCamDevListener {

    public void onDevList(ScanDevMode mode, List<CamDev> devList) {
    }

    public void onWifiList(List<ScanResult> wifiList) {
    }

    public void onWifiClose() {
    }

    /**
     * 扫描HiWiFi的错误回调
     *
     * @param error
     */
    public void onScanHiwifiError(int error) {
    }
}
