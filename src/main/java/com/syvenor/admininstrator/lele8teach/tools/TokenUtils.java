/*
 * Fetches an access token from the server through xUtils and stores it in fields that other code
 * reads later. The constructor loads the user code from the "UserInfo" preferences and then calls
 * the instance getToken. That call's asynchronous callback fills both mToken and the static token.
 * The static getToken(String) posts a similar request for a given kind code and fills
 * tokenFormKindCode. These fields keep their old values (null before the first success) until the
 * server answers, and a failed request is only logged.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.TokenEntity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 请求Token的工具类
 */
public class TokenUtils {

    private String user;
    /**
     * Set from the same response as the static token, so after a successful instance request both
     * hold the same value.
     */
    public String mToken;
    public static String token;
    /**
     * Written only by getToken(String), so a kind-specific token never overwrites token or mToken.
     */
    public static String tokenFormKindCode;

    public TokenUtils(Context context) {

        SharedPreferences config = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        user = config.getString("UserCode", "");
        // Starts the request during construction; the constructor returns before any token has
        // been stored.
        getToken();
    }

    public void getToken() {
        RequestParams tokenParams = new RequestParams("http://www.school-api.example/Video/List");
        tokenParams.setConnectTimeout(5 * 1000);
        tokenParams.setAsJsonContent(true);
        // Here RoleJudgeTools fills in the user code and kind code, while the static overload adds
        // them as explicit body parameters.
        RoleJudgeTools.setUserCodeAndKindCode(tokenParams);
        tokenParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        tokenParams.addBodyParameter("TypeCode", "A");

        LogUtils.i("请求参数 :  ", "getToken: token url= " + tokenParams.getUri());

        x.http().post(tokenParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtils.i("获得token", "onSuccess: tokenUtils= " + result);
                TokenEntity tokenE = new Gson().fromJson(result, TokenEntity.class);
                // The first element of the data list is read, so a successful response is expected
                // to carry at least one entry.
                if (tokenE != null && tokenE.getData() != null) {
                    token = tokenE.getData().get(0).getToken();
                    mToken = tokenE.getData().get(0).getToken();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("获得token失败", "onError: tokenUtils= " + ex);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Both overloads send the current user's password and TypeCode "A" as a JSON body with a
     * five-second connect timeout.
     */
    public static void getToken(String KindCode) {
        RequestParams tokenParams = new RequestParams("http://www.school-api.example/Video/List");
        tokenParams.setConnectTimeout(5 * 1000);
        tokenParams.setAsJsonContent(true);
        tokenParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        tokenParams.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        tokenParams.addBodyParameter("KindCode", KindCode);
        tokenParams.addBodyParameter("TypeCode", "A");

        LogUtils.i("请求参数 :  ", "getToken: token url= " + tokenParams.getUri());

        x.http().post(tokenParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtils.i("根据KindCode获得token", "onSuccess: tokenUtils= " + result);
                TokenEntity tokenE = new Gson().fromJson(result, TokenEntity.class);
                if (tokenE != null && tokenE.getData() != null) {
                    tokenFormKindCode = tokenE.getData().get(0).getToken();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("根据KindCode获得token失败", "onError: tokenUtils= " + ex);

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
