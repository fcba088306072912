/*
 * Loads and shows the contents of one item whose code arrives as the "HBCODE" intent extra.
 * onCreate binds the layout and, when the code is non-empty, posts it with the user values held in
 * RoleJudgeTools to a server endpoint as a JSON body. The reply is parsed by Gson into a
 * HuiBenContentBean, and only when its return success flag is "1" are the pages, title and
 * introduction handed to an AdapterHuiBenContent on the bound ListView. The same code is kept in
 * HuiBenCode and passed on as "PbID" when tv_bianji opens ActivityHuiBenBianJi.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterHuiBenContent;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenContentBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityHuiBenContent extends AppCompatActivity {

    /**
     * Filled only from onSuccess; until a successful reply arrives it has no adapter.
     */
    @BindView(R.id.listview_img)
    ListView listviewImg;
    /**
     * The code read from the launching intent; it is sent to the server as PbID and forwarded to
     * the edit screen.
     */
    private String HuiBenCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the lookup of listview_img and the
        // click targets finds nothing.
        setContentView(R.layout.activity_huiben_content);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            HuiBenCode = intent.getStringExtra("HBCODE");
            Log.i("HBCODE", HuiBenCode);
        }
        // With an empty code no request is made and the list stays blank.
        if (!HuiBenCode.isEmpty()) {
            getHuiBenContent(HuiBenCode);
        }
    }

    /**
     * The last parsed reply, replaced on every successful response.
     */
    private HuiBenContentBean huiBenContentBean;

    //获取绘本具体内容
    private void getHuiBenContent(String HBCode) {
        RequestParams params = new RequestParams("https://www.school-server.example/PB/PicBooksBill");
        // UserCode, PassWord and OwnerCode are read from RoleJudgeTools' static fields when the
        // request is built, so they must already be set by then.
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("PbID", HBCode);
        params.addBodyParameter("AscTypeCode", "K");
        params.addBodyParameter("OwnerCode", RoleJudgeTools.mKindCode);

        // Makes xUtils send the body parameters as one JSON object rather than as form fields.
        params.setAsJsonContent(true);
        // A connect that takes longer than 5000 ms ends in onError.
        params.setConnectTimeout(5000);
        // xUtils runs these callbacks on the UI thread, so onSuccess can touch listviewImg
        // directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenContent", result);
                // Gson returns null for an empty body, which the check below turns into a silent
                // no-op.
                huiBenContentBean = new Gson().fromJson(result, HuiBenContentBean.class);
                if (huiBenContentBean != null) {
                    // Any success value other than exactly "1" leaves the list empty, with no
                    // message to the user.
                    if ("1".equals(huiBenContentBean.getReturn().getSuccess())) {
                        List<HuiBenContentBean.PagesBean> pagesBeans = huiBenContentBean.getPages();
                        AdapterHuiBenContent adapterHuiBenContent = new AdapterHuiBenContent(pagesBeans, huiBenContentBean.getPbTitle(), huiBenContentBean.getBIntroduction(), ActivityHuiBenContent.this);
                        listviewImg.setAdapter(adapterHuiBenContent);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only logs and shows a short toast; nothing retries, and the
                // list keeps whatever it showed before.
                Log.i("getHuiBenContent-erro", ex.toString());
                Toast.makeText(ActivityHuiBenContent.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * ButterKnife routes clicks on both views to this one method, which tells them apart by id.
     */
    @OnClick({R.id.back_img, R.id.tv_bianji})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_bianji://跳转到编辑页面
                Intent intent = new Intent(ActivityHuiBenContent.this, ActivityHuiBenBianJi.class);
                // The outgoing key is "PbID", not the "HBCODE" key this screen was started with.
                intent.putExtra("PbID", HuiBenCode);
                startActivity(intent);
                break;
        }
    }
}
