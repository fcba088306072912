/*
 * Callback that receives an image file together with its list position.
 */
package com.syvenor.admininstrator.lele8teach.course.utils.imgutils;

import java.io.File;

public interface OnGetCompressImageListListener {

    void onSuccess(File imgFile,int image_position);

}
