/*
 * Shows one teaching activity's details, looked up by a curriculum ID, along with its first video
 * when one exists. setActivityTitle stores the intent extras, and initData posts that ID to
 * CPlan/BillOneB, then fills the title, teacher, time and description views from the parsed bill.
 * The edit button stays invisible until the response shows that the current user's name equals the
 * creator name passed in, and pressing it opens YSBDCreateVideoActivity with the same mode and ID.
 * Two tab labels switch the curriculum-description panel on and off and swap their highlight
 * colours. getNeedLogin returns false, so the page can be opened without logging in.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.CPlanBillOneBBean;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 集体游戏中  视频 活动内容  -> 查看详情  (教学活动视频)
 */

public class YSBDVideoContentDetailsActivity extends BaseActivity {
    private String mID;
    private String mDataJson;
    private String mCreateName;
    private int mMode;
    private int mIndex; //这是第几条
    private Button mEditBtn;
    /**
     * Null until the details request succeeds.
     */
    private CPlanBillOneBBean.BillBean mBill;
    private TextView mIm;
    private TextView mCurricul_doc;
    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_ysbdvideo_content_details;
    }

    @Override
    public String setActivityTitle() {
        // initData sends mID, and the edit button reuses both mID and mMode, so all of them come
        // from these extras.
        Intent intent = getIntent();
        mID = intent.getStringExtra("ID");
        mDataJson = intent.getStringExtra("data");
        mCreateName = intent.getStringExtra("CreateName");
        mMode = intent.getIntExtra("mode", 0);
        mIndex = intent.getIntExtra("index",0);
        return getResources().getStringArray(R.array.default_class_list)[mMode];
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View v) {
        mIm =( TextView)v.findViewById(R.id.btn_ysbdvideocontent_details_im);
        mCurricul_doc =( TextView)v.findViewById(R.id.btn_ysbdvideocontent_details_curricul_doc);

    }

    @Override
    public void initView() {
        mEditBtn = setShowRightUpBnt(true, R.drawable.ysbd_create_bg);
        mEditBtn.setText(getResources().getString(R.string.edit));
        // INVISIBLE keeps the button's space in the title bar; onSuccess shows it only to the
        // creator.
        mEditBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams("http://www.teach-platform.example/CPlan/BillOneB");
        // When mUserCode is "-1", the fixed pair "1" and "000" is sent instead of the stored
        // credentials; both lines test mUserCode.
        params.addBodyParameter("UserCode","-1".equals(RoleJudgeTools.mUserCode)?"1":RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord","-1".equals(RoleJudgeTools.mUserCode)?"000":RoleJudgeTools.mPassWord);
        params.addBodyParameter("CurriculumID", mID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonObj) {
                LogUtils.i("CPlan/BillOneB 活动内容详情 服务请求网络成功返回参数",jsonObj);
                CPlanBillOneBBean cPlanBillOneBBean = new Gson().fromJson(jsonObj, CPlanBillOneBBean.class);
                // The bill's fields fill the views below in a fixed order.
                mBill = cPlanBillOneBBean.getBill();
                // 只能自己创立的活动可以编辑
                if ( RoleJudgeTools.mUserName.equals(mCreateName))
                    mEditBtn.setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.tv_ysbdvideocontent_details_title))
                        .setText("标题 : "+mBill.getActivityTitle());             // 标题
                ((TextView)findViewById(R.id.tv_ysbdvideocontent_details_teachername))
                        .setText("讲师姓名 : "+mBill.getTeacher());               // 讲师姓名
                ((TextView)findViewById(R.id.tv_ysbdvideocontent_details_time))
                        .setText(mBill.getBeginTime());                    // 时间
                ((TextView)findViewById(R.id.tv_ysbdvideocontent_details_teacherdoc))
                        .setText(mBill.getTeacherIntr());                  //讲师简介

                ((TextView)findViewById(R.id.tv_ysbdvideocontent_details_curriculumintr))
                        .setText(mBill.getCurriculumIntr());               // 教案简述
                // 有视频
                if (!EmptyUtil.isEmpty(mBill.getVideos())&&!EmptyUtil.isEmpty(mBill.getVideos().get(0).getUrl())){
                    // Only the first video is used, and the condition above ensures the list is
                    // non-empty and its URL is non-empty.
                    String videoUrl = mBill.getVideos().get(0).getUrl();
                    String videoDoc = mBill.getVideos().get(0).getDescription();
                    // The video block is made visible only on this path, so entries without a
                    // video never show it.
                    findViewById(R.id.rl_vv_ysbdcontent_details_name).setVisibility(View.VISIBLE);
                    VideoView videoView = (VideoView) findViewById(R.id.videoView_ysbdcontent_details_name);
                    ((TextView)findViewById(R.id.tv_vv_ysbdcontent_details_name))
                            .setText(videoDoc);                                //视频描述
                    // The controller supplies the playback controls, and playback starts
                    // automatically once the URI is set.
                    MediaController mediaController = new MediaController(YSBDVideoContentDetailsActivity.this);
                    videoView.setMediaController(mediaController);
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    videoView.start();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, only a toast appears; the views keep their layout contents and the
                // edit button stays hidden.
                Toast.makeText(YSBDVideoContentDetailsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean getNeedLogin() {
        // Overrides the base class so this page does not demand a login.
        return false;
    }

    @Override
    public void initListener() {
        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the mode and ID to the create-video page and leaves this page on the back
                // stack.
                Intent intent = new Intent(YSBDVideoContentDetailsActivity.this, YSBDCreateVideoActivity.class);
                intent.putExtra("mode",mMode);
                intent.putExtra("ID", mID);
                startActivity(intent);
            }
        });
        mIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tab hides the description panel with INVISIBLE, so the layout keeps its
                // space, and it marks itself red.
                findViewById(R.id.ll_ysbdcontentcurricul_doc).setVisibility(View.INVISIBLE);
                mCurricul_doc.setTextColor(getResources().getColor(R.color.text_default));
                mIm.setTextColor(getResources().getColor(R.color.red));
            }
        });
        mCurricul_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirror of the other tab: it shows the panel and moves the red highlight to
                // this label.
                findViewById(R.id.ll_ysbdcontentcurricul_doc).setVisibility(View.VISIBLE);
                mIm.setTextColor(getResources().getColor(R.color.text_default));
                mCurricul_doc.setTextColor(getResources().getColor(R.color.red));
            }
        });
    }
}
