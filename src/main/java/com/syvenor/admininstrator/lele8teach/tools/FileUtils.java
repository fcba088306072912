/*
 * File helpers. They split a path into base name and suffix, write a Bitmap under the external
 * storage root, route uploads to ImageUtils.upload, and total the size of a file or a directory
 * tree. The SIZETYPE constants choose the unit returned by getFileOrFilesSize. The suffix from
 * getNameSuffix is also what ImageUtils.upload uses to tell images from other files.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 取文件名（不带目录和后缀）
     */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" stays ".nomedia". For "a/b.tar.gz",
        // only the last suffix is removed, giving "b.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 取后缀名（不带点）
     */
    public static String getNameSuffix(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Unlike getFileName, a leading dot counts here: ".nomedia" gives "nomedia", "b.tar.gz"
        // gives "gz", and a name with no dot gives "".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * 把 Bitmap 存成 SD 卡 lele8teach 目录下的文件，返回它的路径
     */
    public static String saveBitmap(String fileName, Bitmap bitmap) {
        // mkdirs() result is not checked. A directory that cannot be created shows up as the
        // FileOutputStream failure below.
        File dir = new File(Environment.getExternalStorageDirectory(), "lele8teach");
        dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The format follows the name: only a ".png" ending (any case) writes PNG, and
            // anything else is written as JPEG at quality 100.
            bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // null tells the caller the write failed. The finally block still closes the stream
            // first.
            return null;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Video and generic files take the same single-chunk base64 upload as images, through
     * ImageUtils.upload.
     */
    public static void upLoadVideo(Activity activity, String path, ImageUtils.UploadSuccess uploadSuccess) {
        ImageUtils.upload(path, uploadSuccess);
    }

    public static void upLoadFile(Activity activity, String path, ImageUtils.UploadSuccess uploadSuccess) {
        ImageUtils.upload(path, uploadSuccess);
    }

    /**
     * 文件或文件夹的大小，sizeType：1 B，2 KB，3 MB，4 GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // Example: a 1536-byte file with SIZETYPE_KB gives 1536 / 1024.0 = 1.5. Any sizeType other
        // than 2, 3 or 4 returns plain bytes.
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            default:
                return size;
        }
    }

    /**
     * Walks directories recursively. A missing path counts as 0, and a directory whose listFiles()
     * returns null, such as an unreadable one, adds nothing.
     */
    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }
}
