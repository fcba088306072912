package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.model.CamLive;

/**
 * Setup steps reported to listeners; each constant is a single shared instance, so values attached
 * to it last until overwritten.
 */
public enum SetupStatus {

	//初始化
	SETUP_ENV_INITNG,

	//设备未激活
	SETUP_ENV_DEV_NOTACTIVE,

	//百度设备未绑定百度帐号
	SETUP_ENV_NOTBIND_BAIDU,

	//智能配置模式时未连接指定热点
	SETUP_ENV_SMART_WIFI_NOMATCH,

	//智能配置模式时超时
	SETUP_ENV_SMART_TIMEOUT,

	//HiWiFi连接失败
	SETUP_ENV_HIWIFI_CONNEVCT_TIMEOUT,

	//配置初始化成功
	SETUP_ENV_INITED,

	//注册摄像头
	REGISTER_ING,

	//注册摄像头成功
	REGISTER_SUCCESS,

	//注册摄像头已注册
	REGISTED,

	//摄像机被他人抢注
	REGISTER_NOTPERMISSION,

	//摄像头注册失败
	REGISTER_FAIL,

	//摄像头无法连接
	REGISTER_CONNECT_FAIL,

    //已绑定了其他的账号
    REGISTER_PERMISSION_DENIED,

	//连接摄像头
	CONNECT_DEV_ING,

	//手动连接AP
	CONNECT_DEV_MANUALAP_WAIT,

	//摄像头已经连接成功
	CONNECT_DEV_SUCCESS,

	//摄像头连接失败
	CONNECT_DEV_FAIL,

	//配置摄像头
	CONF_DEV_ING,

	//摄像头配置成功
	CONF_DEV_SUCCESS,

	//摄像头配置失败
	CONF_DEV_FAIL,

	//摄像头连接失败(re)
	CONF_CONNECTDEV_FAIL,

    //已绑定了其他的账号
    CONF_PERMISSION_DENIED,

	//连接Wifi
	CONNECT_WIFI_ING,

	//手动连接WIFI
	CONNECT_WIFI_MANUALAP_WAIT,

	//连接WIFI成功
	CONNECT_WIFI_SUCCESS,

	//连接WIFI失败
	CONNECT_WIFI_FAIL,

	//配置成功，轮询检测摄像头是否上线
	SETUP_SUCCESS,

	//检测失败
	SETUP_FAIL,

	//直接结束线程
	SETUP_STOPTED,

	//HiWiFi获取到IP
	GET_HIWIFI_IP_SUCCESS,

    //HiWiFi未获取到IP
    GET_HIWIFI_IP_FAIL,
	
	;

	/**
	 * Set only for REGISTER_CONNECT_FAIL (code 300100).
	 */
	private int errorCode;
	/**
	 * Set only for SETUP_SUCCESS, from the online check.
	 */
	private CamLive camlive;

	public SetupStatus setCamLive(CamLive camlive) {
		this.camlive = camlive;
		return this;
	}

	public CamLive getCamlive() {
		return camlive;
	}

	public SetupStatus setErrorCode(int code) {
		this.errorCode = code;
		return this;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
