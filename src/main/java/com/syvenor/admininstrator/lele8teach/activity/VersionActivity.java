/*
 * Shows the installed version name beside the latest version reported by the server, and offers an
 * update download. onCreate fills in the local version, then getServiceVersion posts the user code
 * asynchronously. When the server's status is "1" and its version number is higher, the update
 * button is revealed and a confirmation dialog opens. The button and the dialog's confirm action
 * both call up, which hands a fixed download URL to UpdateAppManager.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.VersionActivityBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.UpdateAppManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class VersionActivity extends AppCompatActivity {

    /**
     * service_version and up_version are kept as fields because the network callback updates them
     * after onCreate has returned.
     */
    private TextView service_version;
    private Button up_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        TextView current_version = (TextView) findViewById(R.id.current_version);
        current_version.setText(getVersion() == null ? "获取失败" : "当前系统版本:" + getVersion());
        service_version = (TextView) findViewById(R.id.service_version);
        up_version = (Button) findViewById(R.id.up_version);
        getServiceVersion();
        up_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up();
            }
        });

    }

    /**
     * Reads versionName for this app from the package manager; any exception is swallowed and the
     * empty string is returned instead.
     */
    public String getVersion() {

        String version = "";
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
        }

        return version;
    }

    public void getServiceVersion() {
        RequestParams params = new RequestParams("https://www.kinderapp.example/Tools/AppVersionGet");
        // Two-second connect timeout. onError, onCancelled and onFinished are empty, so a failed
        // request leaves the server-version text and the button unchanged.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("当前服务器版本:", "onSuccess: " + result);
                //解析到json格式
                Gson gson = new Gson();
                VersionActivityBean versionActivityBean = gson.fromJson(result, VersionActivityBean.class);
                if ("1".equals(versionActivityBean.getStatus())) {
                    String itemContent = versionActivityBean.getVersionStr();
                    service_version.setText("服务器最新版本:" + itemContent);
                    // Versions are compared by deleting every dot and parsing the remaining digits
                    // as one integer: server "1.2.3" becomes 123 and current "1.2.0" becomes 120,
                    // so 123 > 120 takes the update branch. A non-numeric part would make parseInt
                    // throw.
                    String strServiceVersion = itemContent.replace(".", "");
                    String strCurrentVersion = getVersion().replace(".", "");
                    int serverVersion = Integer.parseInt(strServiceVersion);
                    int currentVersion = Integer.parseInt(strCurrentVersion);
                    //最新版本大于当前版本
                    if (serverVersion > currentVersion) {
                        up_version.setVisibility(View.VISIBLE);
                        upVersion();
                    } else if (serverVersion == currentVersion) {
                        ToastUtils.showToast("已经是最新版本！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void upVersion() {
        // The dialog uses a custom layout, so its buttons are wired directly on the inflated view
        // and each listener dismisses the dialog itself.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        View inflate = View.inflate(this, R.layout.customer_dialog_layout_update, null);
        TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        content.setText("有新的版本,是否更新？");
        title.setText("版本更新提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores isUpdate=false in the "UserInfo" preferences; apply writes it
                // asynchronously. This is the only place here that writes the flag.
                SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isUpdate", false);
                edit.apply();
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                up();
                alertDialog.dismiss();
            }
        });
//        false表示返回键无效
        alertDialog.setCancelable(true);
//        不能手动关闭
        alertDialog.setCanceledOnTouchOutside(false);
        // With these settings the back key can close the dialog, but a touch outside it cannot.
        alertDialog.show();
    }

    private void up() {
        // A new UpdateAppManager is built on each call with the fixed APK URL, whether the call
        // comes from the button or from the dialog.
        UpdateAppManager updateTeacher = new UpdateAppManager(this, "https://www.kinderapp.example/Download/app.apk");
        updateTeacher.showDownloadDialog();
    }


}
