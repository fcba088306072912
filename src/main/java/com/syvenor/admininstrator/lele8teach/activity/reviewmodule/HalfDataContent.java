/*
 * Shows one half-day activity's text and lets a reviewer mark spans, edit their notes and submit a
 * review. onCreate lays out the views by role and status, then getData fetches the activity. Its
 * success callback calls setData, which renders the text and only then calls geturlList, so the
 * stored spans are laid over text that is already in place. Those spans, held in jsonBeanlist,
 * become red ClickableSpans whose dialog edits their text in place. On submit, new selections are
 * merged with that list into one JSON string sent as Ano, through saveData for a new review or
 * editsaveData for an existing one.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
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
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.SPUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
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
 * 半日活动的详情
 */
public class HalfDataContent extends Activity implements View.OnClickListener {

    private ImageView backImg;
    private HtmlTextView halfday_tv;
    private HalfDayBean halfDayBean;
    private SelectableTextHelper mSelectableTextHelper;
    private TextView status_name;
    // 审阅的实例对象
    private DetailedPages detailedPages ;
    private AlertDialog alertDialog;
    private TextView review_save;
    /**
     * Built once from the text view's content when the first valid span arrives, then reused, so
     * every span from geturlList lands on the same builder.
     */
    private SpannableStringBuilder spannable;
    /**
     * Spans parsed from Ano; showMultiBtnDialog edits entries by index, and both save paths append
     * the whole list after any new selections.
     */
    private ArrayList<JsonBean> jsonBeanlist;
    /**
     * Taken from the launching intent; the value 未审阅 routes the submit button to saveData, and
     * anything else, null included, routes it to editsaveData.
     */
    private String statusName;
    private SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_data_content);

        // Must be read before initView, which uses statusName to choose selection states and the
        // label text.
        statusName = getIntent().getStringExtra("statusName");

        initView();
        getData();
        // Registered so onEvent receives String events on the main thread; onDestroy unregisters
        // it so the finished activity stops receiving them.
        EventBus.getDefault().register(this);

        spUtil = new SPUtil(this);
        // Clears any status and opinion left from an earlier screen, so saveData refuses to submit
        // until new values are stored, and editsaveData falls back to the loaded review.
        spUtil.putString("ReviewStatusCode", "");
        spUtil.putString("ReviewOpinion", "");
    }
    /**
     * Any non-empty String event replaces the status label text and marks it selected; empty or
     * null events leave the label as it is.
     */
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
    /**
     * 获取半日活动的数据
     */
    public void getData() {
        // Posts the user code and the daycode extra with a 10 second connect timeout; a failed
        // request is only logged, leaving the text empty.
        RequestParams params = new RequestParams("http://www.review-portal.example/HalfDay/Detail");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("DayCode",getIntent().getStringExtra("daycode"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("HalfDataContent.....", result);
                // Gson returns null for an empty reply, which the check below covers along with
                // any Status other than "1".
                halfDayBean = new Gson().fromJson(result, HalfDayBean.class);
                if (halfDayBean != null && "1".equalsIgnoreCase(halfDayBean.getStatus())) {
                    setData();// 设置文字
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("HalfDataContent.....", ex.toString());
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
     * 设置文字
     */
    private void setData() {
        if (halfDayBean != null) {
            List<HalfDayBean.LinkLBean> linkL = halfDayBean.getLinkL();
            String str = "";
            // Joins every section as name, newline, content, with nothing between sections; two
            // sections ("A","x") and ("B","y") give "A\nxB\ny".
            for (int i = 0; i < linkL.size(); i++) {
                str += linkL.get(i).getLinkName() + "\n" + linkL.get(i).getLinkContent();
            }
            // Removes every & and every nbsp substring, so "a&nbsp;b" becomes "a;b" before the
            // HTML is set.
            str=str.replace("&", "").replace("nbsp", "");
            if(!EmptyUtil.isEmpty(str))
            halfday_tv.setHtmlFromString(ImageUtils.imagUtil(str), false);
        }
        // Runs even when the text came out empty; the same daycode extra serves as DayCode in
        // getData and as RowCode here.
        geturlList(getIntent().getStringExtra("daycode"));
    }

    /**
     * 请求后台加载注解
     */

    private void geturlList(String rowcode) {
        RequestParams params = new RequestParams("http://www.review-portal.example/Review/ReviewDetail");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // Uses the role-based user code, unlike the other requests in this class, which send
        // mUserCode.
        params.addBodyParameter("UserCode",RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("ReviewItemCode","7");    //7半日活动的评论
        params.addBodyParameter("RowCode",rowcode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("审阅的详情页",result);
                // A substring test: any reply containing "ok" anywhere is treated as success, and
                // any other reply is ignored without a message.
                if(result.contains("ok")){
                    Gson g = new Gson();
                    detailedPages = g.fromJson(result, DetailedPages.class);
                    if (detailedPages != null){
                        // 设置注解
                        jsonBeanlist = (ArrayList<JsonBean>) new Gson().fromJson(detailedPages.getAno(), new TypeToken<List<JsonBean>>() {
                        }.getType());
                        // Each stored span is applied to the text setData already rendered; an
                        // entry keeps its list index so that its dialog edits the right element.
                        for (int i = 0; i < jsonBeanlist.size(); i++) {
                            // The builder is made from the plain text only once, and
                            // LinkMovementMethod is set at that point because ClickableSpans
                            // receive taps only with it.
                            if (spannable == null) {
                                spannable = new SpannableStringBuilder(halfday_tv.getText().toString());
                                halfday_tv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
                            }
                            int start = jsonBeanlist.get(i).getStart();
                            int length = jsonBeanlist.get(i).getLength();
                            // Skips spans that fall outside the text: with a text length of 10,
                            // start 8 with length 3 fails because 3 > 10 - 8. Comparing against
                            // length minus start avoids the int overflow that adding start and
                            // length could cause.
                            if (start < 0 || length < 0 || start > spannable.length() || length > spannable.length() - start) {
                                continue;
                            }
                            spannable.setSpan(new TextClick(i, jsonBeanlist.get(i)), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置内容
                            halfday_tv.setText(spannable);
                        }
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

    /**
     * 初始化控件
     */

    private void initView(){
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        halfday_tv = (HtmlTextView) findViewById(R.id.halfday_tv);
        status_name = (TextView) findViewById(R.id.status_name);
        review_save= (TextView) findViewById(R.id.review_save);

        review_save.setOnClickListener(this);
        status_name.setOnClickListener(this);

        // 复制粘贴
        mSelectableTextHelper = new SelectableTextHelper.Builder(halfday_tv,RoleJudgeTools.PostName)
                .setSelectedColor(getResources().getColor(R.color.eight_line2))
                .setCursorHandleSizeInDp(20)// 设置滑块的大小
                .setCursorHandleColor(getResources().getColor(R.color.move_video_textbg))// 设置滑块的颜色
                .build();
        // Role decides only whether review_save is shown: it is hidden for 教师 and visible
        // otherwise. In every branch status_name is visible and is marked selected unless
        // statusName is 未审阅.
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backImg:
                finish();
                break;
            case R.id.status_name:    //审阅
                // The review dialog is built on the first tap from detailedPages as it stands
                // then, and later taps reshow that same instance.
                if (alertDialog != null) {
                    alertDialog.show();
                } else {
                    alertDialog = YDiaLogUtils.reviewDialog(this,detailedPages);
                }
                break;
            case R.id.review_save:   // 提交批注
                // The status passed in at launch, not any later event, chooses between creating
                // and editing.
                if (statusName!= null && "未审阅".equalsIgnoreCase(statusName)) {
                    saveData();
                } else {
                    editsaveData();
                }
                break;
        }
    }
    /**
     * 修改提交批注
     */
    private void editsaveData() {

        // Resubmits an existing review with Operate "1": status and opinion come from the SPUtil
        // store when set, and otherwise from the loaded detailedPages.
        RequestParams params = new RequestParams("http://www.review-portal.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // Returns with a toast before posting when geturlList has not yet filled detailedPages,
        // since ReviewCode and both fallbacks come from it.
        if (detailedPages == null) {
            ToastUtils.showToast("数据加载中，请稍后再试");
            return;
        }
        params.addBodyParameter("ReviewCode", detailedPages.getReviewCode());    //为0代表新增数据，否则修改批注
        String s = spUtil.getString("ReviewStatusCode", "");
        String StatusCode;
        // Example: with nothing stored and a loaded StatusName of 未通过 the code is "2"; a stored
        // value other than 未通过 gives "3".
        if (TextUtils.isEmpty(s)) {
            if ("未通过".equalsIgnoreCase(detailedPages.getStatusName())){
                StatusCode="2"; //未通过时的编号
            } else {
                StatusCode="3";
            }
        } else {
            if ("未通过".equalsIgnoreCase(s)){
                StatusCode="2"; //未通过时的编号
            } else {
                StatusCode="3";
            }
        }
        params.addBodyParameter("ReviewStatusCode", StatusCode);   //审阅的编号
        // 审阅意见
        if (TextUtils.isEmpty(spUtil.getString("ReviewOpinion", "") ) ) {
            params.addBodyParameter("ReviewOpinion", detailedPages.getReviewOpinion());
        } else {
            params.addBodyParameter("ReviewOpinion", spUtil.getString("ReviewOpinion", ""));
        }
        params.addBodyParameter("Operate", "1");   // 1代表修改批注 编辑和修改
        params.addBodyParameter("ReviewItemCode", "7");   //7代表半日活动评论
        params.addBodyParameter("RowCode", getIntent().getStringExtra("daycode"));

        // Selections made on this screen through the text helper; each one becomes a new JsonBean.
        ArrayList<SelectionInfo> list = mSelectableTextHelper.getmSelectionInfo();

        // 传后台的注解数据
        ArrayList<JsonBean> list2 = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            SelectionInfo selectionInfo = list.get(j);
            int mStart = selectionInfo.mStart;   // 开始的坐标
            int mEnd = selectionInfo.mEnd;
            JsonBean jsonBean1 = new JsonBean();
            jsonBean1.setStart(mStart);
            // Length counts both ends, so mStart 4 and mEnd 9 give length 6.
            jsonBean1.setLength(mEnd - mStart + 1);
            jsonBean1.setText(selectionInfo.getText());
            list2.add(jsonBean1);
        }
        // Loaded spans, including any text edited in the dialog, follow the new ones, so the Ano
        // string holds both.
        if (jsonBeanlist != null && jsonBeanlist.size() > 0) {
            list2.addAll(jsonBeanlist);
        }

        String ano = new Gson().toJson(list2);    //所有标注
        params.addBodyParameter("Ano", ano);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功",result);
                String msg = null;
                // The reply's Msg is shown and the screen closes; a reply that isn't JSON or lacks
                // Msg lands in the catch, which shows a failure toast and keeps the screen open.
                try {
                    msg = new JSONObject(result).getString("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast("保存失败，请重试");
                    return;
                }
                ToastUtils.showToast(HalfDataContent.this,msg);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the screen stays open and the user sees no
                // message.
                LogUtils.i("失败",ex.toString());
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
     * 提交批注
     */
    private void saveData() {
        // Creates a review with ReviewCode "0" and Operate "0"; unlike editsaveData it has no
        // fallback and needs both a stored opinion and a stored status.
        RequestParams params = new RequestParams("http://www.review-portal.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewCode", "0");    //为0代表新增数据，否则修改批注
        String s = spUtil.getString("ReviewStatusCode", "");
        String StatusCode;
        // If either stored value is empty, the submit stops with a toast; this is the state
        // onCreate leaves until a review is entered.
        if (TextUtils.isEmpty(spUtil.getString("ReviewOpinion", "")) || TextUtils.isEmpty(s)) {
            ToastUtils.showToast("对不起，您还没有审阅，请审阅完成再提交");
            return;
        } else {
            if ("未通过".equalsIgnoreCase(s)){
                StatusCode="2"; //未通过时的编号
            } else {
                StatusCode="3";
            }
        }
        params.addBodyParameter("ReviewStatusCode", StatusCode);   //审阅的编号
        // 审阅意见
        params.addBodyParameter("ReviewOpinion", spUtil.getString("ReviewOpinion", ""));
        params.addBodyParameter("Operate", "0");   // 0代表新增批注
        params.addBodyParameter("ReviewItemCode", "7");   //7代表半日活动评论
        params.addBodyParameter("RowCode", getIntent().getStringExtra("daycode"));

        ArrayList<SelectionInfo> list = mSelectableTextHelper.getmSelectionInfo();

        // 传后台的注解数据
        ArrayList<JsonBean> list2 = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            SelectionInfo selectionInfo = list.get(j);
            int mStart = selectionInfo.mStart;   // 开始的坐标
            int mEnd = selectionInfo.mEnd;
            JsonBean jsonBean1 = new JsonBean();
            jsonBean1.setStart(mStart);
            // Same span encoding as editsaveData: the length is mEnd - mStart + 1.
            jsonBean1.setLength(mEnd - mStart + 1);
            jsonBean1.setText(selectionInfo.getText());
            list2.add(jsonBean1);
        }
        if (jsonBeanlist != null && jsonBeanlist.size() > 0) {
            list2.addAll(jsonBeanlist);
        }

        String ano = new Gson().toJson(list2);    //所有标注
        params.addBodyParameter("Ano", ano);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功",result);
                String msg = null;
                try {
                    msg = new JSONObject(result).getString("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast("保存失败，请重试");
                    return;
                }
                ToastUtils.showToast(HalfDataContent.this,msg);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败",ex.toString());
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
     * 给TextView里的字符串的某一部分设置点击事件
     */
    private class TextClick extends ClickableSpan {
        /**
         * Holds the span's index into jsonBeanlist from when the spans were applied; the dialog
         * writes edits back through that index.
         */
        JsonBean jsonBean;
        int position;

        public TextClick(int i, JsonBean jsonBean) {
            this.jsonBean = jsonBean;
            position = i;
        }

        public void onClick(View tv) {
            showMultiBtnDialog(position, jsonBean);
        }

        /**
         * Overriding without calling super skips ClickableSpan's default link color and underline,
         * so spans show only as red text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.RED);    //设置文字颜色
        }
    }

    /**
     * The dialog, its view and its text box are created on the first span tap and reused for later
     * ones.
     */
    private AlertDialog alertDialog2;
    private View inflate;
    private EditText editText;

    /**
     * 显示带有多个按钮的提示框
     */
    private void showMultiBtnDialog(final int position, final JsonBean jsonBean) {
        //提示框设置
        if (alertDialog2 == null) {
            // Built only once; later calls reuse the inflated view and the editText reference.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
            inflate = View.inflate(this, R.layout.customer_dialog_layyy, null);
            Button negative_btn = (Button) inflate.findViewById(R.id.negative_btn);

            Button positive_btn = (Button) inflate.findViewById(R.id.positive_btn);
            Button negative_ima = (Button) inflate.findViewById(R.id.close_btn);
            editText = (EditText) inflate.findViewById(R.id.c_content_tv);

            builder.setView(inflate);
            alertDialog2 = builder.create();
        }
        // Fills the box with the tapped span's text each time, replacing whatever the reused
        // dialog showed last.
        if (jsonBean != null){
            editText.setText(jsonBean.getText());
        }
        //关闭对话框
        inflate.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog2.dismiss();
            }
        });
        // Listeners are set again on every call so that they capture this call's position and
        // jsonBean rather than those of the first span tapped.
        inflate.findViewById(R.id.positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users whose PostName is 教师 get a toast and the box reset; others write the
                // edited text into jsonBeanlist, which the next save sends.
                if ("教师".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                    Toast.makeText(HalfDataContent.this,"教师无权限批注！！！",Toast.LENGTH_SHORT).show();
                    if (jsonBean != null){
                        editText.setText(jsonBean.getText());
                    }
                } else {
                    jsonBeanlist.get(position).setText(editText.getText().toString());
                }
                alertDialog2.dismiss();
            }
        });
        // The back key closes the dialog, but taps outside it do not.
        alertDialog2.setCancelable(true);   //返回键可以取消   false为不可取消
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();
    }
}
