/*
 * Looks up the shared title bar's left image, right image and title text inside a given root view
 * by fixed resource IDs. Every method expects that root view to contain the title bar layout.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 管理顶部的title的简单工具类
 */
public class TopTitleTools {

    // 将顶部标题栏的左边图片不可见
    public static void setTopTitleLeftImgInVisible(View view) {
        // INVISIBLE hides the image but keeps its layout space in the title bar.
        ImageView img = (ImageView) view.findViewById(R.id.title_left_img);
        img.setVisibility(View.INVISIBLE);
    }

    // 将顶部标题栏的右边图片不可见
    public static void setTopTitleRightImgInVisible(View view) {
        ImageView img = (ImageView) view.findViewById(R.id.title_right_img);
        img.setVisibility(View.INVISIBLE);
    }

    public static ImageView getTitleLeftImg(View view) {
        ImageView img = (ImageView) view.findViewById(R.id.title_left_img);
        return img;
    }

    public static ImageView getTitleRightImg(View view) {
        ImageView img = (ImageView) view.findViewById(R.id.title_right_img);
        return img;
    }

    /**
     * Unlike the other methods, this one needs an instance; it sets the title text to content and
     * leaves visibility unchanged.
     */
    public void setTopTitleTextInVisible(View view, String content) {
        TextView title = (TextView) view.findViewById(R.id.title_title);
        title.setText(content);
    }

    public static TextView getTopTitleTextView(View view) {
        TextView title = (TextView) view.findViewById(R.id.title_title);
        return title;
    }


}
