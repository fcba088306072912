/*
 * Encodes a Bitmap into an in-memory PNG byte array. PNG is lossless, so the quality value 100 has
 * no effect.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BytesBitmap {

    /**
     * Bitmap 转成 PNG 字节
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
