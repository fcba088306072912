/*
 * HeadsetStateReceiver calls this with the plugged-and-microphone result and ignores what it
 * returns.
 */
package com.syvenor.admininstrator.lele8teach.huiben.myinterface;

/**
 * 耳机插拔：是否插入了带话筒的耳机，返回同一个值
 */
public interface OnHeadSetStateListener {
    Boolean getHeadSetState(Boolean isTrue);
}
