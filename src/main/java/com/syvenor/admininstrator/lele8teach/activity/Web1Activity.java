/*
 * Shows a fixed web page in a WebView with zoom controls, a wide viewport and JavaScript enabled.
 * A back icon closes the screen, and a short toast appears each time a page finishes loading.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;

/**
 *网页加载
 */
public class Web1Activity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web1);
        // initView must come first, because initData uses the WebView that it finds.
        initView();
        initData();
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_web1_cont);
        findViewById(R.id.iv_web1_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setUseWideViewPort(true);//适应手机屏幕
        settings.setJavaScriptEnabled(true);//设置可以执行js代码
        mWebView.loadUrl("http://a3.rabbitpre.com/m/fi7QI3rE7");
        // Setting a WebViewClient also keeps followed links inside this WebView instead of handing
        // them to a browser.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                Toast.makeText(getApplicationContext(),"页面加载完毕",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
