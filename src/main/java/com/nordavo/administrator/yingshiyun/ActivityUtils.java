package com.nordavo.administrator.yingshiyun;

import android.app.Activity;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.entity.MyApplication;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 萤石云会话异常（Token失效）处理
 */
public class ActivityUtils {

    /**
     * The Ezviz access token is no longer valid: fetch a new one from the school server (as the home
     * screen does at start) and hand it to the SDK, so that the user can try again.
     */
    public static void handleSessionException(final Activity activity) {
        RequestParams params = new RequestParams("http://www.kidschool.example/Ys7/GetAccessToken");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyApplication.getOpenSDK().setAccessToken(result.replace("\"", ""));
                Toast.makeText(activity, "登录已过期，已重新获取，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(activity, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
