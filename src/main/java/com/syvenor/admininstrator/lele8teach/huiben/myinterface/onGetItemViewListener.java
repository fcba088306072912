/*
 * Hands over the ImageView itself, so the receiver can read the view directly.
 */
package com.syvenor.admininstrator.lele8teach.huiben.myinterface;

import android.widget.ImageView;

/**
 * 给出被点击图片的控件（用来取它的位置和大小）
 */
public interface onGetItemViewListener {
    void getItemView(ImageView view);
}
