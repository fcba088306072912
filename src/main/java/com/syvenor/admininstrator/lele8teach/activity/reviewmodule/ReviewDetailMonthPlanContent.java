/*
 * Shows one month plan fetched from the server, marks its saved annotations as red clickable
 * ranges, and lets the user submit or edit a review of it. Control runs onCreate → initView (role
 * and status decide which buttons show) → getData → setData, which fills the views and then calls
 * geturlList; that call loads the review record into detailedPages and the annotation list into
 * jsonBeanlist. The review result and opinion reach this screen through the SPUtil keys
 * "ReviewStatusCode" and "ReviewOpinion", which onCreate clears. saveData and editsaveData read
 * those keys and merge new text selections with jsonBeanlist before posting.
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
import com.syvenor.admininstrator.lele8teach.bean.MPlanGetBillBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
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

/*
 * 月计划详情
 * */
public class ReviewDetailMonthPlanContent extends Activity implements View.OnClickListener {

    private ImageView backImg;
    /**
     * Built lazily from the plain text of monthplan_tv when the first annotation arrives; it then
     * carries every annotation span and is set back on the view.
     */
    private SpannableStringBuilder spannable;
    private TextView monthplantitle_tv,review_save,tv_plan_base_class;
    private HtmlTextView monthplan_tv;
    private AlertDialog alertDialog;
    private TextView status_name;
    private AlertDialog alertDialog2;
    private EditText editText;
    private View inflate;
    private SelectableTextHelper mSelectableTextHelper;
    private MPlanGetBillBean mPlanGetBillBean;
    /**
     * Stays null until the review-detail request succeeds; the edit-save path and the review
     * dialog read it.
     */
    private DetailedPages detailedPages;
    /**
     * Annotations parsed from the server's Ano field; indices into this list are the positions
     * held by TextClick, and the dialog edits entries in place.
     */
    private ArrayList<JsonBean> jsonBeanlist;
    private SPUtil spUtil;
    /**
     * Status label passed in the Intent; "未审阅" selects the first-save path instead of the edit
     * path.
     */
    private String statusName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_monthplan);
        // Must be read before initView, which uses it to set the status label and button states.
        statusName = getIntent().getStringExtra("statusName");
        initView();
        getData();
        EventBus.getDefault().register(this);
        spUtil = new SPUtil(this);
        // Clearing both keys means a result left by an earlier screen is not reused; saveData
        // refuses to post until a new status and opinion are written.
        spUtil.putString("ReviewStatusCode", "");
        spUtil.putString("ReviewOpinion", "");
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

    /**
     * Posts the user credentials and the plan id (Intent extra "mplanid", sent as WPlanMainID) to
     * load the plan. The views are filled only when the parsed Return.Success equals "1"; on a
     * network error the failure is only logged, so the screen stays empty.
     */
    public void getData() {
        RequestParams params = new RequestParams("https://www.planreview.example/MPlan/GetBill");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        //mPlanId
        params.addBodyParameter("WPlanMainID", getIntent().getStringExtra("mplanid"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("ReviewDetailMonthPlanContent.....", result);
                mPlanGetBillBean = new Gson().fromJson(result, MPlanGetBillBean.class);
                if (mPlanGetBillBean!=null && "1".equalsIgnoreCase(mPlanGetBillBean.getReturn().getSuccess())) {
                    setData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("ReviewDetailMonthPlanContent.....", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 设置月计划单据详情数据
    private void setData() {
        // Each sub item becomes "ItemName:\nPlanContent\n\n"; items A/x and B/y give
        // "A:\nx\n\nB:\ny\n\n", which is passed through ImageUtils.imagUtil and rendered as HTML.
        if (mPlanGetBillBean != null) {
            //标题
            monthplantitle_tv.setText(mPlanGetBillBean.getMain().getTermName());
            tv_plan_base_class.setText(mPlanGetBillBean.getMain().getClassName());
            // 计划内容
            List<MPlanGetBillBean.SubListBean> subList = mPlanGetBillBean.getSubList();
            String Content = "";
            for (int i = 0; i < subList.size(); i++) {
                Content = Content + subList.get(i).getItemName() + ":" + "\n" + subList.get(i).getPlanContent() + "\n\n";
            }
            if (!EmptyUtil.isEmpty(Content)) {
                monthplan_tv.setHtmlFromString(ImageUtils.imagUtil(Content), false);
            }
        }
        //去请求标记数据
        geturlList(getIntent().getStringExtra("mplanid"));
    }


    /**
     * Span for one annotation; position is its index in jsonBeanlist, and a click opens the edit
     * dialog for that entry.
     */
    private class TextClick extends ClickableSpan {

        JsonBean jsonBean;
        int position;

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
            // super is not called, so the span is drawn red without the default link color and
            // underline.
            ds.setColor(Color.RED);
        }
    }

    /**
     * Loads the review record for review item "3" and the given row code. The raw response is only
     * parsed when it contains "ok" anywhere; its Ano field is itself a JSON string decoded into
     * the annotation list.
     */
    private void geturlList(String rowcode) {
        RequestParams params = new RequestParams("http://www.planreview.example/Review/ReviewDetail");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("ReviewItemCode", "3");
        params.addBodyParameter("RowCode", rowcode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("审阅的详情页", result);
                if (result.contains("ok")) {
                    Gson gson = new Gson();
                    detailedPages = gson.fromJson(result, DetailedPages.class);
                    if (detailedPages != null) {
                        // 解析批注标记
                        jsonBeanlist = (ArrayList<JsonBean>) new Gson().fromJson(detailedPages.getAno(), new TypeToken<List<JsonBean>>() {
                        }.getType());
                        for (int i = 0; i < jsonBeanlist.size(); i++) {
                            if (spannable == null) {
                                spannable = new SpannableStringBuilder(monthplan_tv.getText().toString());
                                // ClickableSpan only receives taps when the view has
                                // LinkMovementMethod; this is set once, together with the builder.
                                monthplan_tv.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // The span covers [start, start+length); start 5 with length 3 marks
                            // characters 5 to 7. Both offsets must lie within the text, or
                            // SpannableStringBuilder throws IndexOutOfBoundsException.
                            spannable.setSpan(new TextClick(i, jsonBeanlist.get(i)), jsonBeanlist.get(i).getStart(), jsonBeanlist.get(i).getStart() + jsonBeanlist.get(i).getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //赋值给textView
                            monthplan_tv.setText(spannable);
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

    // 初始化控件
    private void initView() {
        monthplantitle_tv = (TextView) findViewById(R.id.monthplantitle_tv);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        monthplan_tv = (HtmlTextView) findViewById(R.id.monthplan_tv);
        status_name = (TextView) findViewById(R.id.status_name);
        review_save = (TextView) findViewById(R.id.review_save);
        review_save.setOnClickListener(this);
        status_name.setOnClickListener(this);
        // The helper records the user's text selections on monthplan_tv; the save methods later
        // read them through getmSelectionInfo.
        mSelectableTextHelper = new SelectableTextHelper.Builder(monthplan_tv, RoleJudgeTools.PostName)
                .setSelectedColor(getResources().getColor(R.color.eight_line2))
                .setCursorHandleSizeInDp(20).setCursorHandleColor(getResources().getColor(R.color.move_video_textbg)).build();
        // Users whose PostName is "教师" never see the save button; all others see it. For both
        // groups the status label is unselected only while the status is "未审阅".
        if ("教师".equalsIgnoreCase(RoleJudgeTools.PostName)){
            if (statusName != null && "未审阅".equalsIgnoreCase(statusName)) {
                //审阅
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
            if (statusName != null && "未审阅".equalsIgnoreCase(statusName)) {
                //审阅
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
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.status_name:
                // The dialog is created on the first tap and shown again on later taps, so it
                // keeps the detailedPages value it got at creation, null if the detail had not
                // loaded yet.
                if (alertDialog != null) {
                    alertDialog.show();
                } else {
                    alertDialog = YDiaLogUtils.reviewDialog(this,detailedPages);
                }
                break;
            case R.id.review_save:
                // A plan not yet reviewed is saved as a new review; otherwise the existing review
                // is edited, which needs its ReviewCode from detailedPages.
                if (statusName != null && "未审阅".equalsIgnoreCase(statusName)) {
                    //首次审阅，直接保存
                    saveData();
                }else {
                    if (detailedPages!=null){
                        /*
                         * 已审阅过，按编辑保存：审阅结果取审阅对话框中的选择，
                         * 未选择时沿用原有结果
                         * */
                        editsaveData();
                    }else {
                        ToastUtils.showToast("对不起，本条由于冲突原因不能审阅！！！");
                    }
                }
                break;
        }
    }

    // 修改审阅后保存
    private void editsaveData() {
        RequestParams params = new RequestParams("http://www.planreview.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        //审阅编号: 保存时为 0,编辑时为实际审阅编号
        params.addBodyParameter("ReviewCode", detailedPages.getReviewCode());
        //审阅状态编号 2= 未通过; 3= 通过
        String statusCode = spUtil.getString("ReviewStatusCode","");
        String ReviewStatusCode;
        // With no stored choice, the loaded status is mapped; a loaded "未通过" gives "2", and any
        // other status, such as "通过", gives "3".
        if (TextUtils.isEmpty(statusCode)){
            if ("未通过".equalsIgnoreCase(detailedPages.getStatusName())){
                ReviewStatusCode = "2";//未通过
            }else {
                ReviewStatusCode = "3";//通过
            }
        }else {
            if ("未通过".equalsIgnoreCase(statusCode)){
                ReviewStatusCode = "2";//未通过
            }else {
                ReviewStatusCode = "3";//通过
            }
        }
        params.addBodyParameter("ReviewStatusCode",ReviewStatusCode);
        //审阅意见
        String ReviewOpinion;
        if (TextUtils.isEmpty(spUtil.getString("ReviewOpinion",""))){
            ReviewOpinion = detailedPages.getReviewOpinion();
        }else {
            ReviewOpinion = spUtil.getString("ReviewOpinion","");
        }
        params.addBodyParameter("ReviewOpinion",ReviewOpinion);
        //0= 保存; 1= 编辑
        params.addBodyParameter("Operate","1");
        //审阅事项编号: 3= 月计划
        params.addBodyParameter("ReviewItemCode","3");
        //单据ID (月计划ID)
        params.addBodyParameter("RowCode",getIntent().getStringExtra("mplanid"));
        //批注标记
        ArrayList<SelectionInfo> selectionInfos = mSelectableTextHelper.getmSelectionInfo();
        ArrayList<JsonBean> jsonBeen = new ArrayList<>();
        for (int i = 0; i < selectionInfos.size(); i++) {
            SelectionInfo selectionInfo = selectionInfos.get(i);
            int mStart = selectionInfo.mStart;
            int mEnd = selectionInfo.mEnd;
            JsonBean jsonBean = new JsonBean();
            jsonBean.setStart(mStart);
            // The selection end counts as inclusive here: mStart 4 and mEnd 6 give length 3.
            jsonBean.setLength(mEnd - mStart + 1);
            jsonBean.setText(selectionInfo.getText());
            jsonBeen.add(jsonBean);
        }
        // 将已有的标注加入到新的标注中
        if (jsonBeanlist != null&&jsonBeanlist.size()>0){
            // Existing annotations are appended after the new ones without removing duplicates, so
            // an edited text from the dialog is sent with them.
            jsonBeen.addAll(jsonBeanlist);
        }
        params.addBodyParameter("Ano", new Gson().toJson(jsonBeen));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                // The activity finishes whenever the response has a Msg field, and that message is
                // shown; a body that is not JSON or lacks Msg shows a retry toast and keeps the
                // screen open.
                String Msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Msg = jsonObject.getString("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast("保存失败，请重试");
                    return;
                }
                ToastUtils.showToast(ReviewDetailMonthPlanContent.this,Msg);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the screen stays open with no message.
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
     * Posts a first review (ReviewCode "0", Operate "0") for the month plan. No request is sent
     * unless both the status and the opinion were stored in SPUtil first. The status maps as in
     * editsaveData, "未通过" to "2" and anything else to "3", and the annotations are built the same
     * way.
     */
    private void saveData() {
        RequestParams params = new RequestParams("http://www.planreview.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        //审阅编号: 保存时为 0,编辑时为实际审阅编号
        params.addBodyParameter("ReviewCode","0");
        //审阅状态编号 2= 未通过; 3= 通过
        String statusCode = spUtil.getString("ReviewStatusCode","");
        String ReviewOpinion = spUtil.getString("ReviewOpinion","");
        // Both keys were cleared in onCreate, so this check fails until the review dialog has
        // stored both values.
        if (TextUtils.isEmpty(ReviewOpinion)||TextUtils.isEmpty(statusCode)){
            ToastUtils.showToast("对不起，您还没有审阅，请审阅完成再提交");
        }else {
            String ReviewStatusCode;
            if ("未通过".equalsIgnoreCase(statusCode)){
                ReviewStatusCode = "2";//未通过
            }else {
                ReviewStatusCode = "3";//通过
            }
            params.addBodyParameter("ReviewStatusCode",ReviewStatusCode);
            //审阅意见
            params.addBodyParameter("ReviewOpinion",spUtil.getString("ReviewOpinion",""));
            //0= 保存; 1= 编辑
            params.addBodyParameter("Operate","0");
            //审阅事项编号: 3= 月计划
            params.addBodyParameter("ReviewItemCode","3");
            //月计划单据ID
            params.addBodyParameter("RowCode",getIntent().getStringExtra("mplanid"));
            //批注标记
            ArrayList<SelectionInfo> selectionInfos = mSelectableTextHelper.getmSelectionInfo();
            ArrayList<JsonBean> jsonBeen = new ArrayList<>();
            for (int i = 0; i <selectionInfos.size(); i++) {
                SelectionInfo selectionInfo = selectionInfos.get(i);
                int mStart = selectionInfo.mStart;
                int mEnd = selectionInfo.mEnd;
                JsonBean jsonBean = new JsonBean();
                jsonBean.setStart(mStart);
                // Same inclusive-end length as in editsaveData: mStart 0 and mEnd 9 give length
                // 10.
                jsonBean.setLength(mEnd - mStart+1);
                jsonBean.setText(selectionInfo.getText());
                jsonBeen.add(jsonBean);
            }
            // 将已有的标注加入到新的标注中
            if (jsonBeanlist != null&&jsonBeanlist.size()>0){
                jsonBeen.addAll(jsonBeanlist);
            }
            params.addBodyParameter("Ano", new Gson().toJson(jsonBeen));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("成功", result);
                    String Msg = null;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        LogUtils.i("失败", e.toString());
                        ToastUtils.showToast("保存失败，请重试");
                        return;
                    }
                    ToastUtils.showToast(ReviewDetailMonthPlanContent.this,Msg);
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
    }

    /**
     * Shows the annotation text for the tapped span in an editable dialog. The dialog and its
     * views are built once and reused, and the button listeners are set again on every call so
     * they act on the current position and jsonBean.
     */
    private void showMultiBtnDialog(final int position, final JsonBean jsonBean) {
        if (alertDialog2 == null) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ReviewDetailMonthPlanContent.this, R.style.loading_dialog);
            inflate = View.inflate(ReviewDetailMonthPlanContent.this, R.layout.customer_dialog_layyy, null);
            Button negativeBtn = (Button) inflate.findViewById(R.id.negative_btn);
            Button positiveBtn = (Button) inflate.findViewById(R.id.positive_btn);
            Button close_btn = (Button) inflate.findViewById(R.id.close_btn);
            editText = (EditText) inflate.findViewById(R.id.c_content_tv);
            builder.setView(inflate);
            alertDialog2 = builder.create();
        }
        if (jsonBean != null) {
            // Without a jsonBean the edit box keeps the text from the previous time the dialog was
            // shown.
            editText.setText(jsonBean.getText());
        }
        // The close button dismisses the dialog without touching the annotation.
        inflate.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();
            }
        });
        inflate.findViewById(R.id.positive_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Users with PostName "教师" get a toast, and the box is reset to the stored text.
                // For others the edited text replaces the entry in jsonBeanlist, which both save
                // methods send in Ano.
                if ("教师".equalsIgnoreCase(RoleJudgeTools.PostName)){
                    Toast.makeText(ReviewDetailMonthPlanContent.this,"教师无权限批注！！！",Toast.LENGTH_SHORT).show();
                    if (jsonBean != null) {
                        editText.setText(jsonBean.getText());
                    }
                }else {
                    // 保存编辑框中修改后的批注内容
                    jsonBeanlist.get(position).setText(editText.getText().toString());
                }
                alertDialog2.dismiss();
            }
        });
        alertDialog2.setCancelable(true);
        // Back dismisses the dialog, but a touch outside it does not.
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();

    }
}
