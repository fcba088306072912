/*
 * Shows or hides the soft keyboard for an EditText after a delay.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CommonUtils {

    /**
     * 延时 delay 毫秒后显示或隐藏软键盘
     */
    public static void setSoftInputVisible(final EditText editText, final boolean visible, int delay) {
        // The work runs later on the view's UI thread. A delay gives the view time to be attached
        // and focusable, which showSoftInput needs.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                if (visible) {
                    // showSoftInput only acts on the focused view, so focus is requested first.
                    editText.requestFocus();
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // Hiding goes through the view's window token, so the view must still be
                    // attached when the delayed task runs.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, delay);
    }
}
