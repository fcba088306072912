/*
 * Shows the detail of one day's lesson preparation and lets permitted staff review or annotate it.
 * On start the activity posts two JSON requests: one to fetch review rights, one to fetch the
 * lesson detail. The detail reply is parsed with Gson and passed through handler message 0, which
 * fills the teacher labels and splits the items into morning, afternoon and summary lists. Three
 * buttons choose which list's names fill the tag cloud. The chosen button is marked by white text,
 * and the tag click handler reads those colours to decide which list a tapped position indexes.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fyales.tagcloud.library.TagBaseAdapter;
import com.fyales.tagcloud.library.TagCloudLayout;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.OnePreDetailBean;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnedayPreparationDetail extends AppCompatActivity implements View.OnClickListener{


    /**
     * Review rights parsed in getPower's callback; write stays null until that reply arrives with
     * status "ok".
     */
    private PowerBean powerBean;
    private String read;
    private String write;

    private LinearLayout ll1;
    private TextView amTeac;

    private TextView pmTeac;

    private Button amText;

    private Button pmText;
    private Button weekText;

    private TextView tv_week_plan_name;

    private HtmlTextView et_week_plan_content;

    private ImageView iv_plan_base_back;
    private TextView tv_plan_base_create;

    private TextView mTijiao2;

    private OnePreDetailBean onePreDetailBean;
    /**
     * Built only in message 0, so they are null before the detail reply; the button handlers check
     * for null before reading them.
     */
    private List<Content> amlist;
    private List<Content> pmlist;
    private List<Content> zmlsit;

    private TagCloudLayout mContainer;
    private String lessonCode;
    private TextView pagstitle;

    /**
     * Backing list handed to mAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing it after notifyDataSetChanged.
     */
    private ArrayList<String> mList;
    private TagBaseAdapter mAdapter;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views; only what 0 is handled.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what){
                case 0:

                    // Each user whose code matches the morning or afternoon teacher code, ignoring
                    // case, sets that label; if several match, the last one wins.
                    List<OnePreDetailBean.UserLBean> userL = onePreDetailBean.getUserL();
                    for (int i = 0; i < userL.size(); i++) {
                        OnePreDetailBean.UserLBean userLBean = userL.get(i);
                        if(onePreDetailBean.getAmUserCode().equalsIgnoreCase(userLBean.getUserCode())){
                            amTeac.setText("上午老师："+userLBean.getUserName());
                        }
                        if(onePreDetailBean.getPmUserCode().equalsIgnoreCase(userLBean.getUserCode())){
                            pmTeac.setText("下午老师："+userLBean.getUserName());
                        }
                    }
                    List<OnePreDetailBean.ItemLBean> itemL = onePreDetailBean.getItemL();
                     amlist = new ArrayList<>();//上午
                     pmlist = new ArrayList<>();//下午

                    zmlsit = new ArrayList<>();//综合
                    // The tag cloud is refilled with morning items only, matching the morning
                    // button that initView marks as selected.
                    mList.clear();
                    if(itemL!=null){
                        if(itemL.size()>0){
                            for (int i = 0; i < itemL.size()  ; i++) {
                                // Boolean.valueOf is true only for "true" in any case, so "True"
                                // goes to the morning list while "1", "yes" or null go to the
                                // afternoon list.
                                if(Boolean.valueOf(itemL.get(i).getIsAm())){
                                    mList.add(itemL.get(i).getItemName());
                                }

                                OnePreDetailBean.ItemLBean itemLBean = itemL.get(i);
                                if(Boolean.valueOf(itemLBean.getIsAm())){
                                amlist.add(new Content(itemLBean.getItemName(), itemLBean.getItemContent()));
                                }else{
                                    pmlist.add(new Content(itemLBean.getItemName(), itemLBean.getItemContent()));
                                }

                            }

                        }
                    }
                    mAdapter.notifyDataSetChanged();

                    // The summary list always has these three entries in this order, so tag
                    // positions 0, 1 and 2 map to follow-up observation, other, and follow-up and
                    // adjustment.
                    zmlsit.add(new Content("观察跟进",onePreDetailBean.getFollow()));
                    zmlsit.add(new Content("其他",onePreDetailBean.getOther()));
                    zmlsit.add(new Content("跟进与调整", onePreDetailBean.getFollowAndAdj()));


                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneday_preparation_detail);

        getPower();
        // Sent as LessonCode in the detail request and passed on as "rowcode" to the review
        // screens.
        lessonCode = getIntent().getStringExtra("LessonCode");
        String className = getIntent().getStringExtra("ClassName");

        initView();
        if (!TextUtils.isEmpty(className)) {
            pagstitle.setText(className);
        }
        // Runs after initView because the reply's handling writes into the views and mList that
        // initView creates.
        getData();
    }

    private void getData() {
        // JSON POST with a 9000 ms connect timeout, identified by the current user code and the
        // lesson code.
        RequestParams entity = new RequestParams("http://www.school.example/OnePrepareLesson/Detail");
        entity.setConnectTimeout(9000);
        entity.setAsJsonContent(true);
        entity.addParameter("UserCode", RoleJudgeTools.mUserCode);
        entity.addParameter("LessonCode", lessonCode);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.print(result);
                Gson gson = new Gson();
                // Only status "1" goes on to the handler; any other status leaves the screen
                // unfilled with no message.
                onePreDetailBean = gson.fromJson(result, OnePreDetailBean.class);
                if (onePreDetailBean != null) {
                    if ("1".equalsIgnoreCase(onePreDetailBean.getStatus())) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows a "load failed" toast; the lists stay null.
                System.out.print(ex.getMessage());
                ToastUtils.showToast(OnedayPreparationDetail.this, "加载失败");
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    private void initView() {

        pagstitle = (TextView)findViewById(R.id.tv_plan_base_title2);
        amTeac = (TextView)findViewById(R.id.tv_plan_base_time);
        pmTeac = (TextView)findViewById(R.id.tv_plan_base_class);
        iv_plan_base_back = (ImageView)findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        mContainer = (TagCloudLayout) findViewById(R.id.container);


        amText = (Button)findViewById(R.id.course_design_courseDesign_tv);
        // White text marks the selected tab; the morning tab starts selected to match what message
        // 0 loads.
        amText.setTextColor(getResources().getColor(R.color.white));
        amText.setOnClickListener(this);
        pmText = (Button)findViewById(R.id.course_design_activity_tv);
        pmText.setOnClickListener(this);
        weekText = (Button)findViewById(R.id.zm);
        weekText.setOnClickListener(this);


        ll1 = (LinearLayout) findViewById(R.id.ll1);
        tv_week_plan_name = (TextView)findViewById(R.id.tv_week_plan_name);
        et_week_plan_content = (HtmlTextView)findViewById(R.id.et_week_plan_content);


        mList = new ArrayList<>();
        mAdapter = new TagBaseAdapter(this, mList);
        mContainer.setAdapter(mAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The tab is found by comparing text colours, so setSelectedColor must keep
                // exactly one button white. Summary content passes through ImageUtils.imagUtil and
                // is rendered as HTML, while morning and afternoon content is set as plain text.
                if(amText.getCurrentTextColor() == getResources().getColor(R.color.white)){
                    final  Content content = amlist.get(position);
                    ll1.setVisibility(View.VISIBLE);

                    tv_week_plan_name.setText(content.name);
                    et_week_plan_content.setText(content.content);
                }else if(weekText.getCurrentTextColor() == getResources().getColor(R.color.white)){
                    final  Content content = zmlsit.get(position);
                    ll1.setVisibility(View.VISIBLE);

                    tv_week_plan_name.setText(content.name);
                    et_week_plan_content.setHtmlFromString(ImageUtils.imagUtil(content.content),false);
                }else{
                    final  Content content = pmlist.get(position);
                    ll1.setVisibility(View.VISIBLE);

                    tv_week_plan_name.setText(content.name);
                    et_week_plan_content.setText(content.content);
                }
            }
        });



        tv_plan_base_create = (TextView)findViewById(R.id.tv_plan_base_create);
        tv_plan_base_create.setOnClickListener(this);
        mTijiao2 = (TextView)findViewById(R.id.tv_tijiao2);
        // write is filled only by getPower's reply; if that reply has not arrived yet, this branch
        // is taken and getPower's callback hides the controls later when write is "0".
        if ("0".equalsIgnoreCase(write)) {
            ToastUtils.showToast(this, "用户无权限审阅和批注");
        }else{


            // The review record comes from the intent extra "bean"; without it both the review and
            // the annotate controls are hidden.
            final ReviewTabBean.OnePrepareLessonLBean bean = (ReviewTabBean.OnePrepareLessonLBean)getIntent().getSerializableExtra("bean");

            if(bean == null){
                mTijiao2.setVisibility(View.GONE);
                tv_plan_base_create.setVisibility(View.GONE);
            }else{
                mTijiao2.setVisibility(View.VISIBLE);
                // The annotate control is shown only for the deputy-head and
                // care-and-education-director post names.
                if("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)||"保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)){
                    tv_plan_base_create.setVisibility(View.VISIBLE);
                }else{
                    tv_plan_base_create.setVisibility(View.GONE);
                }
            }
            mTijiao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A reviewer who is neither a teacher nor the principal opens the editing
                    // screen for an unreviewed record. Others may only view records already passed
                    // or failed; any other status shows a toast. Both routes send type "4" and the
                    // lesson code.
                    if(!(RoleJudgeTools.mIsTeacher) && !("园长".equalsIgnoreCase(RoleJudgeTools.PostName) ) && "未审阅".equalsIgnoreCase( bean.getStatusName())){

                        Intent intent = new Intent(OnedayPreparationDetail.this, RevieWriteActivity2.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("rowcode", lessonCode);
                        intent.putExtra("type","4");
                        startActivity(intent);
                    }else{

                        if("通过".equalsIgnoreCase(bean.getStatusName()) || "未通过".equalsIgnoreCase(bean.getStatusName())){
                            Intent intent = new Intent(OnedayPreparationDetail.this, RevieWriteActivity.class);
                            intent.putExtra("bean", bean);
                            intent.putExtra("rowcode", lessonCode);
                            intent.putExtra("type","4");
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(OnedayPreparationDetail.this, "当前文件未审阅不能查看");
                        }

                    }


                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_create:
                // The current screen is captured, saved as a timestamped PNG, and opened in the
                // image editor with that same path as input and output, using request code 4.
                Bitmap bitmap = ScreenShotUtils.takeScreenShot(this);
                String filePath = FileUtils.saveBitmap("lele8Tag" + System.currentTimeMillis()+".png",bitmap);
                EditImageActivity.start(this, filePath, filePath, 4);
                break;
            case R.id.course_design_courseDesign_tv:
                // Each tab hides the open detail panel, moves the white highlight and rebuilds
                // mList from its own list, so tag positions line up with that list.
                ll1.setVisibility(View.GONE);

                setSelectedColor(R.id.course_design_courseDesign_tv);

                mList.clear();
                if(amlist != null && amlist.size() > 0){
                    for (int i = 0; i < amlist.size(); i++) {
                        mList.add(amlist.get(i).name);
                    }
                }
                mAdapter.notifyDataSetChanged();

                break;
            case R.id.zm:
                ll1.setVisibility(View.GONE);
                setSelectedColor(R.id.zm);
                mList.clear();
                if(zmlsit != null && zmlsit.size() > 0){
                    for (int i = 0; i < zmlsit.size(); i++) {
                        mList.add(zmlsit.get(i).name);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.course_design_activity_tv:
                ll1.setVisibility(View.GONE);

                setSelectedColor(R.id.course_design_activity_tv);

                mList.clear();
                if(pmlist != null && pmlist.size() > 0){
                    for (int i = 0; i < pmlist.size(); i++) {
                        mList.add(pmlist.get(i).name);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
                default:
                    break;
        }
    }
    /**
     * Resets all three buttons to the default colour and then whitens only the matching one; an
     * unknown id leaves the colours unchanged.
     */
    public void setSelectedColor(int res_id) {
        if(res_id == R.id.course_design_courseDesign_tv){
            setColor();
            amText.setTextColor(getResources().getColor(R.color.white));
        }
        if(res_id == R.id.course_design_activity_tv){
            setColor();
            pmText.setTextColor(getResources().getColor(R.color.white));
        }

        if(res_id == R.id.zm){
            setColor();
            weekText.setTextColor(getResources().getColor(R.color.white));
        }

    }

    public void setColor(){
        amText.setTextColor(getResources().getColor(R.color.text_default));
        pmText.setTextColor(getResources().getColor(R.color.text_default));
        weekText.setTextColor(getResources().getColor(R.color.text_default));

    }

    /**
     * Pairs an item's name, shown as a tag, with its content, shown in the detail panel; the
     * constructor sets only these two fields.
     */
    class Content {
        String name;
        String content;
        String isDay;

        public Content(String itemName,String textContent) {
            this.name = itemName;
            this.content = textContent;
        }
    }

    /**
     * Asks for review rights with a 5000 ms timeout, using the role-based user code; success here
     * is status "ok", unlike the "1" used by the detail request.
     */
    private void getPower() {
        RequestParams entity = new RequestParams("http://www.school.example/Review/ReviewAuth");
        entity.setConnectTimeout(5000);
        entity.setAsJsonContent(true);
        entity.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据",result);
                Gson g = new Gson();
                powerBean = g.fromJson(result, PowerBean.class);
                if ("ok".equalsIgnoreCase(powerBean.getStatus())) {
                    read = powerBean.getRead();
                    write = powerBean.getWrite();
                    // A write right of "0" hides the review and annotate controls and warns the
                    // user, covering the case where initView ran before this reply arrived.
                    if ("0".equalsIgnoreCase(write)) {
                        mTijiao2.setVisibility(View.GONE);
                        tv_plan_base_create.setVisibility(View.GONE);
                        ToastUtils.showToast(OnedayPreparationDetail.this, "用户无权限审阅和批注");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; read and write stay null, so no controls are hidden by
                // this request.
                Log.i("", ex.toString());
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
