/*
 * Shows the detail of one observation-and-video record and lets permitted users open it for
 * editing. A list-row bean arrives as an intent extra. Header text views are filled from it, then
 * a JSON request with the user code and record ID is posted. Its reply fills the target,
 * preparation, content and analysis views. The parsed reply is kept in a field that the edit
 * button reads. Edit copies the shown header text and the reply fields into an edit bean, starts
 * CreateWatchAndVideo with it and closes this screen.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.EditWatchAndVideoItemBean;
import com.syvenor.admininstrator.lele8teach.bean.WacthAndVideolistBean;
import com.syvenor.admininstrator.lele8teach.bean.WatchAndVideoItemBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registers itself in initView as the click listener for the edit and close buttons and as the
 * scroll listener of MyScrollView.
 */
public class WatchAndVideoItemActivity extends AppCompatActivity implements View.OnClickListener,MyScrollView.OnScrollListener{

    private TextView title;
    private TextView person;
    private TextView time;
    private TextView bm;
    private TextView dx;
    /**
     * List-row bean passed in by the caller under the key eduObAndVideoLMainBean; when the extra
     * is absent it stays null, and then no header is filled and no request is sent.
     */
    private WacthAndVideolistBean.EduObAndVideoLMainBean eduObAndVideoLMainBean;
    private TextView topTitleTv;
    private TextView activityTarget;
    private TextView activityPrepare;
    private TextView activityContent;
    private TextView anaAndMeasure;
    private TextView activitytargettitle;
    /**
     * Parsed detail reply; it is null until an ok reply arrives, and onClick uses null to tell
     * that the detail is not ready for editing.
     */
    private WatchAndVideoItemBean watchAndVideoItemBean;
    private TextView editleft;
    private TextView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_and_video_item);
        // initView must run before initData, because initData writes into the text views that
        // initView looks up.
        initView();
       eduObAndVideoLMainBean = (WacthAndVideolistBean.EduObAndVideoLMainBean) getIntent().getSerializableExtra("eduObAndVideoLMainBean");

        initData();



    }

    private void initData() {

        // Without the bean there is no record ID to ask for, so the request is skipped as well and
        // the layout's own text stays on screen.
        if (eduObAndVideoLMainBean !=null) {
            title.setText(eduObAndVideoLMainBean.getTitle());
            person.setText("创建人:" + eduObAndVideoLMainBean.getCreatePerson());
            String createTime = eduObAndVideoLMainBean.getCreateTime();
            time.setText("时间: "+createTime);
            bm.setText(eduObAndVideoLMainBean.getClassName());
            dx.setText("活动种类: "+eduObAndVideoLMainBean.getActivityTypeName());
            // The header is set synchronously here, while the detail fields are filled later on
            // the request callback.
            getData();
        }


    }

    private void getData() {
        // The user code from RoleJudgeTools and the record ID go as body parameters with JSON
        // content enabled; the connect timeout is 5000 ms, i.e. five seconds.
        RequestParams params = new RequestParams("http://www.schoolapp.example/EduOBAndVideo/EduObAndVideoItem");
        params.setAsJsonContent(true); // 设置传递json
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("EduObAndVideoID", eduObAndVideoLMainBean.getEduObAndVideoID());

        // 发起请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                // This is assigned before the status check and cleared again for a reply that is
                // not ok, so only an ok reply lets the edit button proceed.
                watchAndVideoItemBean = new Gson().fromJson(result, WatchAndVideoItemBean.class);
                // The status is compared ignoring case, so OK or Ok also count as success.
                if (watchAndVideoItemBean!=null&&watchAndVideoItemBean.getStatus().equalsIgnoreCase("ok")){

                    activityTarget.setText(watchAndVideoItemBean.getActivityTarget());
                    List<WatchAndVideoItemBean.EduObAndVideoActTarBean> eduObAndVideoActTar = watchAndVideoItemBean.getEduObAndVideoActTar();
                    // Each target name gets a bullet before it and three spaces after it, all on
                    // one line: names A and B give ●A   ●B   , and an empty list leaves only the
                    // heading line.
                    String targetName="";
                    for (int i = 0; i < eduObAndVideoActTar.size(); i++) {
                        String targetName1 = eduObAndVideoActTar.get(i).getTargetName();
                        targetName=targetName+"●"+targetName1+"   ";
                    }

                    // Bulleted target names go under a fixed heading line, while activityTarget
                    // above holds the free-text target from the reply.
                    activitytargettitle.setText("活动目标\n"+targetName);
                    activityPrepare.setText(watchAndVideoItemBean.getActivityPrepare());
                    activityContent.setText(watchAndVideoItemBean.getActivityContent());
                    anaAndMeasure.setText(watchAndVideoItemBean.getAnaAndMeasure());

                }else if (watchAndVideoItemBean!=null) {

                    // A non-ok reply only shows its message as a toast; the detail views keep
                    // whatever text they already had.
                    ToastUtils.showToast(WatchAndVideoItemActivity.this,watchAndVideoItemBean.getMsg());
                    watchAndVideoItemBean = null;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the reply field keeps its earlier value and the
                // user sees no message.
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });




    }

    private void initView() {
        // The scroll view reports its offset to onScroll, which sets the top title.
        MyScrollView myScrollView=(MyScrollView) findViewById(R.id.teaching_research_myScrollView);
        myScrollView.setOnScrollListener(this);
        close = (TextView)findViewById(R.id.close);
        close.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
       title = (TextView) findViewById(R.id.local_and_teacher_item_title_tv);
        person = (TextView) findViewById(R.id.local_and_teacher_item_teacherName_tv);
        time = (TextView) findViewById(R.id.local_and_teacher_item_schoolName_tv);
        bm = (TextView)findViewById(R.id.bm);
        dx = (TextView)findViewById(R.id. dx);
        activityTarget = (TextView) findViewById(R.id.activityTarget);
        activityPrepare = (TextView)findViewById(R.id.activityPrepare);
        activityContent= (TextView)findViewById(R.id.activityContent);
        anaAndMeasure= (TextView)findViewById(R.id.anaAndMeasure);
        activitytargettitle= (TextView)findViewById(R.id.activitytargettitle);
        editleft= (TextView)findViewById(R.id.editleft);
        // Edit is shown to teachers and to users whose post name matches one of three listed
        // posts, compared ignoring case; everyone else gets GONE, so the button takes no layout
        // space.
        if (RoleJudgeTools.mIsTeacher || "园长".equalsIgnoreCase(RoleJudgeTools.PostName)||"业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)||"保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            editleft.setVisibility(View.VISIBLE);
        } else {
            editleft.setVisibility(View.GONE);
        }
        // The listener is set in both cases, but a GONE view receives no taps.
        editleft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.editleft:
                // 详情尚未加载完成时不能编辑
                if (watchAndVideoItemBean==null) {
                    break;
                }
                intent = new Intent(this, CreateWatchAndVideo.class);

                EditWatchAndVideoItemBean editWatchAndVideoItemBean = new EditWatchAndVideoItemBean();
                // Header values are read back from the text views, so person and dx carry the
                // label prefixes added in initData, while title and bm hold the raw values.
                editWatchAndVideoItemBean.setTitle(title.getText().toString());
                editWatchAndVideoItemBean.setTeacher(person.getText().toString());
                editWatchAndVideoItemBean.setClassname(bm.getText().toString());
                editWatchAndVideoItemBean.setActivtyCate(dx.getText().toString());
                // The remaining fields come from the reply bean, not from the views, so the
                // bulleted form of the target title is not passed on.
                List<WatchAndVideoItemBean.EduObAndVideoActTarBean> eduObAndVideoActTar = watchAndVideoItemBean.getEduObAndVideoActTar();

                editWatchAndVideoItemBean.setEduObAndVideoActTar(eduObAndVideoActTar);
                editWatchAndVideoItemBean.setActivityTarget(watchAndVideoItemBean.getActivityTarget());
                editWatchAndVideoItemBean.setActivityPrepare(watchAndVideoItemBean.getActivityPrepare());
                editWatchAndVideoItemBean.setActivityContent(watchAndVideoItemBean.getActivityContent());
                editWatchAndVideoItemBean.setAnaAndMeasure(watchAndVideoItemBean.getAnaAndMeasure());
                // The ID comes from the list-row bean; when that bean is null the edit bean's ID
                // is not set.
                if (eduObAndVideoLMainBean!=null)
                {

                    editWatchAndVideoItemBean.setID(eduObAndVideoLMainBean.getEduObAndVideoID());
                }
                if (watchAndVideoItemBean!=null) {
                    Bundle bundle=new Bundle();
                    // The edit bean travels as a Serializable extra under a key the editor must
                    // read; finish() then removes this screen, so leaving the editor returns to
                    // the screen beneath.
                    bundle.putSerializable("editWatchAndVideoItemBean",editWatchAndVideoItemBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.close:
                finish();
                break;
        }

    }

    @Override
    public void onScroll(int scrollY) {

        // Any offset above -50 sets the same fixed top title; offsets at or below -50 leave the
        // title unchanged.
        if (scrollY>50){
            topTitleTv.setText("教学计划与反思");
        }else if (scrollY>-50){
            topTitleTv.setText("教学计划与反思");
        }
    }
}
