package com.jaeger.library;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for the selectable-text library (its SelectionInfo is committed beside this file),
 * with the calls the review screens make: a reviewer selects a passage of the TextView with the
 * system text selection, picks "批注" and writes a note; each note is kept as a SelectionInfo
 * (mStart, inclusive mEnd, the passage, text = the note) and its passage is highlighted in the
 * selected colour. Teachers ("教师") only read, so no note can be added for them. The cursor
 * handles are the system's; their size and colour settings are accepted and not applied.
 */
public class SelectableTextHelper {
    private static final int MENU_ANNOTATE = 0x7f0b0001;
    private final TextView mTextView;
    private final String mPostName;
    private final String mDataandid;
    private final int mSelectedColor;
    private final ArrayList<SelectionInfo> mSelectionInfo = new ArrayList<>();
    private Spannable mSpan;

    private SelectableTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mPostName = builder.mPostName;
        mDataandid = builder.mDataandid;
        mSelectedColor = builder.mSelectedColor;
        if (!"教师".equalsIgnoreCase(mPostName)) {
            mTextView.setTextIsSelectable(true);
            mTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    menu.add(Menu.NONE, MENU_ANNOTATE, 0, "批注");
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    if (item.getItemId() == MENU_ANNOTATE) {
                        int start = Math.min(mTextView.getSelectionStart(), mTextView.getSelectionEnd());
                        int end = Math.max(mTextView.getSelectionStart(), mTextView.getSelectionEnd());
                        mode.finish();
                        if (end > start) {
                            showNoteDialog(start, end);
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        }
    }

    private void showNoteDialog(final int start, final int end) {
        final EditText editText = new EditText(mTextView.getContext());
        editText.setHint("请输入批注内容");
        new AlertDialog.Builder(mTextView.getContext())
                .setTitle("批注")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addSelection(start, end, editText.getText().toString());
                    }
                })
                .show();
    }

    private void addSelection(int start, int end, String note) {
        CharSequence text = mTextView.getText();
        SelectionInfo info = new SelectionInfo(start, end - 1, text.subSequence(start, end).toString());
        info.setText(note);
        mSelectionInfo.add(info);
        if (mSpan == null || !mSpan.toString().equals(text.toString())) {
            mSpan = new SpannableString(text);
        }
        mSpan.setSpan(new BackgroundColorSpan(mSelectedColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(mSpan);
    }

    /**
     * The notes added so far.
     */
    public ArrayList<SelectionInfo> getmSelectionInfo() {
        return mSelectionInfo;
    }

    /**
     * The key given to the Builder (for the week plan: "day,id" of the shown item).
     */
    public String getDataandid() {
        return mDataandid;
    }

    /**
     * The text with its noted passages highlighted, or null before the first note.
     */
    public Spannable getSpan() {
        return mSpan;
    }

    public static class Builder {
        private final TextView mTextView;
        private final String mPostName;
        private final String mDataandid;
        private int mSelectedColor = Color.YELLOW;

        public Builder(TextView textView, String postName) {
            this(textView, postName, null);
        }

        public Builder(TextView textView, String postName, String dataandid) {
            mTextView = textView;
            mPostName = postName;
            mDataandid = dataandid;
        }

        public Builder setSelectedColor(int selectedColor) {
            mSelectedColor = selectedColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(int cursorHandleSizeInDp) {
            return this;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
