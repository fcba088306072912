/*
 * Public fields that are Serializable, so an instance can pass between screens in an Intent extra.
 */
package com.syvenor.admininstrator.lele8teach.huiben.imagetool.obj;

import java.io.Serializable;

/**
 * 被点击的图片控件的位置和大小
 */
public class ImageWidgetInfoObj implements Serializable {
    public int x;
    public int y;
    public int width;
    public int height;
}
