/*
 * Shows the class key for the current user's class, with buttons to copy it and to send it by SMS.
 * The overridden hooks supply the title, title color, layout and a login requirement. initView
 * fills in the kind and class names from RoleJudgeTools and wires the copy button, and initData
 * fetches the key. The SMS button is wired only after the key request succeeds.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.BasClassGetOneSKeyBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ClazzKeyActivity extends SimpleBaseActivity
{

    private TextView mTextViewKey;
    private Button   mTell;

    @Override
    protected boolean getNeedLogin()
    {
        return true;
    }

    @Override
    protected String getTitleString()
    {
        return "班级秘钥";
    }

    @Override
    protected int getTitleColorForRes()
    {
        return R.color.shome_bg_color;
    }

    @Override
    protected int setLayoutID()
    {
        return R.layout.activity_clazz_key;
    }

    @Override
    protected void initView()
    {
        super.initView();
        // Each name is set only when non-empty, so an empty value leaves the layout's own text.
        if (!RoleJudgeTools.mKindName.isEmpty())
        {
            TextView mTextViewKindName = (TextView) findViewById(R.id.tv_key_kind_name);
            mTextViewKindName.setText(RoleJudgeTools.mKindName);
        }
        if (!RoleJudgeTools.mClassname.isEmpty())
        {
            TextView mTextViewClassName = (TextView) findViewById(R.id.tv_key_clazz_name);
            mTextViewClassName.setText(RoleJudgeTools.mClassname);
        }
        mTextViewKey = (TextView) findViewById(R.id.tv_key_key);
        mTell = (Button) findViewById(R.id.btn_key_sms_tell);
        findViewById(R.id.tv_key_copy).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the key view shows at tap time, which before a successful
                // response is the layout's initial text.
                cm.setText(mTextViewKey.getText());
                Toast.makeText(getApplicationContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData()
    {
        super.initData();
        // The loading dialog is dismissed in onSuccess and in onError.
        final Dialog dialog = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后...");
        RequestParams requestParams = getParams("BasClass/GetOneSKey");
        // The class code comes from RoleJudgeTools, like the names shown in initView.
        requestParams.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                LogUtils.i(ClazzKeyActivity.this, "请求BasClass/GetOneSKey成功");
                Gson gson = new Gson();
                BasClassGetOneSKeyBean basClassGetOneSKeyBean = gson.fromJson(result, BasClassGetOneSKeyBean.class);
                String sKeyValue = basClassGetOneSKeyBean.getSKeyValue();
                mTextViewKey.setText(sKeyValue);
                dialog.dismiss();
                // Attached only after the key arrives, so before that, or after an error, this
                // code sets no listener on the button.
                mTell.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        LogUtils.i(ClazzKeyActivity.this, "发送短信");
                        // An smsto: URI with no number opens a message composer with no recipient
                        // filled in, leaving the user to choose one.
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        // The body reads the key view when tapped, so it carries the key shown at
                        // that moment.
                        intent.putExtra("sms_body","测试文本 + 秘钥:"+mTextViewKey.getText());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                LogUtils.i(ClazzKeyActivity.this, "请求BasClass/GetOneSKey失败"+ex.toString());
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex)
            {

            }

            @Override
            public void onFinished()
            {

            }
        });
    }
}
