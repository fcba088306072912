/*
 * Shows the details of one lesson or activity plan and lets its creator edit it and a teacher copy
 * it into a class. The mode, ID and creator name from the launching intent choose the title and
 * the backend route: modes above 7 post to CPlan/BillOneB, lower modes post to CPlan/Bill, and
 * each success callback fills the layout's text views and image list. MyAdapter shares the
 * activity's mBill for picture rows, or holds its own URL list once setData is called.
 * initListener sends the edit button to a create screen chosen by the same mode and posts
 * CPlan/Copy for the reference button.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.CPlanBillBean;
import com.syvenor.admininstrator.lele8teach.bean.CPlanBillOneBBean;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 内容详情页
 */
public class YSBDContentDetailsActivity extends BaseActivity {

    /**
     * Edit button in the title bar; it is set invisible in initView and made visible in a success
     * callback only when the current user matches the item's creator.
     */
    private Button mEditBtn;
    private String mID;
    private String mDataJson;
    /**
     * Index into R.array.default_class_list for the title, and the switch between the two request
     * routes, the list layouts and the edit target screen.
     */
    private int mMode;
    /**
     * Result of the CPlan/BillOneB request; stays null in the CPlan/Bill path, and MyAdapter reads
     * its picture list when showPics is true.
     */
    private CPlanBillOneBBean.BillBean mBill;
    /**
     * Compared with RoleJudgeTools.mUserName in the BillOneB path to decide whether the edit
     * button appears.
     */
    private String mCreateName;
    private TextView mTv_ysbdcontent_details_grade;
    private TextView mTv_ysbdcontent_details_type;
    private TextView mTv_ysbdcontent_details_name;
    private TextView mTv_ysbdcontent_details_doc;
    private TextView mTv_ysbdcontent_details_cont;
    private ListView mLv_ysbdcontent_details_cont;
    private View mRl_vv_ysbdcontent_details_name;
    private int mIndex;

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_ysbdcontent_details;
    }

    /**
     * Besides returning the title, this caches every intent extra that initData and the click
     * listeners later read, so it has to run before them; a missing "mode" extra defaults to 0,
     * the first title in the array.
     */
    @Override
    public String setActivityTitle() {
        Intent intent = getIntent();
        mID = intent.getStringExtra("ID");
        mDataJson = intent.getStringExtra("data");
        mCreateName = intent.getStringExtra("CreateName");
        mMode = intent.getIntExtra("mode", 0);
        mIndex = intent.getIntExtra("index", 0);
        // No bounds check is done, so "mode" must be a valid index into default_class_list, or
        // this throws ArrayIndexOutOfBoundsException.
        return getResources().getStringArray(R.array.default_class_list)[mMode];
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View rootView) {
        mTv_ysbdcontent_details_type = (TextView) findViewById(R.id.tv_ysbdcontent_details_type);
        mTv_ysbdcontent_details_name = (TextView) findViewById(R.id.tv_ysbdcontent_details_name);
        mTv_ysbdcontent_details_doc = (TextView) findViewById(R.id.tv_ysbdcontent_details_doc);
        mTv_ysbdcontent_details_cont = (TextView) findViewById(R.id.tv_ysbdcontent_details_cont);
        mTv_ysbdcontent_details_grade = (TextView) findViewById(R.id.tv_ysbdcontent_details_grade);

        mLv_ysbdcontent_details_cont = (ListView) findViewById(R.id.lv_ysbdcontent_details_cont);
        //视频截图部分
        mRl_vv_ysbdcontent_details_name = findViewById(R.id.rl_vv_ysbdcontent_details_name);


    }

    @Override
    public void initView() {
        // The button starts invisible so that users other than the creator never see it; the
        // success callbacks decide whether to show it.
        mEditBtn = setShowRightUpBnt(true, R.drawable.ysbd_create_bg);
        mEditBtn.setText(getResources().getString(R.string.edit));
        mEditBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 内容详情页
     */
    @Override
    public void initData() {
        // Modes 8 and above load a single bill from CPlan/BillOneB by CurriculumID; modes 0 to 7
        // load a full plan from CPlan/Bill by ID and switch to the target and stage layout.
        if (mMode > 7) {
            RequestParams params = new RequestParams("http://www.school-api.example/CPlan/BillOneB");
            // When the shared user code is "-1", the fixed values "1" and "000" are sent in place
            // of the stored user code and password, so the request still carries credentials.
            params.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
            params.addBodyParameter("CurriculumID", mID);
            // Body parameters are sent as one JSON object, and a connection that is not made
            // within 10 seconds ends in onError.
            params.setAsJsonContent(true);
            params.setConnectTimeout(10 * 1000);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    LogUtils.i("CPlan/BillOneB 活动内容详情 服务请求网络成功返回参数", result);
                    CPlanBillOneBBean cPlanBillOneBBean = new Gson().fromJson(result, CPlanBillOneBBean.class);
                    // All later views and MyAdapter's picture rows read from this bean, so it is
                    // assigned before any adapter is created.
                    mBill = cPlanBillOneBBean.getBill();

                    if (RoleJudgeTools.mUserName.equals(mCreateName)) {
                        mEditBtn.setVisibility(View.VISIBLE);
                    }

                    // The type line is hidden rather than shown with an empty value; the field
                    // line below does the same.
                    if (!EmptyUtil.isEmpty(mBill.getDRTypeName())) {
                        mTv_ysbdcontent_details_type.setText("种类:" + mBill.getDRTypeName());
                    } else {
                        mTv_ysbdcontent_details_type.setVisibility(View.GONE);
                    }

                    mTv_ysbdcontent_details_name.setText("名称:" + mBill.getActivityTitle());

                    //领域
                    if (!mBill.getFieldName().isEmpty()) {
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_field)).setText("领域:" + mBill.getFieldName());
                    } else {
                        findViewById(R.id.tv_ysbdcontent_details_field).setVisibility(View.GONE);
                    }

                    if (!EmptyUtil.isEmpty(mBill.getTeacher())) {
                    }
                    mTv_ysbdcontent_details_doc.setText(mBill.getActivityDescription());

                    // Modes 8 and 12 show the plain introduction text and no grade. Modes 9 to 11
                    // show the grade and a picture list instead. Any other mode above 7 fills
                    // neither part.
                    if (mMode == 8 || mMode == 12) {
                        mTv_ysbdcontent_details_cont.setText(mBill.getCurriculumIntr());
                        mTv_ysbdcontent_details_grade.setVisibility(View.GONE);

                    } else if (mMode == 9 || mMode == 10 || mMode == 11) {
                        mTv_ysbdcontent_details_grade.setText("年级:" + mBill.getGradeName());
                        //显示图片
                        MyAdapter adapter = new MyAdapter();
                        mLv_ysbdcontent_details_cont.setAdapter(adapter);
                    }

                    //显示课程视频
                    if (!EmptyUtil.isEmpty(mBill.getVideos())) {

                        // Only the first entry of the video list is shown; any further videos are
                        // ignored.
                        String videoURL = mBill.getVideos().get(0).getUrl();

                        String videoDoc = mBill.getVideos().get(0).getDescription();
                        mRl_vv_ysbdcontent_details_name.setVisibility(View.VISIBLE);
                        VideoView videoView = (VideoView) findViewById(R.id.videoView_ysbdcontent_details_name);
                        TextView viewById = (TextView) findViewById(R.id.tv_vv_ysbdcontent_details_name);
                        viewById.setText(videoDoc);

                        //设置视频控制器
                        videoView.setMediaController(new MediaController(YSBDContentDetailsActivity.this));
                        //设置视频路径
                        videoView.setVideoURI(Uri.parse(videoURL));
                        //开始播放视频
                        videoView.start();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network, parse and callback failures all end here with the same toast, and
                    // the views keep their layout defaults.
                    Toast.makeText(YSBDContentDetailsActivity.this, "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            // The plan layout replaces the bill layout: ll_ysbd_new is hidden and the target
            // section is shown before the request returns.
            findViewById(R.id.ll_ysbd_new).setVisibility(View.GONE);
            findViewById(R.id.ll_ysbdcontent_details_target).setVisibility(View.VISIBLE);
            RequestParams params = new RequestParams("http://www.school-api.example/CPlan/Bill");
            params.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
            params.addBodyParameter("ID", mID);

            params.setAsJsonContent(true);
            params.setConnectTimeout(10 * 1000);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    LogUtils.i("mID: " + mID + "  CPlan/Bill 活动内容详情 服务请求网络成功返回参数", result);
                    CPlanBillBean cPlanBillBean = new Gson().fromJson(result, CPlanBillBean.class);
                    CPlanBillBean.CPlanIBean cPlanI = cPlanBillBean.getCPlanI();
                    LogUtils.i(cPlanI.toString());

                    // Here the check compares user codes with the plan's CreatePerson, not names
                    // as in the BillOneB path.
                    if (RoleJudgeTools.mUserCode.equals(cPlanI.getCreatePerson())) {
                        mEditBtn.setVisibility(View.VISIBLE);
                    }

                    ((TextView) findViewById(R.id.tv_ysbdcontent_details_name)).setText("标题 : " + cPlanI.getActivityTitle());
                    ((TextView) findViewById(R.id.tv_ysbdcontent_details_grade)).setText("年级 : " + cPlanI.getGradeName());
                    ((TextView) findViewById(R.id.tv_ysbdcontent_details_type)).setText("种类 : " + cPlanI.getActivityTypeName());
                    // INVISIBLE keeps the field line's space in the layout, unlike the GONE used
                    // in the BillOneB path.
                    findViewById(R.id.tv_ysbdcontent_details_field).setVisibility(View.INVISIBLE);

                    //目标处理
                    boolean firstTarget = true;
                    // Collects the indicator names of every target group, so each pass of the loop
                    // rewrites the indicator view with all names gathered so far. For example,
                    // groups with names [a, b] and [c] end with "指标 : " followed by a, b and c,
                    // each after "\n\r".
                    StringBuilder stringBuffer = new StringBuilder();
                    for (CPlanBillBean.ATargetGroupBean aTargetGroupBean : cPlanBillBean.getATargetGroup()) {
                        //A目标
                        if (!EmptyUtil.isEmpty(aTargetGroupBean.getATargetName())) {
                            // The first non-empty target name replaces the view text together with
                            // the label, and later names are appended one per line. If no group
                            // has a target name, the view keeps its layout text.
                            if (firstTarget) {  //第一条目标要加标签
                                firstTarget = false;
                                ((TextView) findViewById(R.id.tv_ysbdcontent_details_target)).setText("目标 : \r\n" + aTargetGroupBean.getATargetName());
                            } else {
                                ((TextView) findViewById(R.id.tv_ysbdcontent_details_target)).append("\r\n" + aTargetGroupBean.getATargetName());
                            }
                        }

                        // getAssList() is iterated without a null check, so each target group in
                        // the response must carry a list, even an empty one.
                        for (int i = 0; i < aTargetGroupBean.getAssList().size(); i++) {
                            stringBuffer.append("\n\r").append(aTargetGroupBean.getAssList().get(i).getAssName());
                        }
                        //A指标
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_index)).setText("指标 : " + stringBuffer.toString());
                        //C目标
                        if (!EmptyUtil.isEmpty(aTargetGroupBean.getCTargetName())) {

                        }
                    }

                    // Each optional section below stays hidden from the layout unless its value is
                    // non-empty, and then it is shown with a label in front.
                    if (!EmptyUtil.isEmpty(cPlanI.getThemeATitle())) {
                        findViewById(R.id.tv_ysbdcontent_details_Activity_name).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_Activity_name)).setText("主题活动标题 : " + cPlanI.getThemeATitle());

                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getMainConcept())) {
                        findViewById(R.id.tv_ysbdcontent_details_concept).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_concept)).setText("概念 : " + cPlanI.getMainConcept());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getActivityStageName())) {
                        findViewById(R.id.tv_ysbdcontent_details_stage).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_stage)).setText("阶段 : " + cPlanI.getActivityStageName());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getBeginTime())) {
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getCreatePersonName())) {
                        findViewById(R.id.tv_ysbdcontent_details_creact_name).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_creact_name)).setText("创建者 : " + cPlanI.getCreatePersonName());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getACTPreparation())) {
                        findViewById(R.id.tv_ysbdcontent_details_ready).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_ready)).setText("准备 : \r\n" + cPlanI.getACTPreparation());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getACTProcess())) {
                        findViewById(R.id.tv_ysbdcontent_details_process).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_process)).setText("过程 : \r\n" + cPlanI.getACTProcess());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getACTExtend())) {
                        findViewById(R.id.tv_ysbdcontent_details_extend).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_extend)).setText("延伸 : \r\n" + cPlanI.getACTExtend());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getFamilyLList())) {
                        findViewById(R.id.tv_ysbdcontent_details_study).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_study)).setText("学习单 : \r\n" + cPlanI.getFamilyLList());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getKCDscr())) {
                        findViewById(R.id.tv_ysbdcontent_details_stage_doc).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_stage_doc)).setText("描述 : \r\n" + cPlanI.getKCDscr());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getAGuidance())) {
                        findViewById(R.id.tv_ysbdcontent_details_guidance).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_guidance)).setText("指导 : \r\n" + cPlanI.getAGuidance());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getAData())) {
                        findViewById(R.id.tv_ysbdcontent_details_data).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_data)).setText("资料 : \r\n" + cPlanI.getAData());
                    }

                    if (!EmptyUtil.isEmpty(cPlanI.getASummary())) {
                        findViewById(R.id.tv_ysbdcontent_details_summary).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_ysbdcontent_details_summary)).setText("总结 : \r\n" + cPlanI.getASummary());
                    }

                    //显示图片 //带图片描述
                    MyAdapter adapter = new MyAdapter();
                    // Switches the adapter to URL list mode, so its rows come from the plan's URL
                    // list and the shared mBill, still null in this path, is never read.
                    adapter.setData(cPlanBillBean.getURLList());

                    ((ListView) findViewById(R.id.lv_ysbdcontent_details_stage_cont)).setAdapter(adapter);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(YSBDContentDetailsActivity.this, "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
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

    /**
     * Serves rows for either image source: mBill's pictures while showPics is true, or the list
     * passed to setData. Each row has an image loaded by ImageLoader and a text description.
     */
    class MyAdapter extends BaseAdapter {
        boolean showPics = true; //默认显示图片;调用setData后显示URL列表
        private List<CPlanBillBean.URLListBean> mUrlList;


        @Override
        public int getCount() {
            // Returns 0 while the source for the current mode is null. This keeps the list empty
            // until the data is there, instead of throwing.
            int count = 0;
            if (showPics) {
                if (mBill != null)
                    count = mBill.getPics().size();
            } else {
                if (mUrlList != null)
                    count = mUrlList.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Item and ID are not used by the list views, so constant values are returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the ListView passes one in; a new row is inflated only
            // when none is available.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.listadapter_ysbdcontent_details_cont_item, null);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_ysbdcontent_details_cont_item);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_ysbdcontent_details_cont_item);

            if (showPics) {
                // getView is called only for positions below getCount, which is non-zero only when
                // mBill is set, so mBill is non-null here.
                CPlanBillOneBBean.BillBean.PicsBean picsBean = mBill.getPics().get(position);
                textView.setText(picsBean.getDescription());

                ImageLoader.getInstance().displayImage(picsBean.getUrl(), imageView);
            } else {
                CPlanBillBean.URLListBean urlListBean = mUrlList.get(position);
                textView.setText(urlListBean.getDescr());

                ImageLoader.getInstance().displayImage(urlListBean.getImageUrl(), imageView);
            }

            return convertView;
        }

        //切换为显示URL列表
        public void setData(List<CPlanBillBean.URLListBean> urlList) {
            // The mode change is one-way: after setData the adapter never shows mBill pictures
            // again.
            showPics = false;
            mUrlList = urlList;
        }
    }

    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    public void initListener() {

        // Reads mMode and mID when the button is clicked, so the target screen gets the same mode
        // and item ID that loaded this page.
        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                if (mMode < 8) {
                    intent.setClass(YSBDContentDetailsActivity.this, YSBDCreateFlowActivity.class);
                } else if (mMode == 8 || mMode == 12) {
                    intent.setClass(YSBDContentDetailsActivity.this, YSBDCreateLargeActivity.class);
                } else if (mMode > 8) { //视频模式
                    intent.setClass(YSBDContentDetailsActivity.this, YSBDCreateVideoActivity.class);
                }

                intent.putExtra("mode", mMode);
                intent.putExtra("ID", mID);
                startActivity(intent);
            }
        });
        // 课程详情引用按钮
        View btn_ref = setShowBottomTv(RoleJudgeTools.mIsTeacher && !"-1".equals(RoleJudgeTools.mClassCode) && mMode < 8, "引用");
        btn_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user code of "-1" sends the user to LoginActivity instead of posting the copy
                // request.
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(YSBDContentDetailsActivity.this, LoginActivity.class));
                } else {

                    RequestParams params2 = new RequestParams("http://www.school-api.example/CPlan/Copy");
                    params2.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                    params2.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                    params2.addBodyParameter("ID", mID);
                    params2.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
                    // Unlike the detail requests, the copy always sends the stored credentials
                    // together with the current class code and IsKC set to "1".
                    params2.addBodyParameter("IsKC", "1");
                    params2.setAsJsonContent(true);
                    params2.setConnectTimeout(10 * 1000);
                    x.http().post(params2, new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            LogUtils.i(mID + "CPlan/Copy 引用课程请求成功", result);
                            // A reply containing "未提交" once with text after it splits into two
                            // parts, for example "x未提交y" gives ["x", "y"], and shows the
                            // not-submitted toast. Any other reply counts as success.
                            if (result.split("未提交").length == 2) {
                                Toast.makeText(getApplicationContext(), "当前课程尚未提交,不可以引用", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "引用成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Toasts use the application context because they can be shown after
                            // the activity has been closed.
                            Toast.makeText(getApplicationContext(), "引用失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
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
        });
    }
}
