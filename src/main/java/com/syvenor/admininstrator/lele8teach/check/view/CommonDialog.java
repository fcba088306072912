/*
 * Shows a centered dialog with a title, a description and an OK button, and reports the tap
 * through an optional CallBack. setDes and setTitle always keep their text in fields and write it
 * to the views only after onCreate has looked them up, so both work before and after the dialog is
 * created. onCreate then copies any stored text into the views.
 */
package com.syvenor.admininstrator.lele8teach.check.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

public class CommonDialog extends Dialog {

    private String des;
    private String title;
    TextView mTitle;
    TextView mDes;
    CallBack mCallBack;

    public interface CallBack {
        void finish();
    }

    public CommonDialog(@NonNull Context context, CallBack callBack) {
        super(context, R.style.CommonDialog);
        this.mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        getWindow().setGravity(Gravity.CENTER);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mDes = (TextView) findViewById(R.id.tv_des);

        // Null or empty text is skipped, which leaves the layout's default text in place.
        if (!TextUtils.isEmpty(des)) {
            mDes.setText(des);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.finish();
                }
            }
        });
    }


    public void setDes(String des) {
        this.des = des;
        if (mDes != null) {
            mDes.setText(des);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }
}
