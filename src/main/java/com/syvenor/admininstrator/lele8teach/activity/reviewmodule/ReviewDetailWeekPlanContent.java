/*
 * Shows a week plan for review, with its rows grouped by day into swipeable tabs, and sends the
 * reviewer's verdict, opinion and text annotations back to the server. onCreate fires two
 * independent requests: one fetches the review record and any saved annotations, and the other
 * fetches the plan and builds one TabFragment per distinct day. Each row's text gets a selection
 * helper that is kept in a static list, and saved annotations are drawn as red tappable spans that
 * open an edit dialog. Saving reads the verdict and opinion from SPUtil, then merges new
 * selections and saved annotations into the plan rows before posting them. The static fields are
 * shared between the activity and its static fragment class, and onDestroy clears them.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.SelectableTextHelper;
import com.jaeger.library.SelectionInfo;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.SPUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The lint check is suppressed because TabFragment receives its data through a constructor with
 * parameters, and that check reports such constructors.
 */
@SuppressLint("ValidFragment")
public class ReviewDetailWeekPlanContent extends FragmentActivity implements View.OnClickListener {

    /**
     * Review record from the detail request. It stays null until that response arrives and the
     * body contains "ok", so the dialog and editsaveData can see null.
     */
    private  DetailedPages detailedPages;
    /**
     * Holds one helper per row view built by any TabFragment, keyed by "Day,WPlanSubID". It is
     * static so the nested static fragment can add to it, and getSubListBeansAno reads it at save
     * time; it is emptied only in onDestroy.
     */
    private static ArrayList<SelectableTextHelper> textHelperArrayList = new ArrayList<>();
    private TextView review_save;
    private TextView status_name;
    private SPUtil spUtil;
    private ImageView mIv_plan_base_back;
    private TextView mTv_plan_base_class;
    private TextView mTv_plan_base_time;
    private ViewPager mVp_plan_base_tab;
    private TabLayout mTab_plan_base_tab;
    private ArrayList<String> viewPagerTitleDataStrings;
    private ArrayList<TabFragment> viewPagerFragments;
    /**
     * Scratch list reassigned for each day in initData. Each fragment keeps its own list, so the
     * last assignment affects no other tab.
     */
    private ArrayList<WeekPlanBean.SubListBean> subListsToDayToData;
    /**
     * Parsed plan, set only when the plan request succeeds. Saving needs it, because
     * getSubListBeansAno dereferences it without a null check.
     */
    private static WeekPlanBean wPlanGetBillBean;
    private String mWPlanMainID;
    /**
     * Saved annotations, one entry per plan row, matched to rows by Day and WPlanSubID. Each
     * entry's Ano holds a JSON list of JsonBean, and the edit dialog rewrites entries in place.
     */
    private static ArrayList<WeekPlanBean.SubListBean> anojsonBeanlist;
    /**
     * Decides both the button layout in initView and which save path onClick takes.
     */
    private String statusName;
    /**
     * Built on the first tap of the status label and reshown afterwards, so it keeps the review
     * record it was built with.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_weekplan);
        // Must be read before initView, which branches on it.
        statusName = getIntent().getStringExtra("statusName");
        initView();
        String wplanid = getIntent().getStringExtra("wplanid");
        // The two requests are not ordered. Rows built before the detail response is parsed draw
        // no saved annotations.
        geturlList(wplanid);
        initData();
        initListener();
        // Paired with the unregister call in onDestroy; without that call, the bus would keep a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        // Created after both requests start. Their callbacks don't use it, while the save paths
        // do.
        spUtil = new SPUtil(this);

        // Clears the verdict and opinion left by an earlier screen, so a save only sends values
        // set while this screen is open.
        spUtil.putString("ReviewStatusCode", "");
        spUtil.putString("ReviewOpinion", "");

    }

    /**
     * Receives every non-empty String posted on the default bus, on the main thread. The event
     * shows as the status label and marks the label selected, which is how it looks once reviewed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String messageEvent) {
        if (!TextUtils.isEmpty(messageEvent)){
            status_name.setSelected(true);
            status_name.setText(messageEvent);
        }
    }

    /**
     * Clears the static state so the next instance doesn't inherit helpers bound to this
     * instance's views or a stale plan and annotations.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        textHelperArrayList.clear();
        wPlanGetBillBean = null;
        anojsonBeanlist = null;
    }

    /**
     * Teachers (PostName "教师") see only the status label, and other roles also see the save
     * button. A status of "未审阅" (not reviewed) leaves the label unselected, and any other status
     * selects it; the save button is always selected. A null status is shown as empty text.
     */
    private void initView() {

        status_name = (TextView) findViewById(R.id.status_name);
        review_save = (TextView) findViewById(R.id.review_save);
        review_save.setOnClickListener(this);
        status_name.setOnClickListener(this);
        if ("教师".equalsIgnoreCase(RoleJudgeTools.PostName)){//教师登陆
            if (statusName != null && "未审阅".equalsIgnoreCase(statusName)){
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.GONE);
                status_name.setText(statusName);
                status_name.setSelected(false);
                review_save.setSelected(true);

            }else {
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.GONE);
                status_name.setText(statusName);
                status_name.setSelected(true);
                review_save.setSelected(true);

            }

        }else {
            if (statusName != null && "未审阅".equalsIgnoreCase(statusName)){
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.VISIBLE);
                status_name.setText(statusName);
                status_name.setSelected(false);
                review_save.setSelected(true);
            }else {
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.VISIBLE);
                status_name.setText(statusName);
                status_name.setSelected(true);
                review_save.setSelected(true);
            }
        }

        // Must run before the next line, which uses the ViewPager found here.
        getViewsID();
        // Keeps pages within seven of the current one alive, so a week of day tabs stays created
        // while swiping and their row helpers stay registered.
        mVp_plan_base_tab.setOffscreenPageLimit(7);
    }


    /**
     * Only looks up the header views and the pager views. Listeners are attached in initListener.
     */
    private void getViewsID() {
        //上边的view
        mIv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        mTv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        mTv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);

        //加入儿viewpager的view
        mVp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);
        mTab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
    }

    private void initData() {
        // The plan's main ID comes from the intent's action string, not from an extra.
        mWPlanMainID = getIntent().getAction();

        // Posts a JSON body with a five-second connect timeout, using the logged-in user's
        // password and role-based user code.
        RequestParams params = new RequestParams("http://api.teach-platform.example/WPlan/GetBill");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("WPlanMainID", mWPlanMainID);

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                LogUtils.i(" WPlan/GetBill 请求获取计划详情成功 mWPlanMainID :" + mWPlanMainID, result);

                // On a parse failure or a missing sub list, the code after this line throws.
                wPlanGetBillBean = new Gson().fromJson(result, WeekPlanBean.class);

                //使用Gson解析，按日期收集标签标题
                viewPagerTitleDataStrings = new ArrayList<>();
                // Tab titles are the part of Day before the first space, without duplicates, in
                // order of first appearance. For example, Days "D1 08:00", "D1 10:00" and "D2
                // 08:00" give the two titles "D1" and "D2".
                List<WeekPlanBean.SubListBean> subList = wPlanGetBillBean.getSubList();

                for (WeekPlanBean.SubListBean subListBean : subList) {
                    if (!viewPagerTitleDataStrings.contains(subListBean.getDay().split(" ")[0])) {
                        viewPagerTitleDataStrings.add(subListBean.getDay().split(" ")[0]);
                    }
                }
                LogUtils.i("获得所有的日期", viewPagerTitleDataStrings);

                //给fragment赋值
                viewPagerFragments = new ArrayList<>();
                // Builds one fragment per title, in title order, holding that day's rows in their
                // original order. The fragment list therefore matches the title list index for
                // index, which the adapter relies on.
                for (String string : viewPagerTitleDataStrings) {
                    subListsToDayToData = new ArrayList<>();
                    for (WeekPlanBean.SubListBean subListBean : subList) {
                        if (subListBean.getDay().split(" ")[0].equals(string)) {
                            subListsToDayToData.add(subListBean);
                        }
                    }
                    viewPagerFragments.add(new TabFragment(subListsToDayToData,false));
                }
                //viewPagerFragments用作fragment容器
                FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // The adapter returns the prebuilt fragments and takes its count and titles from
                // the title list. Setting it here means the tabs exist only after a successful
                // response.
                mVp_plan_base_tab.setAdapter(mAdapter);
                mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
                mTv_plan_base_class.setText(wPlanGetBillBean.getMain().getClassName());
                // Shows the term name and then "第N周" (week N). For example, an OrderNb of 5 gives
                // "<term> 第5周".
                mTv_plan_base_time.setText(wPlanGetBillBean.getMain().getTermName() + " 第" + wPlanGetBillBean.getMain().getOrderNb() + "周");
            }

            // Failures and cancellations are ignored, so the pager stays empty and no message is
            // shown.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    //获取审阅详情及已有的批注
    private void geturlList(String wplanid) {
        // Fetches the review record and its saved annotations for the row ID passed as the
        // "wplanid" extra. That same extra is sent as RowCode when saving.
        RequestParams params = new RequestParams("http://api.teach-platform.example/Review/ReviewDetail");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("ReviewItemCode", "2");
        params.addBodyParameter("RowCode", wplanid);

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {

                LogUtils.i("审阅的详情页", result);
                // Looks for the substring "ok" anywhere in the raw body, not in a parsed field.
                // Without it, detailedPages and anojsonBeanlist stay null.
                if (result.contains("ok")) {
                    Gson g = new Gson();

                    detailedPages = g.fromJson(result, DetailedPages.class);
                    if (detailedPages != null && !TextUtils.isEmpty(detailedPages.getAno())) {
                        // Ano arrives as a JSON string inside the JSON response, so it is parsed a
                        // second time into plan rows that carry annotation lists.
                        anojsonBeanlist = new Gson().fromJson(detailedPages.getAno(), new TypeToken<List<WeekPlanBean.SubListBean>>() {
                        }.getType());

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only logs the error. Later, the dialog and the edit save see a null record.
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


    private void initListener() {
        mIv_plan_base_back.setOnClickListener(this);
    }

    /**
     * Back closes the screen. The status label opens the review dialog, and the save button picks
     * a new review when the status is "未审阅" and an update otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.status_name:
                if (alertDialog != null){
                    alertDialog.show();
                }else {
                    // Builds the dialog from whatever record is loaded at the first tap, which may
                    // be null. Later taps only reshow this dialog.
                    alertDialog = YDiaLogUtils.reviewDialog(this, detailedPages);
                }
                break;
            case R.id.review_save:
                if (statusName != null && "未审阅".equalsIgnoreCase(statusName)){//未审阅
                    saveData();
                }else {
                    editsaveData();
                }
                break;
        }
    }

    /**
     * Updates an existing review (Operate "1") using the loaded record's ReviewCode. It stops with
     * a "still loading" toast until the review record has been parsed.
     */
    private void editsaveData() {
        RequestParams params = new RequestParams("http://api.teach-platform.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        if (detailedPages == null) {
            ToastUtils.showToast("数据加载中，请稍后再试");
            return;
        }
        params.addBodyParameter("ReviewCode", detailedPages.getReviewCode());

        String reviewStatusCode = spUtil.getString("ReviewStatusCode", "");
        String reviewAnnotationCode = "";
        // A verdict chosen on this screen wins; otherwise the loaded StatusName is used. Either
        // way, "未通过" (not passed) maps to "2" and anything else maps to "3", so an update always
        // sends one of those two codes.
        if (!TextUtils.isEmpty(reviewStatusCode)){//赋值
            if ("未通过".equalsIgnoreCase(reviewStatusCode)){
                reviewAnnotationCode= "2";
            }else {
                reviewAnnotationCode = "3";
            }
        }else {
            if ("未通过".equalsIgnoreCase(detailedPages.getStatusName())){
                reviewAnnotationCode= "2";
            }else {
                reviewAnnotationCode = "3";
            }
        }
        params.addBodyParameter("ReviewStatusCode", reviewAnnotationCode);
        // Falls back to the loaded opinion when none was entered on this screen.
        if (TextUtils.isEmpty(spUtil.getString("ReviewOpinion", ""))){
            params.addBodyParameter("ReviewOpinion", detailedPages.getReviewOpinion());
        }else{
            params.addBodyParameter("ReviewOpinion", spUtil.getString("ReviewOpinion", ""));
        }
        params.addBodyParameter("Operate", "1");
        params.addBodyParameter("ReviewItemCode", "2");
        params.addBodyParameter("RowCode", getIntent().getStringExtra("wplanid"));
        // Sends every plan row, each with new selections and saved annotations folded into its
        // Ano.
        List<WeekPlanBean.SubListBean> subList = getSubListBeansAno();
        params.addBodyParameter("Ano", new Gson().toJson(subList));

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                // A response without a string Msg, or one that isn't a JSON object, gives a retry
                // toast and keeps the screen open. Otherwise the server's Msg is shown and the
                // screen closes, whatever that message says.
                String msg = null;
                try {
                    msg = new JSONObject(result).getString("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast("保存失败，请重试");
                    return;
                }
                ToastUtils.showToast(ReviewDetailWeekPlanContent.this, msg);
                finish();
            }

            // Network errors are only logged, with no message to the user, and the screen stays
            // open.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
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
     * Creates the first review (ReviewCode "0", Operate "0"). Unlike the update path, it needs
     * both a verdict and an opinion set on this screen.
     */
    private void saveData() {
        RequestParams params = new RequestParams("http://api.teach-platform.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewCode", "0");

        String reviewStatusCode = spUtil.getString("ReviewStatusCode","");
        String code;
        // If either value is empty, a "please finish reviewing first" toast is shown and nothing
        // is sent. The verdict mapping matches editsaveData: "未通过" gives "2", and anything else
        // gives "3".
        if (!TextUtils.isEmpty(spUtil.getString("ReviewOpinion", ""))&&!TextUtils.isEmpty(reviewStatusCode)){
            if ("未通过".equalsIgnoreCase(reviewStatusCode)){
                code = "2";
            }else {
                code = "3";
            }
        }else {
            ToastUtils.showToast("对不起，您还没有审阅，请审阅完成再提交");
            return;
        }
        params.addBodyParameter("ReviewStatusCode", code);
        params.addBodyParameter("ReviewOpinion", spUtil.getString("ReviewOpinion", ""));
        params.addBodyParameter("Operate", "0");
        params.addBodyParameter("ReviewItemCode", "2");
        params.addBodyParameter("RowCode", getIntent().getStringExtra("wplanid"));
        // The rows are built the same way as in editsaveData, so an unsaved review can already
        // carry annotations.
        List<WeekPlanBean.SubListBean> subList = getSubListBeansAno();
        params.addBodyParameter("Ano", new Gson().toJson(subList));

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                try {
                    msg = new JSONObject(result).getString("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast("保存失败，请重试");
                    return;
                }
                ToastUtils.showToast(ReviewDetailWeekPlanContent.this, msg);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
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
     * Writes annotations into the plan's own row list in place and returns that list. New text
     * selections are converted and appended to each row's Ano, and saved annotations with the same
     * Day and WPlanSubID are then appended to it. The second step runs only when saved annotations
     * exist; otherwise only the new selections are added. Day and ID comparisons ignore case.
     */
    @Nullable
    private List<WeekPlanBean.SubListBean> getSubListBeansAno() {
        // Requires the plan response to have been parsed.
        List<WeekPlanBean.SubListBean> subList = wPlanGetBillBean.getSubList();

        if (anojsonBeanlist != null && anojsonBeanlist.size() > 0 ) {
            if (subList != null&& subList.size() > 0){
                for (int i = 0; i < subList.size(); i++) {
                    WeekPlanBean.SubListBean subListBean = subList.get(i);
                    // A row view is rebuilt each time the list binds it, and each rebuild adds a
                    // helper, so one row can match several helpers and each one's selections are
                    // added.
                    if (textHelperArrayList.size() > 0) {
                        for (int j = 0; j < textHelperArrayList.size(); j++) {
                            String[] dataandid = null;
                            // The key is built in TabFragment as Day + "," + WPlanSubID, which is
                            // why index 1 exists. A failed lookup leaves the array null, and that
                            // helper is skipped.
                            try {
                                //获取当前展示的数据的日期和id
                                dataandid = textHelperArrayList.get(j).getDataandid().split(",");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (dataandid != null) {
                                String data = dataandid[0];
                                String id = dataandid[1];

                                if (subListBean.getDay().equalsIgnoreCase(data) && subListBean.getWPlanSubID().equalsIgnoreCase(id)) {
                                    ArrayList<SelectionInfo> selectionInfos = null;
                                    try {
                                        selectionInfos = textHelperArrayList.get(j).getmSelectionInfo();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (selectionInfos != null && selectionInfos.size() > 0) {
                                        for (int k = 0; k < selectionInfos.size(); k++) {
                                            SelectionInfo selectionInfo = selectionInfos.get(k);
                                            // SelectionInfo's end is treated as inclusive, so
                                            // length is end - start + 1. For example, start 3 and
                                            // end 7 give length 5, and TabFragment later spans [3,
                                            // 8).
                                            int mStart = selectionInfo.mStart;
                                            int mEnd = selectionInfo.mEnd;
                                            JsonBean jsonBean = new JsonBean();
                                            jsonBean.setStart(mStart);
                                            jsonBean.setLength(mEnd - mStart + 1);
                                            jsonBean.setText(selectionInfo.getText());
                                            // The current Ano is converted to a string and parsed.
                                            // If parsing yields null, a new list is started, and
                                            // the list is stored back on the row after each
                                            // selection is added.
                                            ArrayList<JsonBean> jsonBeanlist = new Gson().fromJson(subList.get(i).getAno() + "", new TypeToken<List<JsonBean>>() {
                                            }.getType());
                                            if (jsonBeanlist == null) {
                                                jsonBeanlist = new ArrayList<>();
                                            }
                                            jsonBeanlist.add(jsonBean);
                                            subList.get(i).setAno(jsonBeanlist);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                //合并已有的批注
                for (int i = 0; i < subList.size(); i++) {
                    // Matches each row to its saved annotation entry by WPlanSubID and Day.
                    for (int i1 = 0; i1 < anojsonBeanlist.size(); i1++) {
                        if (subList.get(i).getWPlanSubID().equalsIgnoreCase(anojsonBeanlist.get(i1).getWPlanSubID()) && subList.get(i).getDay().equalsIgnoreCase(anojsonBeanlist.get(i1).getDay())) {
                            ArrayList<JsonBean> jsonBeanlist = null;
                                // A null Ano becomes the text "null", which is not empty, so it
                                // takes the cast branch. That cast yields null, which becomes an
                                // empty list below.
                                if (TextUtils.isEmpty(subList.get(i).getAno() + "")) {
                                    jsonBeanlist = new Gson().fromJson(subList.get(i).getAno() + "", new TypeToken<List<JsonBean>>() {
                                    }.getType());
                                } else {
                                    jsonBeanlist = (ArrayList<JsonBean>) subList.get(i).getAno();
                                }
                            if (jsonBeanlist == null){
                                jsonBeanlist = new ArrayList<>();
                            }
                            // The saved entry's annotations are parsed from their string form, and
                            // null becomes an empty list. They are appended after the row's new
                            // selections.
                            ArrayList<JsonBean> jsonBeanlist2 = new Gson().fromJson(anojsonBeanlist.get(i1).getAno()+"", new TypeToken<List<JsonBean>>() {
                            }.getType());

                            if (jsonBeanlist2 == null){
                                jsonBeanlist2 = new ArrayList<>();
                            }
                            jsonBeanlist.addAll(jsonBeanlist2);
                            subList.get(i).setAno(jsonBeanlist);
                            }

                        }
                    }
            }

        } else {
            // No saved annotations were loaded, so only the new selections are folded in, with the
            // same matching and length rule as above.
            if (subList != null&& subList.size() > 0) {

                for (int i = 0; i < subList.size(); i++) {
                    WeekPlanBean.SubListBean subListBean = subList.get(i);
                    if (textHelperArrayList.size() > 0) {
                        for (int j = 0; j < textHelperArrayList.size(); j++) {
                            String[] dataandid = null;
                            try {
                                //获取当前展示的数据的日期和id
                                dataandid = textHelperArrayList.get(j).getDataandid().split(",");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (dataandid != null) {
                                String data = dataandid[0];
                                String id = dataandid[1];


                                if (subListBean.getDay().equalsIgnoreCase(data) && subListBean.getWPlanSubID().equalsIgnoreCase(id)) {
                                    ArrayList<SelectionInfo> selectionInfos = null;
                                    try {
                                        selectionInfos = textHelperArrayList.get(j).getmSelectionInfo();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (selectionInfos != null && selectionInfos.size() > 0) {
                                        for (int k = 0; k < selectionInfos.size(); k++) {
                                            SelectionInfo selectionInfo = selectionInfos.get(k);
                                            int mStart = selectionInfo.mStart;
                                            int mEnd = selectionInfo.mEnd;
                                            JsonBean jsonBean = new JsonBean();
                                            jsonBean.setStart(mStart);
                                            jsonBean.setLength(mEnd - mStart + 1);
                                            jsonBean.setText(selectionInfo.getText());
                                            ArrayList<JsonBean> jsonBeanlist = new Gson().fromJson(subList.get(i).getAno() + "", new TypeToken<List<JsonBean>>() {
                                            }.getType());
                                            if (jsonBeanlist == null) {
                                                jsonBeanlist = new ArrayList<>();
                                            }
                                            jsonBeanlist.add(jsonBean);
                                            subList.get(i).setAno(jsonBeanlist);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
        // This is the same list object held by wPlanGetBillBean, so the changes made here remain
        // for a later save.
        return subList;
    }

    /**
     * Shows one day's plan rows in a list. It draws saved annotations as red tappable spans and
     * registers a selection helper for each row in the activity's static list.
     */
    public static class TabFragment extends Fragment {

        /**
         * Stores the caller's list reference without copying it.
         */
        private ArrayList<WeekPlanBean.SubListBean> subListBeans;
        public View view;
        private boolean textEdit;

        private BaseAdapter mFragmentListViewAdapter;
        /**
         * Scratch list that the row binding and the edit dialog both overwrite.
         */
        private ArrayList<JsonBean> jsonBeanlist;

        /**
         * The data is passed through the constructor, not through arguments.
         */
        public TabFragment(ArrayList<WeekPlanBean.SubListBean> subListsToDayToData, boolean isEdit) {
            subListBeans = subListsToDayToData;
            textEdit = isEdit;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated without a parent.
            view = View.inflate(getContext(), R.layout.create_tab_fragment_layout, null);
            initViews(view);
            return view;
        }

        private void initViews(View mView) {
            //设置view
            ListView lv_create_tab_fragment_layout = (ListView) mView.findViewById(R.id.lv_create_tab_fragment_layout);
            // Binds one plan row per item. getItem returns null, so the row data is always read by
            // position from subListBeans.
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
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // convertView is ignored, so every bind builds a new row view and a new
                    // helper.
                    View view = View.inflate(getActivity(), R.layout.week_paln_details_item2, null);
                    TextView name = (TextView) view.findViewById(R.id.tv_week_plan_name);
                    TextView type = (TextView) view.findViewById(R.id.tv_week_plan_type);
                    TextView content = (TextView) view.findViewById(R.id.et_week_plan_content);
                    name.setText(subListBeans.get(position).getItemName());
                    // An IsDay value of the string "true" shows "日" (day), and anything else shows
                    // "周" (week).
                    if ("true".equals(subListBeans.get(position).getIsDay())) {
                        type.setText("日");
                    } else {
                        type.setText("周");
                    }
                    content.setText(subListBeans.get(position)
                            .getPlanContent());
                    // A LinkMovementMethod is needed for the ClickableSpan annotations below to
                    // receive taps.
                    content.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableStringBuilder spannable = null;
                    // For each saved entry that matches this row's Day and WPlanSubID, each
                    // annotation covers [start, start + length) with a TextClick. That span is
                    // given the entry's index and the annotation's index, so the dialog can edit
                    // that exact item.
                    if (anojsonBeanlist != null && anojsonBeanlist.size() > 0){
                        for (int i = 0; i < anojsonBeanlist.size(); i++){
                            WeekPlanBean.SubListBean subListBean = anojsonBeanlist.get(i);
                            jsonBeanlist = new Gson().fromJson("" + subListBean.getAno(), new TypeToken<List<JsonBean>>() {
                            }.getType());
                            if (jsonBeanlist != null && jsonBeanlist.size() > 0){
                                if (subListBeans.get(position).getDay().equalsIgnoreCase(subListBean.getDay())&&subListBeans.get(position).getWPlanSubID().equalsIgnoreCase(subListBean.getWPlanSubID())){
                                    for (int j = 0; j < jsonBeanlist.size(); j++){
                                        // The builder is made once per row from the plain plan
                                        // text, so every matching annotation goes onto the same
                                        // text.
                                        if (spannable == null) {
                                            spannable = new SpannableStringBuilder(content.getText().toString());
                                            content.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                        // setSpan throws for a range outside the text. That
                                        // annotation is skipped, and the others are still drawn.
                                        try {
                                            spannable.setSpan(new TextClick(i ,j,jsonBeanlist.get(j)), jsonBeanlist.get(j).getStart(), jsonBeanlist.get(j).getStart()+jsonBeanlist.get(j).getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        content.setText(spannable);
                                    }
                                }
                            }
                        }
                    }



                    // The key "Day,WPlanSubID" is what getSubListBeansAno splits on the comma to
                    // find this row's selections. The helper also receives the role name, the
                    // selection and cursor handle colours, and a 20 dp handle size.
                    SelectableTextHelper mSelectableTextHelper = new SelectableTextHelper.Builder(content, RoleJudgeTools.PostName, subListBeans.get(position)
                            .getDay() + "," + subListBeans.get(position)
                            .getWPlanSubID())
                            .setSelectedColor(getResources().getColor(R.color.eight_line2))
                            .setCursorHandleSizeInDp(20)
                            .setCursorHandleColor(getResources().getColor(R.color.move_video_textbg))
                            .build();
                    // Helpers are never removed here, and the list grows with each bind until the
                    // activity is destroyed.
                    textHelperArrayList.add(mSelectableTextHelper);
                    Spannable span = null;
                    // Every registered helper whose key matches this row and whose span is
                    // non-null sets the text. The last such helper in the list decides what is
                    // shown, and that can replace the annotation spans set above.
                    if (textHelperArrayList.size() > 0) {
                        for (int i = 0; i < textHelperArrayList.size(); i++) {
                            String[] dataandid = null;
                            try {
                                //获取当前展示的数据的日期和id
                                dataandid = textHelperArrayList.get(i).getDataandid().split(",");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (dataandid != null) {
                                String data = dataandid[0];
                                String id = dataandid[1];
                                if (subListBeans.get(position).getDay().equalsIgnoreCase(data) && subListBeans.get(position).getWPlanSubID().equalsIgnoreCase(id)) {
                                    span = textHelperArrayList.get(i).getSpan();
                                    if (span != null) {
                                        content.setText(span);
                                    }
                                }
                            }
                        }
                    }
                    return view;
                }
            };
            lv_create_tab_fragment_layout.setAdapter(mFragmentListViewAdapter);
        }


        /**
         * The dialog and its views are built on the first use and reused for every later
         * annotation tap in this fragment.
         */
        private AlertDialog alertDialog2;
        private EditText editText;
        private View inflate;
        /**
         * bigposition indexes anojsonBeanlist, and position indexes the annotation list inside
         * that entry. The listeners are reattached on each call, so they act on the annotation
         * just tapped and not on the one that first built the dialog.
         */
        private void showMultiBtnDialog(final int bigposition, final int position, final JsonBean jsonBean) {
            if (alertDialog2 == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.loading_dialog);
                inflate = View.inflate(getContext(), R.layout.customer_dialog_layyy, null);
                Button button = (Button) inflate.findViewById(R.id.negative_btn);
                Button button1 = (Button) inflate.findViewById(R.id.positive_btn);
                Button button2 = (Button) inflate.findViewById(R.id.close_btn);
                editText = (EditText) inflate.findViewById(R.id.c_content_tv);

                builder.setView(inflate);
                alertDialog2 = builder.create();
            }
            // Shows the annotation's current text for editing.
            if (jsonBean != null) {
                editText.setText(jsonBean.getText());
            }
            inflate.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog2.dismiss();
                }
            });
            inflate.findViewById(R.id.positive_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Teachers (PostName "教师") get a "no permission to annotate" toast, and their
                    // edits are reverted. Other roles change the text in the saved entry, which
                    // the next save merges into the payload.
                    if ("教师".equalsIgnoreCase(RoleJudgeTools.PostName)){
                        Toast.makeText(getContext(), "教师无权限批注！！！", Toast.LENGTH_SHORT).show();
                        if (jsonBean != null) {
                            editText.setText(jsonBean.getText());
                        }
                    }else {
                        // The entry's Ano is parsed again, the text at position is changed, and
                        // the list is stored back on the entry. The span's own bean is updated
                        // too, so a repeated tap shows the new text.
                        jsonBeanlist = new Gson().fromJson(anojsonBeanlist.get(bigposition).getAno() + "", new TypeToken<List<JsonBean>>() {
                        }.getType());

                        jsonBeanlist.get(position).setText(editText.getText().toString());
                        anojsonBeanlist.get(bigposition).setAno(jsonBeanlist);
                        jsonBean.setText(editText.getText().toString());
                    }

                    alertDialog2.dismiss();
                }
            });
            // The back key closes the dialog, but a touch outside it does not.
            alertDialog2.setCancelable(true);
            alertDialog2.setCanceledOnTouchOutside(false);
            alertDialog2.show();
        }

        /**
         * A tappable annotation span that opens the edit dialog with its stored indexes and bean.
         */
        private class TextClick extends ClickableSpan {
            int bigposition;
            JsonBean jsonBean;
            int position;
            public TextClick(int i1, int i, JsonBean jsonBean) {
                bigposition = i1;
                this.jsonBean = jsonBean;
                position = i;
            }

            @Override
            public void onClick(View widget) {
                showMultiBtnDialog(bigposition, position, jsonBean);
            }

            /**
             * super is not called, so the span gets red text but no underline or default link
             * colour.
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);//设置链接文本的颜色
            }
        }
    }

}
