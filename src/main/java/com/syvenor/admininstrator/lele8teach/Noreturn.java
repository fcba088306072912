/*
 * Shows one study record, selected by the StudyStudyID extra of the launching intent. The screen
 * displays the record's title, begin time, creator name and kinship name. It has the same scroll
 * header and fixed three-class drop-down as the other screens, and both the back view and the
 * cancel text just close it. onCreate builds the views before sending the request, so the response
 * callback can write into them. parseData stores the reply in a field, and onSuccess then reads
 * its Study_One part.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Alreadyhandedback_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Noreturn extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {

    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView mPopMenu_tex;
    private ArrayList<String> popWindowContent;
    private PopupWindowAdapter mPopupWindowAdapter;
    private PopMenu mPopMenu;
    private TextView ss1;
    private TextView ss2;
    private TextView dantext;
    private TextView activitytitle_tex;
    private MyListView mylistview;
    private TextView beginimetitle_tex;
    private TextView personnametitle_tex;
    private TextView signrrtiex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noreturn);
        initView();
        // Runs after initView so the text views the callback fills are already bound.
        getDataFromServer();
    }

    public void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = ((TextView) findViewById(R.id.ss1));
        ss2 = ((TextView) findViewById(R.id.ss2));
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        activitytitle_tex = (TextView) findViewById(R.id.activitytitle_tex);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        beginimetitle_tex = (TextView) findViewById(R.id.beginimetitle_tex);
        personnametitle_tex = (TextView) findViewById(R.id.personnametitle_tex);
        signrrtiex = (TextView) findViewById(R.id.signrrtiex);
        dantext = (TextView) findViewById(R.id.dantext);
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        //弹出菜单的点击事件
        mPopMenu_tex.setOnClickListener(listener);
        //点返回的按钮
        bu_ima_diligent.setOnClickListener(listener);
        // Tapping the cancel text closes the screen, the same as the back button.
        dantext.setOnClickListener(listener);
        //初始化菜单值
        popMenuclick();
    }

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the header shows "Study". From -49 to 50 it is cleared. At -50 or less it keeps
        // its text.
        if (scrollY > 50) {
            ss1.setText("学习");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.dantext:  //点击取消

                    finish();
                    break;
            }
        }
    };

    /**
     * Builds the menu's list, adapter and listener. It has to run before the label's first click,
     * which calls mPopMenu directly.
     */
    public void popMenuclick() {
        popWindowContent = new ArrayList<String>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");

        mPopupWindowAdapter = new PopupWindowAdapter(this,
                popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }
    /**
     * Filled by parseData. It stays null until a response has been parsed.
     */
    Alreadyhandedback_entity alreadyhandedback_entity;

    private void getDataFromServer() {
        // The request carries the user's code and password and the study id, posted as JSON with a
        // 5-second connect timeout.
        RequestParams params = new RequestParams("https://api.school.example/Study/GetStudyOne");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());  //用户code
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());  //用户密码
        // If the intent has no such extra, getStringExtra returns null and null is what gets sent.
        params.addBodyParameter("StudyStudyID", getIntent().getStringExtra("StudyStudyID"));
        //以json格式提交
        params.setAsJsonContent(true);
        //设置超时
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                //解析数据
                parseData(result);
                activitytitle_tex.setText(alreadyhandedback_entity.Study_One.ActivityTitle);
                beginimetitle_tex.setText(alreadyhandedback_entity.Study_One.BeginTime);
                personnametitle_tex.setText(alreadyhandedback_entity.Study_One.CreatePersonName);
                signrrtiex.setText(alreadyhandedback_entity.Study_One.KinshipName);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // On failure only a toast appears, and the labels keep whatever text the layout
                // gave them.
                Toast.makeText(Noreturn.this, "网络请求失败", Toast.LENGTH_SHORT).show();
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
     * Every call replaces alreadyhandedback_entity with a new Gson-built object from the JSON
     * text. The previous result is not merged.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        alreadyhandedback_entity = gson.fromJson(result, Alreadyhandedback_entity.class);
    }
}
