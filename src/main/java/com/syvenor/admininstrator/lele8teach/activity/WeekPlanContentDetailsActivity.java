/*
 * Shows one week plan: day-level entries go into one ViewPager tab per distinct date, and
 * week-level entries go into the list below, with controls for editing, reviewing and annotating.
 * onCreate starts the permission request (getPower), builds the views and fetches the plan. The
 * GetBill callback in initData fills the fields that the edit button and submitData need
 * afterwards. The edit button either makes every TabFragment and the week adapter editable, or
 * takes a screenshot and hands it to the image editor. That editor's result comes back in
 * onActivityResult, is uploaded and then posted by EditSave. submitData reads the edited text back
 * out of the row views and posts the whole plan with AddBill.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.WPlanGetBillAdapter;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanAddBillBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanGetBillBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 周计划详情  里面包含着  tablayout  和  viewPager  viewPager 按日期分页显示日计划条目
 */
@SuppressLint("ValidFragment")
public class WeekPlanContentDetailsActivity extends FragmentActivity implements View.OnClickListener{
    private ImageView mIv_plan_base_back;
    private TextView mTv_plan_base_title;
    private TextView mTv_plan_base_create;
    private TextView mTv_plan_base_edit;
    private ProgressBar mProgressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title2;
    private TextView mTv_plan_base_class;
    private TextView mTv_plan_base_time;
    private TextView mTv_plan_base_ok;
    private MyListView mListView_plan_base_content;
    private ViewPager mVp_plan_base_tab;
    private TabLayout mTab_plan_base_tab;


    /**
     * Set to true only when edit mode starts; while true, the back arrow shows a confirmation
     * dialog instead of finishing.
     */
    private Boolean mEdit = false; //当前页面不可编辑
    /**
     * Taken from the starting Intent's action string, not from an extra. It is sent as WPlanMainID
     * to GetBill and AddBill and as RowCode to ReviewAnnotation.
     */
    private String mWPlanMainID;
    private WPlanGetBillAdapter adapter;
    /**
     * Parallel to viewPagerTitleDataStrings: index i holds the fragment for date title i, and
     * submitData pairs them by that index.
     */
    private ArrayList<TabFragment> viewPagerFragments;
    private ArrayList<String> viewPagerTitleDataStrings;
    private WPlanGetBillBean wPlanGetBillBean;
    /**
     * Reassigned once per title while loading, so afterwards it holds the last tab's day entries.
     * submitData uses its size as the offset of the week entries inside newContentDataList.
     */
    private ArrayList<WPlanGetBillBean.SubListBean> subListsToDayToData;
    /**
     * Holds the last tab's day entries followed by the week entries. Only the week part is read
     * back, in submitData.
     */
    private ArrayList<WPlanGetBillBean.SubListBean> newContentDataList;//tab vp + list
    //权限的字段
    private String read;
    /**
     * Set only from a ReviewAuth response whose status is "ok"; the value "0" means the user may
     * not review or annotate.
     */
    private String write;
    private PowerBean powerBean;
    private TextView mTijiao2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null skips restoring saved fragments. TabFragment has no no-argument
        // constructor, so restoring it would need one.
        super.onCreate(null);
        setContentView(R.layout.activity_base_planning);
        // 获取权限
        getPower();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        getViewsID();

        mTv_plan_base_title2.setText("周计划");
        mTv_plan_base_create.setText("目标规划");
        mTv_plan_base_edit.setVisibility(View.VISIBLE);
        mTab_plan_base_tab.setVisibility(View.VISIBLE);

