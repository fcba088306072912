/*
 * Sends camera registration and metadata requests to one process-wide interceptor when one is
 * registered, and otherwise to the built-in device API with the SDK's current access token.
 * Device-info upload always uses the built-in API.
 */
package com.fenvavel.opensdk.setup;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.api.CamDeviceApi;
import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.api.response.Response;
import com.fenvavel.opensdk.setup.model.CamDev;

import java.util.Locale;

public class SetupApiModule {

	/**
	 * Static state shared by every caller: set by registerInterceptor and cleared by
	 * unRegisterInterceptor, it picks the path for each later call.
	 */
	private static OnApiClientInterceptor apiInterceptor;

	/**
	 * 提供智能硬件注册的方法
	 * 
	 * @param step
	 * @return
	 */
	public static RegisterDevResponse interceptorRegisterDevice(CamDev step) {
		RegisterDevResponse response;
		if (apiInterceptor != null) {
			response = apiInterceptor.apiRegisterDevice(step);
		} else {
			String uid = step.getDevID();
			int devClass = 1;
			int connType = step.getConnectType();
			// The default name follows the device language: zh_CN and zh_TW both report zh and get
			// the Chinese name, while any other language, such as fr, gets My Camera.
			String camName = Locale.getDefault().getLanguage().equals("zh") ? "我的摄像机" : "My Camera";
			String accessToken = ErmuOpenSDK.newInstance().getAccessToken();
			response = CamDeviceApi.registerDevice(uid, devClass, connType, camName, accessToken);
		}
		return response;
	}

	/**
	 * 提供智能硬件Meta的方法
	 * 
	 * @param step
	 * @return
	 */
	public static CamMetaResponse interceptorCamMeta(CamDev step) {
		CamMetaResponse response;
		if (apiInterceptor != null) {
			response = apiInterceptor.apiCamMeta(step);
		} else {
			String camId = step.getDevID();
			String accessToken = ErmuOpenSDK.newInstance().getAccessToken();
			response = CamDeviceApi.apiCamMeta(camId, accessToken);
		}
		return response;
	}

	/**
	 * 提供智能硬件上传设备信息的方法
	 * 
	 * @param step
	 * @return
	 */
	public static Response interceptorUploadDevInfo(CamDev step, String devInfo) {
		// This call never checks the interceptor, so a registered one has no effect on uploads.
		String camId = step.getDevID();
		String accessToken = ErmuOpenSDK.newInstance().getAccessToken();
		return CamDeviceApi.uploadDevInfo(camId, devInfo, accessToken);
	}

	/**
	 * 注册自定义的请求服务器接口类
	 * 
	 * @param interceptor
	 */
	public static void registerInterceptor(OnApiClientInterceptor interceptor) {
		apiInterceptor = interceptor;
	}

	/**
	 * 移除自定义的服务器请求
	 */
	public static void unRegisterInterceptor() {
		apiInterceptor = null;
	}
}
