/*
 * Callback contract that passes one String result to its implementer through onBind.
 */
package com.syvenor.admininstrator.lele8teach.weixin.wxinterface;

public interface OnBingWXListener {
    void onBind(String data);
}
