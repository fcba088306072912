/*
 * Event object carrying one boolean result, set by the constructor.
 */
package com.syvenor.admininstrator.lele8teach.weixin;

/**
 * 类描述：EventBus进行订阅事件模型
 */
public class WeiXinBack {
    public boolean result;

    public WeiXinBack(boolean result){
        this.result = result;
    }
}
