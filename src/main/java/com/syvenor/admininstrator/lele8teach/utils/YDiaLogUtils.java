/*
 * Builds the app's prompt dialogs: each public variant picks a layout, whether cancel shows and
 * which Runnable runs after OK or cancel, then hands them to show(), which inflates, wires, shows
 * and returns the dialog. finish() and exit() make the Runnables that close the current activity
 * or call MyApplication.exit(). reviewDialog instead builds an AppCompat dialog in code, saves its
 * result in SPUtil under ReviewStatusCode and ReviewOpinion, and restores the earlier choice from
 * there. loadingDialog shows a spinner the caller must dismiss.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.DetailedPages;
import com.syvenor.admininstrator.lele8teach.entity.MyApplication;

/**
 * 统一样式的提示框（customer_dialog_layout：标题、内容、取消、确定）
 */
public class YDiaLogUtils {

    /**
     * 提示信息，只有“确定”
     */
    public static void dialog(Activity activity, String message) {
        show(activity, R.layout.customer_dialog_layout, message, false, null, null);
    }

    /**
     * 绘本样式的提示信息，只有“确定”
     */
    public static void okDialog(Activity activity, String message) {
        show(activity, R.layout.customer_dialog_layout_ok, message, false, null, null);
    }

    /**
     * 绘本样式的提示信息，按钮为“关闭”
     */
    public static void closeDialog(Activity activity, String message) {
        // The lookup works because show() has already displayed the dialog, so its custom view is
        // installed and the positive button can be found and relabelled.
        AlertDialog alertDialog = show(activity, R.layout.customer_dialog_layout_ok, message, false, null, null);
        ((Button) alertDialog.findViewById(R.id.positive_btn)).setText("关闭");
    }

    /**
     * 放弃编辑：确定后关闭当前页面
     */
    public static void dialog2(final Activity activity, String message) {
        // The Runnable runs after dismiss, so the activity finishes only on OK; cancel just closes
        // the dialog.
        show(activity, R.layout.customer_dialog_layout, message, true, finish(activity), null);
    }

    /**
     * 确定后关闭当前页面，取消留在本页
     */
    public static void hitDialog(final Activity activity, String message) {
        show(activity, R.layout.customer_dialog_layout, message, true, finish(activity), null);
    }

    /**
     * 询问是否继续：确定留在本页继续，取消关闭当前页面
     */
    public static void hitDialog2(final Activity activity, String message) {
        // Callbacks are the other way round from hitDialog: OK only dismisses, while cancel
        // dismisses and finishes the activity.
        show(activity, R.layout.customer_dialog_layout, message, true, null, finish(activity));
    }

    /**
     * 首页退出应用：确定后关闭所有页面
     */
    public static void homeDialog(Activity activity, String message) {
        // exit() only wraps the call, so MyApplication.exit() runs on OK and not when the dialog
        // is built.
        show(activity, R.layout.customer_dialog_layout, message, true, exit(), null);
    }

    /**
     * 新首页退出登录：确定后首页回到未登录状态（NewMainActivity.outLogin）
     */
    public static void homeDialog2(final Activity activity, String message) {
        // The cast requires the caller to be a NewMainActivity; any other activity gets a
        // ClassCastException when OK is tapped.
        show(activity, R.layout.customer_dialog_layout_ok, message, true, new Runnable() {
            @Override
            public void run() {
                ((NewMainActivity) activity).outLogin();
            }
        }, null);
    }

    /**
     * Shown at once and returned; taps outside do not close it, so the caller dismisses it when
     * loading ends.
     */
    public static ProgressDialog loadingDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中……");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 审阅框：选择“通过/未通过”并填写审阅意见，确定后存入 SPUtil 的 ReviewStatusCode（状态名）和 ReviewOpinion，
     * 提交批注时从那里取；已有审阅时显示原来的状态和意见。调用它的页面不一定用 AppCompat 主题，所以对话框自带 AppCompat 主题
     */
    public static android.support.v7.app.AlertDialog reviewDialog(final Activity activity, DetailedPages detailedPages) {
        final SPUtil spUtil = new SPUtil(activity);
        // 16dp in pixels; at density 2 the padding is 32px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        final RadioGroup group = new RadioGroup(activity);
        group.setOrientation(RadioGroup.HORIZONTAL);
        final RadioButton pass = new RadioButton(activity);
        // RadioGroup needs distinct ids to keep the two buttons exclusive and to report
        // getCheckedRadioButtonId.
        pass.setId(View.generateViewId());
        pass.setText("通过");
        final RadioButton fail = new RadioButton(activity);
        fail.setId(View.generateViewId());
        fail.setText("未通过");
        group.addView(pass);
        group.addView(fail);
        final EditText opinion = new EditText(activity);
        opinion.setHint("请输入审阅意见");
        layout.addView(group);
        layout.addView(opinion);

        // Saved values win; only when no status was saved does the page's own status name and
        // opinion fill the form, so an entered but unsubmitted review reappears.
        String status = spUtil.getString("ReviewStatusCode", "");
        String text = spUtil.getString("ReviewOpinion", "");
        if (TextUtils.isEmpty(status) && detailedPages != null) {
            status = detailedPages.getStatusName();
            text = detailedPages.getReviewOpinion();
        }
        // Any other status text, including empty, leaves both buttons unchecked.
        if ("未通过".equals(status)) {
            fail.setChecked(true);
        } else if ("通过".equals(status)) {
            pass.setChecked(true);
        }
        // A null opinion from DetailedPages shows as an empty field.
        opinion.setText(text == null ? "" : text);

        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(activity,
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("审阅")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        alertDialog.show();
        // getButton returns the button only after show(); this listener replaces the builder's
        // one, so OK with no choice shows a prompt and keeps the review dialog open instead of
        // closing it.
        alertDialog.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = group.getCheckedRadioButtonId();
                if (checked == View.NO_ID) {
                    dialog(activity, "请选择审阅结果");
                    return;
                }
                // Stores the status name, the same text the restore branch above compares against.
                spUtil.putString("ReviewStatusCode", checked == fail.getId() ? "未通过" : "通过");
                spUtil.putString("ReviewOpinion", opinion.getText().toString());
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * Each call returns a new Runnable holding the activity; it runs only from a button click.
     */
    private static Runnable finish(final Activity activity) {
        return new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    private static Runnable exit() {
        return new Runnable() {
            @Override
            public void run() {
                MyApplication.exit();
            }
        };
    }

    private static AlertDialog show(Activity activity, int layoutId, String message, boolean showCancel,
                                    final Runnable onOk, final Runnable onCancel) {
        // The inflated layout must contain c_content_tv, c_title_tv, negative_btn and
        // positive_btn, since each is used below without a null check.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View inflate = View.inflate(activity, layoutId, null);
        TextView tvContent = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        tvContent.setText(message);
        // The title is fixed for every variant; callers set only the message.
        tvTitle.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        // Without cancel the button is set GONE, so it takes no space and OK stands alone.
        if (showCancel) {
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }
            });
        } else {
            cancle.setVisibility(View.GONE);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the action runs, so a finishing activity does not
                // still hold a showing dialog.
                alertDialog.dismiss();
                if (onOk != null) {
                    onOk.run();
                }
            }
        });
        // The back key closes the dialog without running onCancel; taps outside are ignored.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }
}
