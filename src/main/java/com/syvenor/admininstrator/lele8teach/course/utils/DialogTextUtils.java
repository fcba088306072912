/*
 * Shows a text dialog on the given activity: it inflates a layout, fills in a title and a
 * scrollable body, and makes a close icon dismiss it. Each call builds and shows a new dialog and
 * returns nothing, so the caller keeps no handle to it.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

public class DialogTextUtils {

    public static void show(final Activity activity, String title , String content) {
//        对话框的构建器，将该对话框添加到传入的Activity上。
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
//        这个工具类View相当于MD中的inflater。
        View inflate = View.inflate(activity, R.layout.dialog_text, null);
        TextView tvContentDialog = (TextView) inflate.findViewById(R.id.tv_content_dialog);
        TextView tvTitleDialog = (TextView) inflate.findViewById(R.id.tv_title_dialog);
        tvContentDialog.setText(content);
        tvTitleDialog.setText(title);
        ImageView close = (ImageView) inflate.findViewById(R.id.iv_close); // 关闭对话框
        builder.setView(inflate);
        // The dialog is created before the close listener is set because the listener captures it
        // and dismisses it.
        final AlertDialog alertDialog = builder.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Lets a body taller than the text view scroll rather than be cut off.
        tvContentDialog.setMovementMethod(ScrollingMovementMethod.getInstance());
        alertDialog.show();
    }

}
