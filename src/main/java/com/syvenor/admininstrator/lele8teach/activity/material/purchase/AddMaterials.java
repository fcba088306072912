/*
 * Screen that collects a merchant name, phone number and contact name and posts them, with the
 * current user code, to the merchant-create endpoint. Tapping the save image runs saveData.
 * saveData checks the three fields in order and stops at the first empty one with a toast, so the
 * request is sent only when all three are filled. If the reply carries a Msg field, that message
 * is shown and the screen closes. A reply without Msg, or a network error, leaves the screen open.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddMaterials extends AppCompatActivity {

    private EditText merchantName;
    private EditText phone;
    private EditText contactName;
    private ImageView save_mbn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_materials);
        initView();
    }

    private void initView() {
        merchantName = (EditText) findViewById(R.id.merchantName);
        phone = (EditText) findViewById(R.id.phone);
        contactName = (EditText) findViewById(R.id.contactName);
        save_mbn = (ImageView) findViewById(R.id.save_mbn);
        save_mbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

    }

    private void saveData() {
        // setAsJsonContent makes the body parameters below travel as one JSON object rather than
        // as form fields. The connection gives up after 5000 ms.
        RequestParams params = new RequestParams("http://www.campus-server.example/MaterialManage/MaterialManageMerchantCreate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // TextUtils.isEmpty rejects only a zero-length string, so a field holding only spaces
        // passes. Each check returns before the post, so nothing is sent until all three fields
        // are filled.
        if (TextUtils.isEmpty(merchantName.getText().toString())) {
            ToastUtils.showToast("请填写完客商名称再保存...");
            return;
        }
        params.addBodyParameter("MerchantName",merchantName.getText().toString());
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtils.showToast("请填写完联系方式再保存...");
            return;
        }
        params.addBodyParameter("Phone",phone.getText().toString());
        if (TextUtils.isEmpty(contactName.getText().toString())) {
            ToastUtils.showToast("联系人不能为空...");
            return;
        }
        params.addBodyParameter("ContactName",contactName.getText().toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                try {
                    // A reply that is not JSON, or that lacks a Msg key, throws JSONException and
                    // lands in the catch. Status is never read, so any reply with a Msg value
                    // closes the screen.
                    msg = (String) new JSONObject(result).get("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast(AddMaterials.this, "保存失败，请重试...");
                    return;
                }
                ToastUtils.showToast(AddMaterials.this, msg);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged. No toast is shown and the activity stays open, so the
                // user can tap save again.
                LogUtils.i("失败", ex.toString());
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
