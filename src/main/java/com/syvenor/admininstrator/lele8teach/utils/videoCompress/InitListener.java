/*
 * Callback contract for loading, reporting either success or a failure message.
 */
package com.syvenor.admininstrator.lele8teach.utils.videoCompress;

/**
 * 初始化回调
 */
public interface InitListener {
    void onLoadSuccess();
    void onLoadFail(String message);
}
