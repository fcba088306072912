/*
 * Callback contract through which a compression run reports success, failure and progress as text
 * messages.
 */
package com.syvenor.admininstrator.lele8teach.utils.videoCompress;

/**
 * 压缩执行事件回调
 */
public interface CompressListener {
    void onExecSuccess(String message);

    void onExecFail(String message);

    void onExecProgress(String message);
}
