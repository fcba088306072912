package com.syvenor.admininstrator.lele8teach.course.utils.imgutils;

import java.io.File;

/**
 * Callbacks for one compression run, as implemented in ImageComressTool and passed to Luban.
 */
public interface OnCompressListener {
    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     */
    void onSuccess(File file);

    /**
     * Fired when a compression fails to complete, override to handle in your own code
     */
    void onError(Throwable e);
}
