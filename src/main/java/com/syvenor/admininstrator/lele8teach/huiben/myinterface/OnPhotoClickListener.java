/*
 * Single-method callback keyed only by the tapped image's grid position.
 */
package com.syvenor.admininstrator.lele8teach.huiben.myinterface;

/**
 * 点击网格里的一张图片
 */
public interface OnPhotoClickListener {
    void onClickPhoto(int position);
}
