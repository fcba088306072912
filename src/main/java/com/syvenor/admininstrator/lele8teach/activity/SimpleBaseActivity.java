/*
 * Base for screens that share a title bar, a matching status bar colour, a content container and
 * an optional bottom bar. onCreate either sends the user to login or inflates the shared layout
 * and calls the setup hooks in a fixed order. Subclasses supply the colour, title, login
 * requirement and content layout, and can build requests that already carry the credentials.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.http.RequestParams;

public abstract class SimpleBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the stored user code is "-1" and the subclass needs login, the screen closes and
        // opens login. No layout is set and no hooks run.
        if ("-1".equals(RoleJudgeTools.mUserCode) && getNeedLogin()) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }else {
            setContentView(R.layout.activity_simplebase);
            // The shared layout and the subclass content are in place before findView, initView
            // and initData run, so those hooks can look up views from the subclass layout.
            setTitleToolColor();
            initTitle();
            initContent();
            findView();
            initView();
            initData();
        }
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void findView() {

    }

    private void initContent() {
        ViewGroup base_nestedScrollView = (ViewGroup) findViewById(R.id.ll_sba_content);
        int layoutID = setLayoutID();
        // A layout ID of 0 or less leaves the content container empty.
        if (layoutID > 0) {
            View rootView = View.inflate(this, layoutID, null);
            base_nestedScrollView.addView(rootView);
        }
    }

    private void initTitle() {
        // The back arrow closes the screen. The title falls back to a fixed text when
        // getTitleString returns null.
        findViewById(R.id.iv_sba_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleBaseActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.iv_sba_titletxt)).setText(getTitleString() == null ? "乐乐8号" : getTitleString());

        findViewById(R.id.rl_sba_title).setBackgroundColor(getResources().getColor(getTitleColorForRes()));
    }

    private void setTitleToolColor() {

        // setStatusBarColor exists from API 21. The system-bar-backgrounds flag is required for
        // the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(getTitleColorForRes()));
        }
    }


    /**
     * The relative path is appended to the base URL. It uses a 1000 ms connect timeout and a JSON
     * body that already holds the stored credentials, and callers add their own fields.
     */
    protected RequestParams getParams(String url) {
        RequestParams params = new RequestParams("https://www.school-app.example/" + url);
        params.setConnectTimeout(1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        return params;
    }

    /**
     * 显示底部栏，并把指定布局加入其中
     *
     * @param layoutID 底部栏的布局
     * @return 加入底部栏的视图
     */
    protected View showBottomBar(int layoutID) {
        // Each call appends another inflated view to the bottom bar rather than replacing the
        // previous one.
        ViewGroup view = (ViewGroup) findViewById(R.id.ll_bottom_bar);
        view.setVisibility(View.VISIBLE);
        View bottomBarView = View.inflate(this, layoutID, null);
        view.addView(bottomBarView);
        return bottomBarView;
    }

    /**
     * Must return a colour resource ID, used for both the title bar and the status bar.
     */
    protected abstract int getTitleColorForRes();

    protected abstract String getTitleString();

    protected abstract boolean getNeedLogin();

    protected abstract int setLayoutID();
}
