package com.fenvavel.opensdk.setup;

import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * Lets a caller register and look up cameras through its own server instead of CamDeviceApi
 * (ISetupDevModule.addApiClientInterceptor).
 */
public interface OnApiClientInterceptor {

	RegisterDevResponse apiRegisterDevice(CamDev dev);

	CamMetaResponse apiCamMeta(CamDev dev);
}
