/*
 * Builds new display options on every call. Images are cached in memory and on disk and honour
 * EXIF orientation. They decode as RGB_565, which uses two bytes per pixel instead of four and
 * drops alpha.
 */
package com.syvenor.admininstrator.lele8teach.huiben.imagetool;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 绘本图片的显示选项：内存和磁盘缓存
 */
public class ImageLoaderOptionsTools {

    public static DisplayImageOptions getOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
