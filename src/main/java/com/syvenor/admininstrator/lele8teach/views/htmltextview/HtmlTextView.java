/*
 * Shows HTML whose img sources come either from this app's drawable resources, looked up by name,
 * or from the network through Universal Image Loader. A remote image is first an empty, zero-size
 * LevelListDrawable. When its bitmap arrives, the bitmap is added as level 1 and sized to fit the
 * view's content width, and the text is set again so the layout takes the new bounds.
 */
package com.syvenor.admininstrator.lele8teach.views.htmltextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 显示 html 的 TextView，&lt;img&gt; 的网络图片加载完成后按控件宽度显示
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param useLocalDrawables true 时 src 按本应用 drawable 的名字取图
     */
    public void setHtmlFromString(String html, final boolean useLocalDrawables) {
        // Null becomes empty text instead of being passed to Html.fromHtml.
        if (html == null) {
            html = "";
        }
        setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (useLocalDrawables) {
                    int id = getResources().getIdentifier(source, "drawable", getContext().getPackageName());
                    // getIdentifier returns 0 for an unknown name; the getter then returns null
                    // rather than asking for resource 0.
                    if (id == 0) {
                        return null;
                    }
                    Drawable d = getResources().getDrawable(id);
                    // A drawable without bounds would take no room in the text, so it gets its
                    // intrinsic size.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
                return loadRemote(source);
            }
        }, null));
    }

    private Drawable loadRemote(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds make the image take no room until the bitmap has loaded.
        drawable.setBounds(0, 0, 0, 0);
        // Without an initialised loader no request is made and the placeholder stays empty.
        if (!ImageLoader.getInstance().isInited()) {
            return drawable;
        }
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // Only images wider than the content area shrink, keeping their ratio: content
                // width 500 and a 1000×600 bitmap give 500×300. Before layout the width is 0 and
                // the bitmap keeps its own size.
                if (width > 0 && w > width) {
                    h = h * width / w;
                    w = width;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(getResources(), bitmap));
                drawable.setBounds(0, 0, w, h);
                // Level 1 selects the bitmap just added; at level 0 the drawable shows nothing.
                drawable.setLevel(1);
                // Setting the same text again makes the view measure its spans afresh, so the
                // enlarged drawable gets room.
                setText(getText());
            }
        });
        return drawable;
    }
}
