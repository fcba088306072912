/*
 * Declares only the three standard View constructors, so layouts can inflate it with or without
 * attributes and a default style; beyond that it behaves as its EditText parent.
 */
package com.syvenor.admininstrator.lele8teach.views.htmltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 图文编辑框：图片以 ImageSpan 盖在它的网址上（见 ImageUtils.insertSpannableStringToEditText）
 */
public class HtmlEditText extends EditText {

    public HtmlEditText(Context context) {
        super(context);
    }

    public HtmlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
