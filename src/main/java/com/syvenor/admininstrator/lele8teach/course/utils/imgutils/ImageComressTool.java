/*
 * Compresses one image file through Luban and hands a file back through a single listener. The
 * file comes from the success callback, or it is the untouched input when compression fails, so
 * both outcomes reach the same onSuccess. Returning this allows setCompressListener to be chained
 * after the call.
 */
package com.syvenor.admininstrator.lele8teach.course.utils.imgutils;

import android.app.Activity;

import com.syvenor.admininstrator.lele8teach.entity.MyApplication;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.io.File;

public class ImageComressTool {
    /**
     * Called from both outcomes of compression, so it has to be set before either callback runs.
     * It stays null until setCompressListener is called.
     */
    private OnGetCompressPathListener compressListener;

    public ImageComressTool compressWithLs(final Activity activity, final File file) {
        Luban.get(MyApplication.getContent())
                .load(file)
                .setFilename("temp")
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.i("图片压缩处理中");
                        // Uses the activity passed in, while the compression itself runs on what
                        // MyApplication.getContent returns.
                        ToastUtils.showToast(activity, "图片压缩处理中……");
                    }

                    @Override
                    public void onSuccess(File path) {
                        LogUtils.i("图片压缩处理成功path--", path.getAbsolutePath());
                        compressListener.onSuccess(path);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时回传原图
                        LogUtils.i("图片压缩处理失败,直接上传完整图片", e.toString());
                        // The file passed to compressWithLs is returned unchanged, so the listener
                        // cannot tell a failed compression from a successful one.
                        compressListener.onSuccess(file);

                    }
                }).launch();
        return this;
    }

    public void setCompressListener(OnGetCompressPathListener compressListener) {
        this.compressListener = compressListener;
    }

}
