/*
 * Runs one image compression off the main thread: the builder methods set the source file, output
 * name, gear and listener, and launch then decodes, downsamples and writes a JPEG at quality 60.
 * onStart fires on the calling thread before the work begins, while onSuccess or onError is posted
 * to the main looper. load must be called before launch, because compress reads the file field on
 * the worker thread.
 */
package com.syvenor.admininstrator.lele8teach.course.utils.imgutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩小到长边不超过 gear 对应的尺寸并按 JPEG 压缩，存到缓存目录，结果通过 OnCompressListener 告知
 */
public class Luban {
    private final Context context;
    private File file;
    /**
     * Output goes to the cache directory as filename plus .jpg, so runs that share a name replace
     * each other's file.
     */
    private String filename = "luban";
    /**
     * Any value other than 1 or 2, including this default of 3, selects the 1280 limit.
     */
    private int gear = 3;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    /**
     * 压缩档位：1 最大边 1920，2 最大边 1600，3 最大边 1280
     */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (compressListener != null) {
            compressListener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every failure, including a NullPointerException when no file was loaded, lands
                // in the catch and reaches onError.
                try {
                    final File result = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener field is read when the posted task runs, so a listener
                            // set after launch still receives the result, and with none the result
                            // is dropped.
                            if (compressListener != null) {
                                compressListener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (compressListener != null) {
                                compressListener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws Exception {
        int maxSide = gear == 1 ? 1920 : gear == 2 ? 1600 : 1280;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // The sample size doubles until the long side fits; for example, a 4000x3000 image at gear
        // 3 goes 4000, 2000, then 1000, which gives sample 4 and a decode near 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // decodeFile returns null for data it cannot decode, and that is reported as an error
        // instead of being written.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + file);
        }
        File out = new File(context.getCacheDir(), filename + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)) {
                throw new IOException("compress failed: " + out);
            }
        } finally {
            // Closing in finally releases the stream even when compress fails or throws.
            stream.close();
        }
        return out;
    }
}
