/*
 * Shows a lesson plan for review and lets the user annotate passages of it and submit a review
 * result. onCreate reads the plan id and status from the intent and sets up the buttons by role
 * and status. It then calls getData, which fetches the plan; on success setData fills the views
 * and calls geturlList, which loads the stored review and turns each saved annotation into a red
 * clickable span over the preparation text. Tapping a span opens a reused dialog that edits that
 * annotation's text in jsonBeanlist. Submitting posts status, opinion and all annotations through
 * saveData for an unreviewed plan or editsaveData otherwise, reading status and opinion from
 * SPUtil keys and taking status label updates from String events on EventBus.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.SelectableTextHelper;
import com.jaeger.library.SelectionInfo;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.BrowserCourseEntity;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.SPUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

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
 * 教案批注
 */
public class ReviewDetailBrowseContent extends Activity implements View.OnClickListener {
    /**
     * Preference store holding the ReviewStatusCode and ReviewOpinion values that both submit
     * methods read.
     */
    private SPUtil spUtil;
    private ImageView backImg;
    private TextView activityTitleName;//标题
    private TextView mainConcept;//主要概念
    private TextView activityState;//活动阶段
    private TextView activitySequence;//活动序列
    private TextView activityType;//活动类型
    /**
     * Static, so every instance shares it; set from the intent extra in onCreate, sent as ID in
     * getData and as RowCode in both submit requests.
     */
    public static String id;//活动ID
    private MyListView goalListView;//活动目标LISTVIEW
    private MyListView targetListView;//活动指标LISTVIEW
    private HtmlTextView activityPrepare;//活动准备
    /**
     * Built lazily in geturlList from the preparation text; every loaded annotation adds a
     * clickable span to this same builder.
     */
    private SpannableStringBuilder spannable;
    private TextView activityName;//活动名称
    private TextView beginTime;//活动时间
    private TextView teacherName;//老师姓名
    private HtmlTextView activityProcess;//活动过程
    private HtmlTextView activityExtends;//活动延伸
    /**
     * Annotations parsed from the review detail's Ano field; indexes here match
     * TextClick.position, the edit dialog writes into its entries, and both submit methods append
     * it after the new selections.
     */
    private ArrayList<JsonBean> jsonBeanlist;
    /**
     * Static; replaced by each successful getData response and read by setData.
     */
    public static BrowserCourseEntity browserCourseEntity;
    private TextView status_name;
    /**
     * Status from the intent; it decides which submit method runs and the initial selected state
     * of the buttons.
     */
    public String statusName;
    private TextView review_save;
    private View inflate;
    private EditText editText;
    /**
     * Collects text ranges the user selects in activityPrepare; its selection list becomes the new
     * part of the Ano payload.
     */
    private SelectableTextHelper mSelectableTextHelper;
    /**
     * Dialog returned by YDiaLogUtils.reviewDialog, created on the first tap of status_name and
     * reused after that.
     */
    private AlertDialog alertDialog;
    /**
     * Review detail from geturlList; null until that request succeeds, and editsaveData refuses to
     * send while it is.
     */
    private com.syvenor.admininstrator.lele8teach.activity.reviewmodule.DetailedPages detailedPages;
    /**
     * Annotation edit dialog, built on first use and kept for later taps.
     */
    private AlertDialog alertDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail_browse);
        spUtil = new SPUtil(this);
        // Clearing both keys means a submission from this screen only sees values stored after it
        // opened.
        spUtil.putString("ReviewStatusCode", "");
        spUtil.putString("ReviewOpinion", "");
        id = getIntent().getStringExtra("id");
        statusName = getIntent().getStringExtra("statusName");
        LogUtils.i("id", id);
        initView();
        getData();
        // Stays registered for String events until onDestroy unregisters it; onEvent is delivered
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String messageEvent) {
        if (!TextUtils.isEmpty(messageEvent)) {
            status_name.setSelected(true);
            status_name.setText(messageEvent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        activityTitleName = (TextView) findViewById(R.id.theme_activity_tv);
        mainConcept = (TextView) findViewById(R.id.main_concept_tv);
        activityState = (TextView) findViewById(R.id.activity_state_tv);
        activitySequence = (TextView) findViewById(R.id.activity_squence_tv);
        activityType = (TextView) findViewById(R.id.activity_type_tv);
        activityName = (TextView) findViewById(R.id.activity_name_tv);
        beginTime = (TextView) findViewById(R.id.activity_time_tv);
        teacherName = (TextView) findViewById(R.id.teacher_name_tv);
        goalListView = (MyListView) findViewById(R.id.goal_listView);
        targetListView = (MyListView) findViewById(R.id.target_listView);
        activityPrepare = (HtmlTextView) findViewById(R.id.activity_prepare_tv);
        activityProcess = (HtmlTextView) findViewById(R.id.activity_progress_tv);
        activityExtends = (HtmlTextView) findViewById(R.id.activity_extend_tv);
        status_name = (TextView) findViewById(R.id.status_name);
        review_save = (TextView) findViewById(R.id.review_save);
        review_save.setOnClickListener(this);
        status_name.setOnClickListener(this);


        // The helper is attached only to activityPrepare, so only the combined preparation text
        // yields selections for Ano; the role name in RoleJudgeTools.PostName is passed to the
        // builder.
        mSelectableTextHelper = new SelectableTextHelper.Builder(activityPrepare, RoleJudgeTools.PostName)
                .setSelectedColor(getResources().getColor(R.color.eight_line2))
                .setCursorHandleSizeInDp(20).setCursorHandleColor(getResources().getColor(R.color.move_video_textbg)).build();
        // Across the four branches status_name is always visible and review_save always selected;
        // review_save is hidden only for the 教师 (teacher) role, and status_name starts unselected
        // only when the status is 未审阅 (unreviewed), so a null status counts as reviewed.
        if ("教师".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            if (statusName != null && "未审阅".equalsIgnoreCase(statusName)) {
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.GONE);
                status_name.setText(statusName);
                status_name.setSelected(false);
                review_save.setSelected(true);
            } else {
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.GONE);
                status_name.setText(statusName);
                status_name.setSelected(true);
                review_save.setSelected(true);
            }
        } else {
            if (statusName != null && "未审阅".equalsIgnoreCase(statusName)) {
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.VISIBLE);
                status_name.setText(statusName);
                status_name.setSelected(false);
                review_save.setSelected(true);
            } else {
                status_name.setVisibility(View.VISIBLE);
                review_save.setVisibility(View.VISIBLE);
                status_name.setText(statusName);
                status_name.setSelected(true);
                review_save.setSelected(true);
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.status_name:
                // The first tap only stores the dialog reviewDialog returns, passing detailedPages
                // as it is at that moment, which is null if the detail has not loaded yet; later
                // taps call show() on that stored dialog.
                if (alertDialog != null) {
                    alertDialog.show();
                } else {
                    alertDialog = YDiaLogUtils.reviewDialog(this, detailedPages);
                }
                break;
            case R.id.review_save:
                // A 未审阅 status sends a new review through saveData; any other status, or none,
                // edits the existing review through editsaveData.
                if (statusName != null && "未审阅".equalsIgnoreCase(statusName)) {
                    saveData();
                } else {
                    editsaveData();
                }
                break;
        }
    }

    /**
     * @description  发送提交请求
     */
    private void saveData() {
        // JSON-body POST with a 5 second connect timeout; ReviewCode is fixed to 0 here, while
        // editsaveData sends the loaded review's code.
        RequestParams params = new RequestParams("https://www.review-host.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewCode", "0");
        String s = spUtil.getString("ReviewStatusCode", "");
        String code;
        // Both opinion and status must already be stored in preferences; if either is empty the
        // user gets a toast and nothing is sent.
        if (TextUtils.isEmpty(spUtil.getString("ReviewOpinion", ""))
                || (TextUtils.isEmpty(s))) {
            ToastUtils.showToast("对不起，您还没有审阅，请审阅完成再提交");
            return;
        }
        // A status of 未通过 (not passed) sends code 2; any other non-empty value sends 3.
        if ("未通过".equalsIgnoreCase(s)) {
            code = "2";
        } else {
            code = "3";
        }
        params.addBodyParameter("ReviewStatusCode", code);
        params.addBodyParameter("ReviewOpinion", spUtil.getString("ReviewOpinion", ""));
        params.addBodyParameter("Operate", "0");
        params.addBodyParameter("ReviewItemCode", "1");
        params.addBodyParameter("RowCode", id);
        ArrayList<SelectionInfo> selectionInfos = mSelectableTextHelper.getmSelectionInfo();
        ArrayList<JsonBean> list = new ArrayList<>();
        // Each selection becomes a JsonBean whose length counts both ends: mStart 5 and mEnd 9 are
        // stored as start 5, length 5.
        for (int i = 0; i < selectionInfos.size(); i++) {
            SelectionInfo selectionInfo = selectionInfos.get(i);
            int mStart = selectionInfo.mStart;
            int mEnd = selectionInfo.mEnd;
            JsonBean jsonBean = new JsonBean();
            jsonBean.setStart(mStart);
            jsonBean.setLength(mEnd - mStart + 1);
            jsonBean.setText(selectionInfo.getText());
            list.add(jsonBean);
        }
        // Loaded annotations, including any edited in the dialog, follow the new selections, so
        // the payload carries old and new annotations together.
        if ((jsonBeanlist != null) && (jsonBeanlist.size() > 0)) {
            list.addAll(jsonBeanlist);
        }
        params.addBodyParameter("Ano", new Gson().toJson(list));
        // When Msg parses, the server's message is toasted and the activity finishes.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                // If "Msg" is missing or the body is not JSON, the screen stays open with a
                // failure toast. On error the screen stays open and the failure is only logged.
                try {
                    msg = new JSONObject(result).getString("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast("保存失败，请重试");
                    return;
                }
                ToastUtils.showToast(ReviewDetailBrowseContent.this, msg);
                finish();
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
     * @description  发送编辑请求
     */
    private void editsaveData() {
        RequestParams params = new RequestParams("https://www.review-host.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // ReviewCode and the fallbacks below come from the loaded detail, so without it a toast
        // asks the user to retry and nothing is sent.
        if (detailedPages == null) {
            ToastUtils.showToast("数据加载中，请稍后再试");
            return;
        }
        params.addBodyParameter("ReviewCode", detailedPages.getReviewCode());
        String s = spUtil.getString("ReviewStatusCode", "");
        String code;
        // A status stored in preferences wins; otherwise the loaded detail's status name decides,
        // with 未通过 giving 2 and anything else 3.
        if (TextUtils.isEmpty(s)) {
            if ("未通过".equalsIgnoreCase(detailedPages.getStatusName())) {
                code = "2";
            } else {
                code = "3";
            }
        } else {
            if ("未通过".equalsIgnoreCase(s)) {
                code = "2";
            } else {
                code = "3";
            }
        }
        params.addBodyParameter("ReviewStatusCode", code);
        // The opinion likewise prefers the stored value and falls back to the loaded detail's
        // opinion, so editing only annotations resends the earlier opinion.
        if (TextUtils.isEmpty(spUtil.getString("ReviewOpinion", ""))) {
            params.addBodyParameter("ReviewOpinion", detailedPages.getReviewOpinion());
        } else {
            params.addBodyParameter("ReviewOpinion", spUtil.getString("ReviewOpinion", ""));
        }
        // Operate 1 marks an edit, where saveData sends 0.
        params.addBodyParameter("Operate", "1");
        params.addBodyParameter("ReviewItemCode", "1");
        params.addBodyParameter("RowCode", id);
        // The annotation payload is assembled exactly as in saveData.
        ArrayList<SelectionInfo> selectionInfos = mSelectableTextHelper.getmSelectionInfo();
        ArrayList<JsonBean> list = new ArrayList<>();
        for (int i = 0; i < selectionInfos.size(); i++) {
            SelectionInfo selectionInfo = selectionInfos.get(i);
            int mStart = selectionInfo.mStart;
            int mEnd = selectionInfo.mEnd;
            JsonBean jsonBean = new JsonBean();
            jsonBean.setStart(mStart);
            jsonBean.setLength(mEnd - mStart + 1);
            jsonBean.setText(selectionInfo.getText());
            list.add(jsonBean);
        }
        if ((jsonBeanlist != null) && (jsonBeanlist.size() > 0)) {
            list.addAll(jsonBeanlist);
        }
        params.addBodyParameter("Ano", new Gson().toJson(list));
        // Response handling matches saveData: a parsed Msg is toasted and the screen closes, a
        // body without Msg toasts a failure, and errors are only logged.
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
                ToastUtils.showToast(ReviewDetailBrowseContent.this, msg);
                finish();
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
     * @description  获取数据
     */
    public void getData() {
        // Fetches the plan with the user's code and password and a 10 second connect timeout.
        RequestParams params = new RequestParams("https://www.review-host.example/CPlan/Bill");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        // Without an id no request is made, so setData and geturlList never run and the review
        // detail stays unloaded.
        if (id == null) {
            ToastTool.Show(this, "参数错误", Toast.LENGTH_SHORT);
            return;
        } else {
            params.addBodyParameter("ID", id);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("ActContentFragment", result);
                // Gson parses the whole body into the static entity; setData runs only when its
                // Return success flag equals 1, otherwise the screen stays unfilled with no
                // message.
                browserCourseEntity = new Gson().fromJson(result, BrowserCourseEntity.class);
                if (browserCourseEntity == null || (!"1".equalsIgnoreCase(browserCourseEntity.getReturn().getSuccess()))) {
                    return;
                } else {
                    setData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the user sees no message.
                Log.i("ActContentFragment", ex.toString());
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
     * Fills the header fields, hiding each one whose value is empty, then the goal and indicator
     * lists and the HTML sections. It ends by calling geturlList, which must come after
     * activityPrepare has its text because annotation offsets index into that text.
     */
    public void setData() {
        if (browserCourseEntity != null) {
            BrowserCourseEntity.CPlanIBean cPlanIBean = browserCourseEntity.getCPlanI();
            if (EmptyUtil.isEmpty(cPlanIBean.getThemeATitle())) {
                activityTitleName.setVisibility(View.GONE);
            } else {
                activityTitleName.setText("主题活动：" + cPlanIBean.getThemeATitle());
            }
            if (EmptyUtil.isEmpty(cPlanIBean.getMainConcept())) {
                mainConcept.setVisibility(View.GONE);
            } else {
                mainConcept.setText("主要概念：" + cPlanIBean.getMainConcept());
            }
            String ActivityStageName = cPlanIBean.getActivityStageName();
            if (EmptyUtil.isEmpty(ActivityStageName)) {
                activityState.setVisibility(View.GONE);
            } else {
                activityState.setText("活动阶段：" + ActivityStageName);
            }
            String ActivityOrder = cPlanIBean.getActivityOrder();
            if (EmptyUtil.isEmpty(ActivityOrder)) {
                activitySequence.setVisibility(View.GONE);
            } else {
                activitySequence.setText("活动序列：" + ActivityOrder);
            }
            activityType.setText("活动种类：" + cPlanIBean.getActivityTypeName());
            activityName.setText(cPlanIBean.getActivityTitle());
            // Only the part before the first space is shown: a value "A B" shows A, and a value
            // with no space shows whole.
            String[] split = cPlanIBean.getBeginTime().split(" ");
            if (EmptyUtil.isEmpty(split[0])) {
                beginTime.setVisibility(View.GONE);
            } else {
                beginTime.setText("活动时间：" + split[0]);
            }
            String createPersonName = cPlanIBean.getCreatePersonName();
            if (EmptyUtil.isEmpty(createPersonName)) {
                teacherName.setVisibility(View.GONE);
            } else {
                // The teacher line also repeats the activity type after a run of spaces.
                teacherName.setText("教师：" + createPersonName + "              活动种类：" + cPlanIBean.getActivityTypeName());
            }
            ArrayList<String> goalArr = new ArrayList<>();
            ArrayList<String> targetArr = new ArrayList<>();
            List<BrowserCourseEntity.ATargetGroupBean> aTargetGroup = browserCourseEntity.getATargetGroup();
            // Each group adds one goal, its CTargetName or, when that is empty, its ATargetName;
            // the AssName of every entry in its AssList is flattened into the indicator list in
            // order.
            for (BrowserCourseEntity.ATargetGroupBean bean : aTargetGroup) {
                if (EmptyUtil.isEmpty(bean.getCTargetName())) {
                    goalArr.add(bean.getATargetName());
                } else {
                    goalArr.add(bean.getCTargetName());
                }
                List<BrowserCourseEntity.ATargetGroupBean.AssListBean> assList = bean.getAssList();
                for (BrowserCourseEntity.ATargetGroupBean.AssListBean bean1 : assList) {
                    targetArr.add(bean1.getAssName());
                }
            }
            targetListView.setAdapter(new MyAdapter(targetArr));
            goalListView.setAdapter(new MyAdapter(goalArr));
            // An empty list hides both the list view and its heading view.
            if (EmptyUtil.isEmpty(goalArr)) {
                goalListView.setVisibility(View.GONE);
                findViewById(R.id.goal_tv).setVisibility(View.GONE);
            }
            if (EmptyUtil.isEmpty(targetArr)) {
                targetListView.setVisibility(View.GONE);
                findViewById(R.id.target_tv).setVisibility(View.GONE);
            }
            String preparation = cPlanIBean.getACTPreparation();
            // Only the first group's ATargetName goes into the combined text, or an empty string
            // when there are no groups.
            String aimName = aTargetGroup.isEmpty() ? "" : aTargetGroup.get(0).getATargetName();
            // The preparation view shows goal, preparation, process and extension as one text,
            // each under its heading and separated by blank lines; saved annotation offsets refer
            // to positions in this text.
            String content =
                    "活动目标：\n" + aimName
                            + "\n\n"
                            + "活动准备：\n"
                            + preparation
                            + "\n\n"
                            + "活动过程：\n"
                            + cPlanIBean.getACTProcess()
                            + "\n\n"
                            + "活动延伸：\n"
                            + cPlanIBean.getACTExtend()
                            + "\n\n";
            String weizhou = cPlanIBean.getACTProcess();
            String extension = cPlanIBean.getACTExtend();
            if (EmptyUtil.isEmpty(content)) {
                findViewById(R.id.acfl_activity_preparation).setVisibility(View.GONE);
            } else {
                activityPrepare.setHtmlFromString(ImageUtils.imagUtil(content), false);
            }
            // Process and extension also get their own views, each hidden when its value is empty.
            if (EmptyUtil.isEmpty(weizhou)) {
                findViewById(R.id.acfl_activity_process).setVisibility(View.GONE);
            } else {
                activityProcess.setHtmlFromString(ImageUtils.imagUtil(weizhou), false);
            }
            if (EmptyUtil.isEmpty(extension)) {
                findViewById(R.id.acfl_activity_extend).setVisibility(View.GONE);
            } else {
                activityExtends.setHtmlFromString(ImageUtils.imagUtil(extension), false);
            }
        } else {
            ToastTool.Show(this, "暂无数据", Toast.LENGTH_SHORT);
        }
        // The id is read from the intent again rather than from the static field and passed to
        // geturlList.
        String idkey = getIntent().getStringExtra("id");
        geturlList(idkey);
    }

    /**
     * @description  获取审阅详细页的内容
     */
    private void geturlList(String id) {
        // Loads the stored review for this plan, using RoleJudgeTools.getUserCodeByRole for
        // UserCode and item code 1 as the submit requests do.
        RequestParams params = new RequestParams("https://www.review-host.example/Review/ReviewDetail");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("ReviewItemCode", "1");
        params.addBodyParameter("RowCode", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("审阅的详情页", result);
                // The raw body is only checked for the text ok before parsing; any other response
                // is ignored silently.
                if (result.contains("ok")) {
                    Gson g = new Gson();
                    detailedPages = g.fromJson(result, DetailedPages.class);
                    if (detailedPages != null) {
                        String anno = detailedPages.getAno();
                        // Ano holds a JSON array, parsed through a TypeToken so the elements
                        // become JsonBean objects; if it parses to null the loop below does
                        // nothing.
                        jsonBeanlist = (ArrayList<JsonBean>) new Gson().fromJson(anno, new TypeToken<List<JsonBean>>() {
                        }.getType());
                        //设置批注内容的点击高亮
                        for (int i = 0; jsonBeanlist != null && i < jsonBeanlist.size(); i++) {
                            // The builder is made once from the view's current plain string, so it
                            // starts with no spans from the HTML rendering; LinkMovementMethod is
                            // what lets the clickable spans receive taps.
                            if (spannable == null) {
                                spannable = new SpannableStringBuilder(activityPrepare.getText().toString());
                                activityPrepare.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // The span covers start up to start plus length, end excluded: start 5
                            // and length 5 cover offsets 5 to 9. Each span keeps its index i, so a
                            // tap edits that entry of jsonBeanlist.
                            spannable.setSpan(new TextClick(i, jsonBeanlist.get(i)), jsonBeanlist.get(i).getStart(),
                                    jsonBeanlist.get(i).getStart() + jsonBeanlist.get(i).getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The text is set again on each pass, so after the loop the view shows
                            // every span.
                            activityPrepare.setText(spannable);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("", ex.toString());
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
     * @description  目标和指标列表的适配器
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private ArrayList<String> targets;

        public MyAdapter(ArrayList<String> targets) {
            this.targets = targets;
            mLayoutInflater = LayoutInflater.from(ReviewDetailBrowseContent.this);
        }

        @Override
        public int getCount() {
            // A null list reports zero rows.
            return targets == null ? 0 : targets.size();
        }

        @Override
        public Object getItem(int position) {
            return targets != null ? targets.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in, then bound to the item at
            // this position.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.cba, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv1);
            tv.setText(targets.get(position));
            return convertView;
        }
    }

    /**
     * @description  设置文字的点击事件
     */
    private class TextClick extends ClickableSpan {
        /**
         * Index into jsonBeanlist that the dialog writes the edited text back to.
         */
        int position;
        JsonBean jsonBean;

        public TextClick(int position, JsonBean jsonBean) {
            this.jsonBean = jsonBean;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            showMultiBtnDialog(position, jsonBean);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set and super is not called, so ClickableSpan's default link
            // styling is not applied.
            ds.setColor(Color.RED);
        }
    }

    /**
     * @description  点击弹出修改的dialog弹窗
     */
    private void showMultiBtnDialog(final int position, final JsonBean jsonBean) {
        // The dialog and its views are built once and kept in fields; later calls reuse them.
        if (alertDialog2 == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.loading_dialog);
            //加载一个xml的布局文件作为一个View对象
            inflate = View.inflate(this, R.layout.customer_dialog_layyy, null);
            Button negative_btn = (Button) inflate.findViewById(R.id.negative_btn);
            Button positive_btn = (Button) inflate.findViewById(R.id.positive_btn);
            Button close_btn = (Button) inflate.findViewById(R.id.close_btn);
            editText = (EditText) inflate.findViewById(R.id.c_content_tv);
            alertDialogBuilder.setView(inflate);
            alertDialog2 = alertDialogBuilder.create();
        }
        // The editor is refilled with the tapped annotation's text on every call.
        if (jsonBean != null) {
            editText.setText(jsonBean.getText());
        }
        // 关闭按钮关闭弹窗
        inflate.findViewById(R.id.close_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
        // Listeners are attached again on every call so they act on the current position and
        // jsonBean, since the dialog itself is reused across taps.
        inflate.findViewById(R.id.positive_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 教师 role may not edit: a toast appears, the editor text is restored
                        // and jsonBeanlist stays unchanged. Other roles write the edited text into
                        // the entry at position, which the next submit sends in Ano.
                        if ("教师".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                            Toast.makeText(ReviewDetailBrowseContent.this, "教师无权限批注！！！", Toast.LENGTH_SHORT).show();
                            if (jsonBean != null) {
                                editText.setText(jsonBean.getText());
                            }
                        } else {
                            jsonBeanlist.get(position).setText(editText.getText().toString());
                        }
                        alertDialog2.dismiss();
                    }
                });

        // Back dismisses the dialog, but a touch outside it does not.
        alertDialog2.setCancelable(true);
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();
    }
}
