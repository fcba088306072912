/*
 * Resolves a Uri to a file path by passing the activity and the Uri straight to FileUtils.getPath
 * and returning its result.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import android.app.Activity;
import android.net.Uri;

import com.syvenor.admininstrator.lele8teach.utils.FileUtils;

public class SDCardUtil {

    /**
     * 由选图返回的 Uri 得到文件路径
     */
    public static String getFilePathByUri(Activity activity, Uri uri) {
        return FileUtils.getPath(activity, uri);
    }
}
