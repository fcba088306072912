/*
 * Builds and shows the app's shared dialogs: two notices inflated from the tishi layout, a
 * spinner, horizontal progress bars and a two-button confirmation. Each method creates, configures
 * and shows a new dialog in one call, so no dialog state is kept between calls. The methods that
 * return the dialog leave dismissing or updating it to the caller.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

public class DialogUtils {
    /**
     * Set on the first getInstance call and reused after that; the private constructor stops other
     * code from making more instances.
     */
    private static DialogUtils dialogUtils;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }

        return dialogUtils;
    }

    public void showPromptDialog(Context mContext) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog);

        View view = LayoutInflater.from(mContext).inflate(R.layout.tishi, null);
        builder.setView(view);
        // The dialog is created before the click listener is wired so that the listener can
        // capture it and dismiss it.
        final AlertDialog dialog = builder.create();
        TextView tv = (TextView) view.findViewById(R.id.textView2);
        tv.setText("该模块需幼儿园申请定制，请幼儿园致电400-000-0000。");
        Button btn = (Button) view.findViewById(R.id.butt_shezhianniu2);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Shows content as a modal notice. setCancelable(false) blocks the back key, so the button is
     * the only way out, and pressing it also finishes ac.
     */
    public void showAdminDialog(final Activity ac, String content) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ac);

        View view = LayoutInflater.from(ac).inflate(R.layout.tishi, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        dialog.show();
        TextView tv = (TextView) view.findViewById(R.id.textView2);

        tv.setText(content);
        Button btn = (Button) view.findViewById(R.id.butt_shezhianniu2);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ac.finish();
            }
        });

    }

    /**
     * Shows a spinner that back or an outside touch can cancel. A null or empty title or msg
     * becomes an empty string.
     */
    public Dialog showLoadingDialog(Context mContext, String title, String msg) {

        ProgressDialog loadWaitDialog = ProgressDialog
                .show(mContext, (EmptyUtil.isEmpty(title) ? "" : title),
                        (EmptyUtil.isEmpty(msg) ? "" : msg));
        loadWaitDialog.setCanceledOnTouchOutside(true);
        loadWaitDialog.setCancelable(true);

        return loadWaitDialog;
    }

    /**
     * Shows a horizontal bar out of 100 that the caller advances with setProgress; an outside
     * touch does not close it, but back does.
     */
    public ProgressDialog showProgressDialog(Activity context, String title) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setTitle(EmptyUtil.isEmpty(title) ? "" : title);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Same as above, but progress is counted against Max instead of 100.
     */
    public ProgressDialog showProgressDialog(Activity context, String title, int Max) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(Max);
        progressDialog.setTitle(EmptyUtil.isEmpty(title) ? "" : title);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        return progressDialog;
    }

    public AlertDialog showConfirmDialog(Context mContext, String title,
                                         String msg, DialogInterface.OnClickListener okbutton,
                                         DialogInterface.OnClickListener nobutton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // A null or empty title is left unset, so no title area shows.
        if (!EmptyUtil.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage("\n" + msg + "\n");
        // The confirm label and okbutton sit in the negative slot, and the cancel label and
        // nobutton in the neutral slot, so a shared listener sees DialogInterface.BUTTON_NEGATIVE
        // for confirm and BUTTON_NEUTRAL for cancel.
        builder.setNegativeButton("确定", okbutton);
        builder.setNeutralButton("取消", nobutton);
        AlertDialog loadWaitDialog = builder
                .create();
        loadWaitDialog.setCanceledOnTouchOutside(false);
        loadWaitDialog.show();

        return loadWaitDialog;
    }

}
