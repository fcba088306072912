/*
 * Shows the header of one evaluation item from the launching intent and the list of its assessment
 * indices fetched from the server. onCreate looks up the views first, then fills title, time and
 * teacher from the extras, stores CurriculumID and only then calls getIndaciate, which posts it
 * with the user's code and password. Each parsed response sets a new adapter on the list, given
 * the index list when the server reports success with entries and null otherwise. A scroll
 * listener toggles a caption, and a drop-down menu picks from three fixed class names.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.LearnStoryIndicatorAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.GetCAIndexEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Indexevaluationdetails extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {

    private MyListView mListView;
    private LearnStoryIndicatorAdapter learnStoryIndicatorAdapter;
    private GetCAIndexEntity caIndexEntity;
    private MyScrollView scrollView;
    private TextView ss1,ss2,mPopMenu_tex,name_text,time_text,teacher_text;
    private ArrayList<String> popWindowContent;
    private ImageView bu_ima_diligent;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private String CurriculumID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexevaluationdetails);
        // Must run before the setText calls, which need the text views found here.
        initView();
        name_text.setText(getIntent().getStringExtra("ActivityTitle"));
        time_text.setText(getIntent().getStringExtra("CreateTime"));
        teacher_text.setText(getIntent().getStringExtra("CreatePersonName"));
        CurriculumID = getIntent().getStringExtra("CurriculumID");
        getIndaciate();
    }


    public void initView() {

        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent= (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1= (TextView) findViewById(R.id.ss1);
        ss2= (TextView) findViewById(R.id.ss2);
        mPopMenu_tex= (TextView) findViewById(R.id.mPopMenu_tex);
        name_text= (TextView) findViewById(R.id.name_text);
        time_text= (TextView) findViewById(R.id.time_text);
        teacher_text= (TextView) findViewById(R.id.teacher_text);
        mListView= (MyListView) findViewById(R.id.list_view);

        // Starts the scroll view slightly scrolled down, 20 pixels from the top.
        scrollView.smoothScrollTo(0,20);
        scrollView.setOnScrollListener(this);

        // listener is a field initializer, so it is already built when onCreate reaches this line.
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        popMenuclick();
    }

    @Override
    public void onScroll(int scrollY) {
        // Shows the caption once the view is scrolled past 50 and clears it from -49 to 50; at -50
        // or below the text is left as it was. Example: scrollY 60 sets "学习", 30 clears it.
        if (scrollY>50){
            ss1.setText("学习");
        }else if (scrollY>-50){
            ss1.setText("");
        }
    }


    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(v);
                    break;

                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };

    public void popMenuclick(){
        // Menu entries are fixed; the same list backs the adapter and onItemClick, so a clicked
        // position maps straight to its label.
        popWindowContent = new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }



    public void getIndaciate(){

        RequestParams params = new RequestParams("https://www.teach-server.example/NEndC/GetCAIndex");
        // Connect timeout of 2000 ms; with setAsJsonContent the body parameters are sent as a JSON
        // object.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", CurriculumID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                caIndexEntity = gson.fromJson(result, GetCAIndexEntity.class);
                // Success is the string "1" in the return block; any other value, like an empty
                // index list, gives an adapter built with null.
                if (caIndexEntity.getReturn().getSuccess().equals("1")) {
                    if (caIndexEntity.getAssIndex().size()>0){
                        learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Indexevaluationdetails.this, caIndexEntity.getAssIndex());
                        mListView.setAdapter(learnStoryIndicatorAdapter);

                    }else {
                        learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Indexevaluationdetails.this, null);
                        mListView.setAdapter(learnStoryIndicatorAdapter);

                    }
                } else {

                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Indexevaluationdetails.this,null);
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; no adapter is set, so the list stays as it was.
                Log.i("cuowu----",ex.toString());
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
