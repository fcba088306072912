/*
 * Shows one notice, identified by the intent extra "InfoID", on its own layout, which has no
 * sender line. onCreate binds the views and calls getDataFromServer. That method posts the ID with
 * the user's credentials, and its reply is parsed by parseData into childnotice_entity. onSuccess
 * then sets the title, HTML body and date. The scroll listener toggles the ss1 heading, and the
 * edit button opens Editnewlybuild2 with the same ID before closing this page.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Childnotice_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能/intent需传递参数信息：通告详情页面，需传递InfoID
 */
public class Childnotice2 extends Activity  implements MyScrollView.OnScrollListener {
    public String classCode2;
    private ImageView bu_ima_diligent;
    /**
     * Unlike the other detail pages, there is no sender view, because this layout shows only the
     * title, body and date.
     */
    private TextView title_tex,time_tex,edit_text,ss1,ss2;
    private HtmlTextView content_tex;
    private MyScrollView myScrollView;
    private Childnotice_entity childnotice_entity;
    /**
     * Read in onCreate, sent in the request and forwarded to the editor. It is null when the extra
     * is missing.
     */
    private String  InfoID ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the childnotice2 layout. initView therefore looks up no sender_tex.
        setContentView(R.layout.childnotice2);
        Intent intent1 = getIntent();
        InfoID = intent1.getStringExtra("InfoID");
        initView();
        getDataFromServer();
        }
    private void initView() {

        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        title_tex = (TextView) findViewById(R.id.title_tex);
        content_tex = (HtmlTextView) findViewById(R.id.content_tex);

        time_tex = (TextView)findViewById(R.id.time_tex);
        edit_text = (TextView)findViewById(R.id.edit_text);
        ss1.setText("");
        // Opens at the top, where the heading in ss1 is empty.
        myScrollView.smoothScrollTo(0,0);
        myScrollView.setOnScrollListener(this);
        bu_ima_diligent.setOnClickListener(listener);
        edit_text.setOnClickListener(listener);
    }
    /**
     * Handles both the back image and the edit text, telling them apart by view ID.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.edit_text:
                    // Starts Editnewlybuild2 with the same InfoID and finishes this page, so
                    // closing the editor does not return here.
                    Intent intent = new Intent(Childnotice2.this, Editnewlybuild2.class);
                    intent.putExtra("InfoID",InfoID);
                    Childnotice2.this.startActivity(intent);
                    finish();
                    break;

            }

        }
    };
    @Override
    public void onScroll(int scrollY) {
        // For example, scrollY 80 shows the heading and 20 clears it. At -50 or below nothing
        // changes.
        if (scrollY > 50){
            ss1.setText("幼儿园资讯");
        }else if (scrollY > -50){
            ss1.setText("");
        }
    }
    /**
     * 获取数据
     */
    private void getDataFromServer() {

        //------------------------请求网络----------------------
        RequestParams params = new RequestParams("http://www.school-app.example/Info/BroInfoKind");
        // The same request as the other detail pages: UserType "1", a JSON body and a 5000 ms
        // connect timeout.
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserType","1");
        params.addBodyParameter("InfoID",InfoID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post( params,   new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Sets childnotice_entity first. The title, body and date lines below read from
                // it, and SendTo is never read here.
                parseData(result);
                title_tex.setText("标题："+childnotice_entity.InfoTitle);
                // InfoContent goes through ImageUtils.imagUtil before HTML rendering.
                String str = ImageUtils.imagUtil(childnotice_entity.InfoContent);
                content_tex.setHtmlFromString(str,false);

                time_tex.setText("日期："+childnotice_entity.InfoDate);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only printed, so the views remain empty.
                System.out.println(ex.toString());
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
     * Replaces the stored entity with the Gson parse of the full reply.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        childnotice_entity = gson.fromJson(result, Childnotice_entity.class);
    }

}
