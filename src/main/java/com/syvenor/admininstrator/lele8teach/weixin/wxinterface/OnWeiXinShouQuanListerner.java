/*
 * Callback contract reporting one success or failure flag through getBack.
 */
package com.syvenor.admininstrator.lele8teach.weixin.wxinterface;

public interface OnWeiXinShouQuanListerner {
    void getBack(boolean isSuccess);
}
