/*
 * Callback that receives the single file produced by one compression.
 */
package com.syvenor.admininstrator.lele8teach.course.utils.imgutils;

import java.io.File;

public interface  OnGetCompressPathListener {
    void onSuccess(File path);
}
