/*
 * One call delivers both the saved file's local path and the page index.
 */
package com.syvenor.admininstrator.lele8teach.huiben.myinterface;

/**
 * 录音文件下载完成，给出本地路径和页号
 */
public interface OnDownMp3Listener {
    void getFilePath(String filePath, int position);
}
