/*
 * Broadcast receiver that, for every intent it receives, creates an IWXAPI through WXAPIFactory
 * for the given context and registers a fixed app ID string with it.
 */
package com.syvenor.admininstrator.lele8teach.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册演示
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WX_APP_ID");

	}
}