        mTv_plan_base_create.setVisibility(View.INVISIBLE);
        mVp_plan_base_tab.setVisibility(View.VISIBLE);
        mVp_plan_base_tab.setOffscreenPageLimit(7);
        // This check sees write only if it was already set. getPower's callback applies the same
        // rule again once the response arrives.
        if ("0".equalsIgnoreCase(write)){
            ToastUtils.showToast(this, "用户无权限审阅和批注");
        }else {
            // A review-list entry passed as "bean" switches the screen to review mode. Without it,
            // the screen stays in plain edit mode with the review button hidden.
            ReviewTabBean.WPlanLBean bean = (ReviewTabBean.WPlanLBean) getIntent().getSerializableExtra("bean");
            if (bean == null){
                mTijiao2.setVisibility(View.GONE);
                mTv_plan_base_edit.setVisibility(View.VISIBLE);
            }else {
                mTv_plan_base_edit.setText("批注");
                mTijiao2.setVisibility(View.VISIBLE);           //tab 审核按钮
                // In review mode, only these two post names keep the 批注 (annotate) button; every
                // other role loses it.
                if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)||"保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)){
                    mTv_plan_base_edit.setVisibility(View.VISIBLE);
                }else {
                    mTv_plan_base_edit.setVisibility(View.GONE);
                }
            }
           mTijiao2.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // 未审阅时进入审阅界面，已审阅（通过/未通过）时进入查看界面
                    if (!RoleJudgeTools.mIsTeacher && !"园长".equalsIgnoreCase(RoleJudgeTools.PostName) && "未审阅".equalsIgnoreCase(bean.getStatusName())){
                        Intent intent = new Intent(WeekPlanContentDetailsActivity.this, RevieWriteActivity2.class);
                        intent.putExtra("bean",bean);
                        intent.putExtra("rowcode",getIntent().getAction());
                        intent.putExtra("type","2");
                        WeekPlanContentDetailsActivity.this.startActivity(intent);
                    }else if ("通过".equalsIgnoreCase(bean.getStatusName()) || "未通过".equalsIgnoreCase(bean.getStatusName())){
                        Intent intent = new Intent(WeekPlanContentDetailsActivity.this, RevieWriteActivity.class);
                        intent.putExtra("bean",bean);
                        intent.putExtra("rowcode",getIntent().getAction());
                        intent.putExtra("type","2");
                        WeekPlanContentDetailsActivity.this.startActivity(intent);
                    }else {
                        ToastUtils.showToast(WeekPlanContentDetailsActivity.this, "当前文件未审阅不能查看");
                    }

               }
           });
        }
    }

    private void getViewsID() {
        mIv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        mTv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
        mTv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
        mTv_plan_base_edit = (TextView) findViewById(R.id.tv_plan_base_edit);
        mProgressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
        mTv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
        mTv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        mTv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        mTv_plan_base_ok = (TextView) findViewById(R.id.tv_plan_base_ok);
        mListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
        mVp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);
        mTab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
        mTijiao2 = (TextView) findViewById(R.id.tv_tijiao2);
    }

    private void initData() {
        // The plan id travels as the Intent action, which the review screens also receive as
        // "rowcode".
        mWPlanMainID = getIntent().getAction();
        RequestParams params = new RequestParams("http://www.school-plan.example/WPlan/GetBill");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("WPlanMainID", mWPlanMainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(" WPlan/GetBill 请求获取计划详情成功 mWPlanMainID :"+mWPlanMainID, result);
                Gson gson = new Gson();
                 wPlanGetBillBean = gson.fromJson(result, WPlanGetBillBean.class);
                //tabLayout 的标题
                viewPagerTitleDataStrings = new ArrayList<>();
                // Tab titles are the distinct parts of each Day value before its first space, kept
                // in first-seen order. Two entries whose Day texts share that prefix produce one
                // tab.
                List<WPlanGetBillBean.SubListBean> subList = wPlanGetBillBean.getSubList();
                for (WPlanGetBillBean.SubListBean subListBean : subList) {
                    if (!viewPagerTitleDataStrings.contains(subListBean.getDay().split(" ")[0])) {

                        viewPagerTitleDataStrings.add(subListBean.getDay().split(" ")[0]);
                    }
                }
                LogUtils.i("获得所有的日期", viewPagerTitleDataStrings);
                //分别装载SubList中的  日 周 列表
                ArrayList<WPlanGetBillBean.SubListBean> subListsToDay = new ArrayList<>();
                ArrayList<WPlanGetBillBean.SubListBean> subListsToWeek = new ArrayList<>();
                for (WPlanGetBillBean.SubListBean subListBean : subList) {
                    // Boolean.valueOf is true only for the text "true" in any case. Any other
                    // IsDay value, including null, puts the entry in the week branch.
                    if (Boolean.valueOf(subListBean.getIsDay())){ //日计划
                        subListsToDay.add(subListBean);
                    }else {                                   //周计划
                        // Week entries repeat for each date, so only those dated to the first tab
                        // are kept. For example, if 2 week items appear under 5 dates, the list
                        // gets 2 rows, not 10.
                        if(subListBean.getDay().split(" ")[0].equals(viewPagerTitleDataStrings.get(0))){  //获取周计划中 第一个日期的 当天计划
                            subListsToWeek.add(subListBean);
                        }
                    }
                }
                //分别装载 日计划 条目的fragment
                viewPagerFragments = new ArrayList<>();
                for (String string : viewPagerTitleDataStrings) {
                    // A new list is created for each title, which leaves this field pointing at
                    // the last title's entries when the loop ends.
                    subListsToDayToData = new ArrayList<>();
                    for (WPlanGetBillBean.SubListBean subListBean : subListsToDay) {
                        if(subListBean.getDay().split(" ")[0].equals(string)){
                            subListsToDayToData.add(subListBean);
                        }
                    }
                    // Every tab starts read-only; textEdit switches it later.
                    viewPagerFragments.add(new TabFragment(subListsToDayToData,false));
                }
                // getItem returns the prebuilt fragment at the same index, so the page count and
                // the fragment list must stay the same length.
                FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(WeekPlanContentDetailsActivity.this.getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return viewPagerFragments.get(position);
                    }
                    @Override
                    public int getCount() {
                        return viewPagerTitleDataStrings.size();
                    }
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return viewPagerTitleDataStrings.get(position);
                    }
                };

                mVp_plan_base_tab.setAdapter(mAdapter);
                mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
               //最后部分的列表
                WPlanGetBillBean newWPlanGetBillBean = new WPlanGetBillBean();
                newWPlanGetBillBean.setSubList(subListsToWeek);
                adapter = new WPlanGetBillAdapter(newWPlanGetBillBean);
                mListView_plan_base_content.setAdapter(adapter);
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
                mScroll_plan_base.scrollTo(0, 0);
                    // 班级
                mTv_plan_base_class.setText(wPlanGetBillBean.getMain().getClassName());
                mTv_plan_base_time.setText(wPlanGetBillBean.getMain().getTermName() + " 第" + wPlanGetBillBean.getMain().getOrderNb() + "周");

                //把所有的内容文本缓存起来,便于获取保存
                newContentDataList = new ArrayList<>();
                // The day part here comes from the last tab only. submitData skips exactly that
                // many elements to reach the week entries.
                newContentDataList.addAll(subListsToDayToData);
                newContentDataList.addAll(subListsToWeek);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the fragments and adapter stay null, so the edit button returns early
                // and nothing else can be submitted.
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
                ToastUtils.showToast(WeekPlanContentDetailsActivity.this, "加载计划详情失败");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initListener() {

        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Above 50 px the header shows 计划详情. Between -50 and 50 it is cleared. At -50 or
                // below the title is left as it was.
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("计划详情");
                } else if (scrollY > -50) {
                    mTv_plan_base_title.setText("");
                }
            }
        });

        mTv_plan_base_create.setOnClickListener(this);
        mTv_plan_base_edit.setOnClickListener(this);
        mTv_plan_base_ok.setOnClickListener(this);
        mIv_plan_base_back.setOnClickListener(this);



        //控制ViewPager滚动时的  键盘取消
        mVp_plan_base_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a page drag starts, focus moves to the root layout and off any EditText
                // being typed in.
                if ( state == ViewPager.SCROLL_STATE_DRAGGING){
                    findViewById(R.id.activity_plan_base).requestFocus();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                // mEdit is true only after edit mode has started, so only then does leaving ask
                // before discarding changes.
                if (mEdit) {
                    YDiaLogUtils.dialog2(this,"放弃编辑直接退出?");
                } else {
                    finish();
                }
                break;
            case R.id.tv_plan_base_create: //目标编程
                startActivity(new Intent(WeekPlanContentDetailsActivity.this,GoalProgrammingActivity.class));
                break;
            case R.id.tv_plan_base_edit: //编辑
                // The label decides the action: with 编辑 it enters edit mode. Any other label,
                // which initView sets to 批注 in review mode, starts annotation.
                if (mTv_plan_base_edit.getText().toString().equalsIgnoreCase("编辑")) {
                    //判断是否是老师 是：--> 可编辑
                    if (RoleJudgeTools.mIsTeacher) {
                        // adapter exists only after GetBill succeeds. Breaking here keeps the
                        // fragment loop below from running on a null list.
                        if (adapter == null) {
                            break;
                        }
                        mEdit = true;
                        mTv_plan_base_ok.setVisibility(View.VISIBLE);
                        //否则不显示 目标编程
                        mTv_plan_base_create.setVisibility(View.INVISIBLE);
                        mTv_plan_base_edit.setVisibility(View.INVISIBLE);
                        // 让周计划、日计划条目变为可编辑状态
                        adapter.edit();
                        for (TabFragment viewPagerFragment : viewPagerFragments) {
                            viewPagerFragment.textEdit();
                        }
                        mScroll_plan_base.scrollTo(0, 0);
                    } else if(RoleJudgeTools.mIsPost) {
                        ToastUtils.showToast(this,"当前账号无权限编辑");
                    }
                } else {
                    //保存截屏逻辑  开启编辑activity 进行批注
                    Bitmap bitmap = ScreenShotUtils.takeScreenShot(this);
                    String tag = "lele8Tag"+System.currentTimeMillis()+".png";
                    String saveBitmap = FileUtils.saveBitmap(tag, bitmap);
                    EditImageActivity.start(this, saveBitmap, saveBitmap, 2);
                }

                break;
            case R.id.tv_plan_base_ok: //确定
                submitData();
                break;
        }
    }
    //tab  + 周计划 条目 里面的item 的数据   编辑确定  提交数据
    private void submitData() {
        // The header fields are copied from the loaded plan, so this needs a successful GetBill.
        // The user code and password are filled the same way as in GetBill.
        WPlanAddBillBean wPlanAddBillBean = new WPlanAddBillBean();
        wPlanAddBillBean.setUserCode(RoleJudgeTools.getUserCodeByRole());
        wPlanAddBillBean.setPassWord(Instance.getUser().getPassWord());
        WPlanGetBillBean.MainBean main1 = wPlanGetBillBean.getMain();
        WPlanAddBillBean.MainBean main = new WPlanAddBillBean.MainBean();
        main.setWPlanMainID(mWPlanMainID);
        main.setWeekCode(main1.getWeekCode());
        main.setTermCode(main1.getTermCode());
        main.setClassCode(main1.getClassCode());
        main.setKindCode(main1.getKindCode());
        wPlanAddBillBean.setMain(main);
        //计划返回内容的集合
        ArrayList<WPlanAddBillBean.ItemListBean> itemList = new ArrayList<>();
        //tab
        for (int i1 = 0; i1 < viewPagerTitleDataStrings.size(); i1++) {

            String viewPagerTitleDataString = viewPagerTitleDataStrings.get(i1);
            // The day entries come from tab i1's fragment, matched to its title by the same index.
            ArrayList<WPlanGetBillBean.SubListBean> dayDataList = viewPagerFragments.get(i1).subListBeans;
            ArrayList<WPlanGetBillBean.SubListBean> tabDataList = new ArrayList<>(dayDataList);
            // The slice starts at the last tab's day count, so it is exactly the week entries.
            // Each tab therefore sends its own day items plus all week items, dated to that tab.
            // With 5 tabs of 3 day items and 2 week items, 5×(3+2)=25 items are posted.
            tabDataList.addAll(newContentDataList.subList(subListsToDayToData.size(), newContentDataList.size()));
            for (int i = 0; i < tabDataList.size(); i++) {
                WPlanGetBillBean.SubListBean subListBean = tabDataList.get(i);

                WPlanAddBillBean.ItemListBean itemListBean = new WPlanAddBillBean.ItemListBean();
                String planContent;
                // Text is read from the live row views, not the beans. The row at index i must
                // exist as child i of the list, and the third child of each row must be the
                // EditText. The fragment's view must also exist, which setOffscreenPageLimit(7)
                // provides for up to eight tabs.
                if (i < dayDataList.size()) {  //日计划条目从对应 tab 的 fragment 中取内容
                    TabFragment fragment = viewPagerFragments.get(i1);
                    ListView viewPagerContent = (ListView) fragment.view.findViewById(R.id.lv_create_tab_fragment_layout);
                    planContent = ((EditText) ((ViewGroup) viewPagerContent.getChildAt(i)).getChildAt(2)).getText().toString() + " ";
                } else {
                    // Week rows follow the day rows in tabDataList, so subtracting the day count
                    // gives the row index in the week ListView.
                    planContent = ((EditText) ((ViewGroup) mListView_plan_base_content.getChildAt(i - dayDataList.size())).getChildAt(2)).getText().toString() + " ";
                }
                itemListBean.setPlanContent(planContent);
                itemListBean.setItemID(subListBean.getItemID());
                itemListBean.setIsDay(subListBean.getIsDay());
                itemListBean.setIsWeek(subListBean.getIsWeek());
                itemListBean.setDay(viewPagerTitleDataString);
                itemList.add(itemListBean);
            }
            // The same growing list is set on every pass, so after the loop it holds the items of
            // all tabs.
            wPlanAddBillBean.setItemList(itemList);
        }
        String s = new Gson().toJson(wPlanAddBillBean);
        RequestParams params = new RequestParams("http://www.school-plan.example/WPlan/AddBill");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("修改周计划请求成功 : ", result);
                // Success is detected from text, not by parsing JSON. A body containing
                // "Success":"1" splits into a part starting with 1, so objMsg is "1" and the
                // screen closes. Any other reply shows nothing.
                String[] split = result.split("Success\":\"");
                String objMsg = split.length > 1 && split[1].length() > 0 ? split[1].subSequence(0, 1).toString() : "";
                if("1".equals(objMsg)){
                    Toast.makeText(getApplicationContext(),"修改成功",Toast.LENGTH_SHORT).show();
                     finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(),"修改失败",Toast.LENGTH_SHORT).show();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result, whatever its request code, shows the "选择图片失败" toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The editor returns the saved file path and a "cate" value. Only cate "1"
                    // posts the uploaded image as an annotation.
                    final String path = data.getStringExtra("save_file_path");
                    String cate = data.getStringExtra("cate");

                    ImageUtils.upLoadImage(this, path, new ImageUtils.UploadSuccess() {
                        @Override
                        public void success(String imgUri) {
                            // An empty URI from the upload callback counts as a failed upload.
                            if (imgUri.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                            } else {
                                LogUtils.i("t图片地址", imgUri);
                                if("1".equalsIgnoreCase(cate)) {
                                    EditSave(imgUri);
                                }

                            }
                        }
                    });

                    break;
            }
        } else {
            ToastTool.Show(this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Posts the uploaded image URL as an annotation on this plan. RowCode carries the plan id, and
     * the other codes are fixed values.
     */
    private void EditSave(String imgUri) {
        RequestParams params = new RequestParams("http://www.school-plan.example/Review/ReviewAnnotation");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewAnnotationCode", "0");
        params.addBodyParameter("ReviewItemCode", "2");
        params.addBodyParameter("RowCode", mWPlanMainID);
        params.addBodyParameter("ImgUrl", imgUri);
        params.addBodyParameter("Operate", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                try {
                    // Shows the server's Msg field. A body that is not JSON, or has no Msg, falls
                    // back to a fixed failure text.
                    msg = (String) new JSONObject(result).get("Msg");
                } catch (JSONException e) {
                    LogUtils.i("批注返回解析失败", e.toString());
                    msg = "批注提交失败";
                }
                ToastUtils.showToast(WeekPlanContentDetailsActivity.this,msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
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
     * Fetches the user's review permissions. Its callback hides the review button and the 批注
     * button when write is "0".
     */
    private void getPower() {
        RequestParams params = new RequestParams("http://www.school-plan.example/Review/ReviewAuth");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据", result);
                Gson g = new Gson();
                powerBean = g.fromJson(result, PowerBean.class);
                // When the status is not "ok", read and write keep their earlier values, so the
                // check below sees whatever write already held.
                if ("ok".equalsIgnoreCase(powerBean.getStatus())) {
                    read = powerBean.getRead();
                    write = powerBean.getWrite();
                }
                if ("0".equalsIgnoreCase(write)) {
                    ToastUtils.showToast(WeekPlanContentDetailsActivity.this, "用户无权限审阅和批注");
                    mTijiao2.setVisibility(View.GONE);
                    // Only the button in annotate mode is hidden. In plain edit mode the same
                    // button stays visible.
                    if ("批注".equals(mTv_plan_base_edit.getText().toString())) {
                        mTv_plan_base_edit.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    //条目fragment
    public static class TabFragment extends Fragment {
      /**
       * These are the entries shown by this tab. The list object is shared with the activity,
       * which reads it back in submitData.
       */
      private ArrayList<WPlanGetBillBean.SubListBean> subListBeans;
        /**
         * Checked on every getView, so changing it and refreshing the adapter switches the rows
         * between read-only and editable.
         */
        private boolean textEdit; //是否可编辑
        /**
         * Public so that submitData can find this tab's ListView. It is null until onCreateView
         * runs.
         */
        public  View view;
        private BaseAdapter mFragmentListViewAdapter;

       /**
        * The data and edit flag come in through the constructor instead of arguments, which is why
        * the class carries the ValidFragment suppression.
        */
       public TabFragment(ArrayList<WPlanGetBillBean.SubListBean> subListBeans,boolean edit) {
           this.subListBeans = subListBeans;
           textEdit = edit;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
                view = View.inflate(getContext(), R.layout.create_tab_fragment_layout, null);
            initViews(view);
            return view;
        }
        private void initViews(View mView) {
                ListView  lv_create_tab_fragment_layout = (ListView) mView.findViewById(R.id.lv_create_tab_fragment_layout);

                 mFragmentListViewAdapter = new BaseAdapter() {
                     @Override
                     public int getCount() {
                         return subListBeans.size();
                     }

                     @Override
                     public Object getItem(int position) {
                         return null;
                     }

                     @Override
                     public long getItemId(int position) {
                         return position;
                     }

                     @Override
                     public View getView(int position, View convertView, ViewGroup parent) {
                         // A new row is inflated on every call, with convertView ignored. That
                         // lets notifyDataSetChanged rebuild every row with the current edit flag.
                         View view = View.inflate(getActivity(), R.layout.week_paln_details_item, null);
                         TextView name = (TextView) view.findViewById(R.id.tv_week_plan_name);
                         final EditText content = (EditText) view.findViewById(R.id.et_week_plan_content);
                         name.setText(subListBeans.get(position).getItemName());
                         content.setText(subListBeans.get(position).getPlanContent());
                         content.setOnTouchListener(new View.OnTouchListener() {
                             @Override
                             public boolean onTouch(View v, MotionEvent event) {
                                 // Disallow the touch request for parent scroll on touch of child view
                                 if (v.getId() == R.id.et_week_plan_content){
                                     // Fields longer than 5 lines stop parents from intercepting
                                     // the touch, so the field can scroll its own text. ACTION_UP
                                     // hands interception back, and returning false leaves normal
                                     // EditText handling in place.
                                     if (content.getLineCount()>5) {
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                         switch (event.getAction()) {
                                             case MotionEvent.ACTION_UP:
                                                 v.getParent().requestDisallowInterceptTouchEvent(false);
                                                 break;
                                         }
                                     }
                                 }
                                    return false;
                             }
                         });
                         if (!textEdit) {
                             // A null key listener blocks typing but keeps the text shown. Edit
                             // mode borrows the default key listener from a throwaway EditText.
                             content.setKeyListener(null);
                         }else {
                             content.setKeyListener(new EditText(parent.getContext()).getKeyListener());
                         }
                         return view;
                     }
                 };
               lv_create_tab_fragment_layout.setAdapter(mFragmentListViewAdapter);
                // The activity's ViewPager only grows, to the tallest tab list measured so far.
                // Tabs measuring 300, 500 and then 200 leave it at 500.
                int listViewHeight = ViewUtil.setListViewHeightBasedOnChildren1(lv_create_tab_fragment_layout);
                 ViewPager vp = (ViewPager) getActivity().findViewById(R.id.vp_plan_base_tab);
                 ViewGroup.LayoutParams params = vp.getLayoutParams();
                 params.height= Math.max(params.height, listViewHeight) ;
                 vp.setLayoutParams(params);
            }


            /**
            *  切换为可编辑状态并刷新条目视图
         */
         public void textEdit(){ this.textEdit = true;
             // Needs onCreateView to have run first, because the adapter is created there. The
             // refresh rebuilds the rows as editable.
             mFragmentListViewAdapter.notifyDataSetChanged();}
         }

}
