// Stand-in for XRichText's RichTextView (com.sendtion.xrichtext, not served by Maven Central):
// shows text and image blocks (local paths or http URLs, loaded with the served Glide 3) in a
// scrolling column. Built in code, no resources.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class RichTextView extends ScrollView {
    private final LinearLayout allLayout;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextIsSelectable(true);
        // An index past the end is clamped to the end here, whereas ViewGroup.addView throws
        // IndexOutOfBoundsException for an index greater than the child count.
        allLayout.addView(textView, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        Glide.with(getContext()).load(imagePath).into(image);
        allLayout.addView(image, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
