// Stand-in for XRichText's RichTextEditor (com.sendtion.xrichtext, not served by Maven Central):
// a scrolling column of blocks, editable text and images (local paths or http URLs, loaded with
// the served Glide 3). It starts with one empty text block. insertImage puts the image after the
// text block that has the focus, splitting its text at the cursor; a long press on an image
// removes it. buildEditData gives the blocks in order. Built in code, no resources.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        EditText first = addEditTextAtIndex(0, "");
        first.setHint("请输入内容");
    }

    /** The number of blocks, i.e. the index after the last one. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    public EditText addEditTextAtIndex(int index, CharSequence text) {
        final EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setText(text);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) lastFocusEdit = edit;
            }
        });
        allLayout.addView(edit, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (lastFocusEdit == null) lastFocusEdit = edit;
        return edit;
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        final DataImageView image = new DataImageView(getContext());
        image.setAdjustViewBounds(true);
        image.absolutePath = imagePath;
        image.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                allLayout.removeView(image);
                return true;
            }
        });
        Glide.with(getContext()).load(imagePath).into(image);
        allLayout.addView(image, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Puts the image after the focused text block (its text split at the cursor), then a text block. */
    public void insertImage(String imagePath, int width) {
        EditText edit = lastFocusEdit;
        int index = edit == null ? -1 : allLayout.indexOfChild(edit);
        if (index < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "").requestFocus();
            return;
        }
        String text = edit.getText().toString();
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        edit.setText(text.substring(0, cursor));
        addImageViewAtIndex(index + 1, imagePath);
        addEditTextAtIndex(index + 2, text.substring(cursor)).requestFocus();
    }

    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof DataImageView) {
                data.imagePath = ((DataImageView) child).absolutePath;
            }
            dataList.add(data);
        }
        return dataList;
    }

    /** An image block, with the path or URL that it shows (Glide keeps the view's tag for itself). */
    static class DataImageView extends ImageView {
        String absolutePath;

        DataImageView(Context context) {
            super(context);
        }
    }

    /** One block: its text, or the path of its image. */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
