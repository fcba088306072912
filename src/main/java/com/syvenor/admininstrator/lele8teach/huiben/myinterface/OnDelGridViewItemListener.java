/*
 * Single-method callback keyed only by the image's position in the grid.
 */
package com.syvenor.admininstrator.lele8teach.huiben.myinterface;

/**
 * 删除网格里的一张图片
 */
public interface OnDelGridViewItemListener {
    void delItem(int position);
}
