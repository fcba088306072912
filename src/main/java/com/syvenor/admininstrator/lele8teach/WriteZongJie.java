package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.bean.YuanZhangWriteZongJieBean;
import com.syvenor.admininstrator.lele8teach.bean.ZongJieBean;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WriteZongJie extends AppCompatActivity {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.edt_content)
    EditText edtContent;
    private String userCode;
    private String passWord;
    private String kindCode;
    private String date;
    private String summaryID;
    private String summaryContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_zong_jie);
        //绑定黄油刀
        ButterKnife.bind(this);
        //得到跳转到该Activity的Intent对象
        Intent intent = getIntent();
        //得到意图中的数据
        userCode = intent.getStringExtra("UserCode");
        passWord = intent.getStringExtra("PassWord");
        kindCode = intent.getStringExtra("KindCode");
        date = intent.getStringExtra("Date");
        //从ser得到总结
        getZongJieYuanZhang();
    }

    @OnClick({R.id.back_img, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_save:

                //判断内容框内是否有内容，若无，则提醒输入
                Log.i("content",edtContent.getText().toString());
                if (!edtContent.getText().toString().isEmpty()) {
                        //保存总结
                        saveYuanZhangZongJie();
                } else {
                    YDiaLogUtils.dialog(WriteZongJie.this, "总结内容为空，请输入总结内容！");
                }
                break;
        }
    }

    /**
     * 保存长总结内容
     */
    private void saveYuanZhangZongJie() {
        if (summaryID == null) {
            summaryID = "";
        }
        //连接
        RequestParams requestParams = new RequestParams("http://www.app-server.example/Ra/SummarySet");
        requestParams.addBodyParameter("UserCode", userCode);
        requestParams.addBodyParameter("PassWord", passWord);
        requestParams.addBodyParameter("SummaryID", summaryID);
        requestParams.addBodyParameter("PeriodTypeCode", "M");
        requestParams.addBodyParameter("PeriodCode", date);
        requestParams.addBodyParameter("KindCode", kindCode);
        requestParams.addBodyParameter("PostCode", "001");
        requestParams.addBodyParameter("UserCode2", userCode);
        requestParams.addBodyParameter("SummaryContent", edtContent.getText().toString().trim());
        requestParams.addBodyParameter("IsPublish", "true");
        requestParams.setAsJsonContent(true);
        //设置超时时间
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.i("saveYuanZhangZongJie", "result:" + result);
                Gson gson = new Gson();
                YuanZhangWriteZongJieBean yuanZhangWriteZongJieBean = gson.fromJson(result, YuanZhangWriteZongJieBean.class);
                //进行一些判断，若成功则提示保存成功

                if (yuanZhangWriteZongJieBean != null && ("1").equals(yuanZhangWriteZongJieBean.getSuccess())) {
                    YDiaLogUtils.dialog(WriteZongJie.this, "保存成功！");
                } else {
                    YDiaLogUtils.dialog(WriteZongJie.this, (yuanZhangWriteZongJieBean != null ? yuanZhangWriteZongJieBean.getMessage() : "") + "--保存失败");
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("saveYuanZhangZongJie", "error:" + ex.toString());
                YDiaLogUtils.dialog(WriteZongJie.this, "网络超时--保存失败");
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
     * 从服务器获取填写的总结列表
     */
    private void getZongJieYuanZhang() {
        //连接
        RequestParams requestParams = new RequestParams("https://www.app-server.example/Ra/SummaryGet");
        requestParams.addBodyParameter("UserCode", userCode);
        requestParams.addBodyParameter("PassWord", passWord);
        requestParams.addBodyParameter("SummaryID", "");
        requestParams.addBodyParameter("PeriodTypeCode", "M");
        requestParams.addBodyParameter("PeriodCode", date);
        requestParams.addBodyParameter("KindCode", kindCode);
        requestParams.addBodyParameter("PostCode", "001");
        requestParams.setAsJsonContent(true);
        //设置超时时间
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getZongJieYuanZhang", "result:" + result);
                Gson gson = new Gson();
                //传入一个总结的bean
                ZongJieBean zongJieBean = gson.fromJson(result, ZongJieBean.class);
                //进行一些判断，若成功，将服务器中的总结显示到内容框
                if (zongJieBean != null && ("1").equals(zongJieBean.getReturn().getSuccess())) {
                    summaryID = zongJieBean.getSummary().getSummaryID();
                    summaryContent = zongJieBean.getSummary().getSummaryContent();
                    edtContent.setText(summaryContent);
                } else {
                    Toast.makeText(WriteZongJie.this, "网络超时，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getZongJieYuanZhang", "error:" + ex.toString());
                //未取得已有总结时禁止保存，避免重复或覆盖
                tvSave.setEnabled(false);
                Toast.makeText(WriteZongJie.this, "网络超时，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
