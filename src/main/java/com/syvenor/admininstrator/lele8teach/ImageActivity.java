/*
 * Displays one image full screen from the URL passed in the "url" extra, loaded asynchronously
 * through Universal Image Loader. The loaded bitmap is kept in a field so that the rotate button
 * can replace it with a turned copy and the back button and onDestroy can recycle it.
 */
package com.syvenor.admininstrator.lele8teach;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 查看大图类
 */

public class ImageActivity extends AppCompatActivity {

    private TextView backImg;
    /**
     * Null until loading completes; every button action checks this before touching it.
     */
    private Bitmap bitmap;
    private ImageView img;
    private String url;
    private TextView zhuan90;
    private Matrix matrix = new Matrix();
    private LinearLayout linearLayout1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        url = getIntent().getStringExtra("url");
        setView();
    }


    public void setView() {

        img = (ImageView) findViewById(R.id.dialog_img_big_img);
        linearLayout1 = (LinearLayout) findViewById(R.id.buffering_indicator0);
        backImg = (TextView) findViewById(R.id.iamge_back_img);
        zhuan90 = (TextView) findViewById(R.id.image_xuan_zhuan_90);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // On completion the bitmap is shown and the buffering indicator hidden; if loading fails,
        // the indicator stays visible.
        imageLoader.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                bitmap = loadedImage;
                img.setImageBitmap(bitmap);
                linearLayout1.setVisibility(View.GONE);

            }
        });


        zhuan90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRotate resets the matrix to a 90-degree turn, but since the result replaces
                // bitmap, presses accumulate: a 400x300 image becomes 300x400 after one press and
                // is turned 180 degrees after two.
                matrix.setRotate(90);
                if (bitmap != null) {
                    try {
                        // Filtering is enabled so the turned copy is smoothed.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        img.setImageBitmap(bitmap);
                        img.setScaleType((ImageView.ScaleType.FIT_CENTER));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    // The view is cleared before recycle so it does not draw a recycled bitmap.
                    img.setImageBitmap(null);
                    Log.i("TAG", "onDestroy: imageActivity 释放bitmap");
                    bitmap.recycle();
                }

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            img.setImageBitmap(null);
            Log.i("TAG", "onDestroy: imageActivity 释放bitmap");
            bitmap.recycle();
        }
    }
}
