/*
 * Serializable, so an instance can travel as an Intent extra; the fields are public and unchecked.
 */
package com.syvenor.admininstrator.lele8teach.huiben.imagetool.obj;

import java.io.Serializable;

/**
 * 要放大显示的图片：地址和原始宽高
 */
public class ImageInfoObj implements Serializable {
    public String imageUrl;
    public int imageWidth;
    public int imageHeight;
}
