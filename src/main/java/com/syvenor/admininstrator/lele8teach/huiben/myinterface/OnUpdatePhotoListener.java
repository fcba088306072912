/*
 * Single-method callback keyed only by the position of the image to replace.
 */
package com.syvenor.admininstrator.lele8teach.huiben.myinterface;

/**
 * 更换网格里的一张图片
 */
public interface OnUpdatePhotoListener {
    void updatePhoto(int position);
}
