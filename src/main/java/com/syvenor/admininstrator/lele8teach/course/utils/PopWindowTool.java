/*
 * Shows a small focusable popup above a given view, runs the caller's listener when it is tapped
 * and then closes itself; a null listener only closes it. The popup is returned so the caller can
 * dismiss it earlier.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按条目时在它上方弹出“删除”提示，点击后执行删除并关闭
 */
public class PopWindowTool {

    public PopupWindow showTipPopupWindow(View anchorView, final View.OnClickListener onClickListener) {
        TextView tip = new TextView(anchorView.getContext());
        int padding = UIUtils.dip2px(8);
        tip.setPadding(padding * 2, padding, padding * 2, padding);
        tip.setGravity(Gravity.CENTER);
        tip.setText("删除");
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.DKGRAY);
        final PopupWindow popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                popupWindow.dismiss();
            }
        });
        // The tip is not laid out yet, so it is measured here to learn its size; for example, a
        // 300x100 anchor and a 120x60 tip give offsets 90 and -160, which centres the tip just
        // above the anchor. The anchor must already be laid out, or its zero size skews the
        // offsets.
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(anchorView, (anchorView.getWidth() - tip.getMeasuredWidth()) / 2,
                -(anchorView.getHeight() + tip.getMeasuredHeight()));
        return popupWindow;
    }
}
