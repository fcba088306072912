package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.setup.ISetupDevModule;
import com.fenvavel.opensdk.setup.OnSetupDevListener;
import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The camera set-up SDK (com.fenvavel) as a caller uses it, and the README's example: configure ErmuOpenSDK, scan on the
 * phone's Wi-Fi, connect the camera and let ISetupDevModule set it up against the stand-in camera cloud and camera.
 */
public class CameraSetupTest extends SchoolServerTestBase {

    @Test
    public void setUpCameraThroughSetupDevModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("SchoolWiFi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ISetupDevModule module = ErmuOpenSDK.newInstance().init(app).configEndpoint("http://cam-cloud.example")
                .configToken("token-of-the-user", "uid-1").getSetupDevModule();
        BlockingQueue<SetupStatus> result = new LinkedBlockingQueue<>();
        module.addSetupDevListener(new OnSetupDevListener() {
            @Override
            public void onSetupStatusChanged(SetupStatus status) {
                if (status == SetupStatus.SETUP_SUCCESS || status.name().matches(".*(FAIL|TIMEOUT|DENIED|NOT).*")) {
                    result.add(status);
                }
            }
        });
        module.scanCam(new CamDevConf().setSSID("SchoolWiFi").setWifiPwd("secret").setWifiType(3));
        Thread.sleep(500); // the SDK runs each void call on a thread of its own: let the scan take the Wi-Fi settings first
        module.quitScanCam();
        CamDev camera = new CamDev();
        camera.setDevID("23000000001");
        camera.setDevType(1);
        camera.setDevIP("camera.example");
        module.connectCam(camera);
        SetupStatus status = result.poll(90, TimeUnit.SECONDS);
        module.quitSetupDev();

        assertEquals(SetupStatus.SETUP_SUCCESS, status);
        assertEquals("token-of-the-user", server.find("CloudDevices", "deviceid", "23000000001").get("owner").getAsString());
    }
}
