/*
 * Runs one inspection scoring screen. It either starts a new inspection from a position and class
 * passed in the intent, or loads a stored inspection by its code to view or edit. Asynchronous
 * posts fetch the teacher list, the check items for the position, the content rows of a chosen
 * item and the stored detail, and each callback writes shared fields that save later reads. Scores
 * picked in the popup are copied into mCommitContentL, and teacher selection lives in each
 * UserLBean's tag. Save gathers both, with the class and position beans, into one JSON body and
 * needs at least one scored row and one selected teacher.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.CheckPreviewAdapter;
import com.syvenor.admininstrator.lele8teach.check.event.SaveEventBean;
import com.syvenor.admininstrator.lele8teach.check.view.CommonDialog;
import com.syvenor.admininstrator.lele8teach.check.view.SelectCheckProPopupWindow;
import com.syvenor.admininstrator.lele8teach.check.view.SelectScorePopupWindow;
import com.syvenor.admininstrator.lele8teach.response.BaseResponse;
import com.syvenor.admininstrator.lele8teach.response.DetailResponse;
import com.syvenor.admininstrator.lele8teach.response.GetCheckResponse;
import com.syvenor.admininstrator.lele8teach.response.GetContentResponse;
import com.syvenor.admininstrator.lele8teach.response.GetTeacherResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.CheckItemLbean;
import com.syvenor.admininstrator.lele8teach.response.bean.ClassLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.ContentLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;
import com.syvenor.admininstrator.lele8teach.tools.Dp2PxUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 考核预览界面
 *
 */
public class CheckPreviewActivity extends NewBaseActivity {

    //考核
    private int type;
    //fromType 0 :从第一步进；1:从检查申请进（从检查记录进）；2：从查询记录进（编辑型）；3：从查询记录进（查看型）
    private int fromType;

    //列表
    private List<ContentLBean> mContentL, mCommitContentL = new ArrayList<>();

    /**
     * Row index in mContentL that the score popup writes to; the adapter click sets it just before
     * opening the popup.
     */
    private int mCurPosition;


    /**
     * Supplies ClassName and ClassCode to save. It comes from the intent for a new inspection or
     * is rebuilt from the detail response, so one of those paths must have run before save.
     */
    private ClassLBean mClassLBean;

    /**
     * Only PostCode is read later; when rebuilt from the detail response, PostName stays unset.
     */
    private PosLBean mPosLBean;

    @BindView(R.id.tv_check_pos)
    TextView mCheckPos;
    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_save)
    ImageView mSave;
    @BindView(R.id.iv_edit)
    ImageView mEdit;

    /**
     * Shows mContentL; its click callback opens the score popup unless type is 1.
     */
    CheckPreviewAdapter mAdapter;

    /**
     * Operate is "0" for fromType 0 and "1" for fromType 1, 2 and 3, and save sends it unchanged.
     * CheckDate falls back to the current date when the intent has none.
     */
    private String CheckDate, InspectionCode, Ana,Operate;

    //职位
    private String PostCode;
    //班级
    private String ClassCode;

    //选择考核项目框
    private SelectCheckProPopupWindow mSelectCheckProPopupWindow;
    //成绩打分框
    private SelectScorePopupWindow mSelectScorePopupWindow;

    @BindView(R.id.tv_select_check_pro)
    TextView mCheckPro;

    /**
     * Holds the stored inspection's item code after initDetail and is otherwise empty; initCheck
     * hands it to the item popup together with the item list.
     */
    private CheckItemLbean mCheckItemLbean;

    @BindView(R.id.tv_pos)
    TextView mPos;
    @BindView(R.id.tv_class)
    TextView mClass;
    @BindView(R.id.tv_teachers)
    TextView mTeacher;
    /**
     * Holds the teacher rows built by showTeacher, three names per row; row i/3, column i%3
     * locates teacher i.
     */
    @BindView(R.id.ll_teachers)
    LinearLayout mTeachers;


    //老师code列表
    private List<String> TeacherCodeLs = new ArrayList<>();
    //老师name列表
    private String TeacherNameLs;

    //老师名单
    List<UserLBean> userLBeans;

    @Override
    public int setLayoutID() {
        return R.layout.activity_checkpreview;
    }

    /**
     * check marks a selected teacher (tag 0) and noCheck an unselected one (tag 1).
     */
    Drawable noCheck, check;

    @Override
    public void init() {
        // The title bar's function button selects every teacher; the detail paths hide that
        // button.
        mCTitleBar.init(" ", "考核", "批量考核", false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {
                selectAll();
            }
        });
        mCheckItemLbean = new CheckItemLbean();
        noCheck = ContextCompat.getDrawable(this, R.mipmap.childteach_check_teach_icon_no_check);
        check = ContextCompat.getDrawable(this, R.mipmap.childteach_check_teach_icon_check);
        // type 1 turns off scoring from the list, and type 2 makes the detail view open in edit
        // layout.
        type = getIntent().getIntExtra("type", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        padding = Dp2PxUtils.dip2px(this, 3);

        CheckDate = getIntent().getStringExtra("CheckDate");
        if (TextUtils.isEmpty(CheckDate)) {
            // The fallback date is formatted as year, month and day separated by dots.
            CheckDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        }
        InspectionCode = getIntent().getStringExtra("InspectionCode");
        Ana = getIntent().getStringExtra("Ana");

        // The popups and the adapter must exist before any request callback calls mAdapter.setData
        // or fills the item popup.
        initPopup();
        switch (fromType) {
            case 0:
                Operate = "0";
                // For a new inspection both extras must be present, because their fields are read
                // straight away.
                mClassLBean = (ClassLBean) getIntent().getSerializableExtra("ClassLBean");
                mPosLBean = (PosLBean) getIntent().getSerializableExtra("PosLBean");
                PostCode = mPosLBean.PostCode;
                ClassCode = mClassLBean.ClassCode;
                mPos.setText(mPosLBean.PostName);
                mClass.setText(mClassLBean.ClassName);
                // The teachers and the item list are fetched in parallel, and each callback writes
                // its own views, so the order in which they return does not matter.
                initData();
                initCheck();
                findViewById(R.id.fl_bottom).setVisibility(View.VISIBLE);
                break;
            // Opening from a check request shows the stored record with the edit button in place
            // of save.
            case 1:
                Operate = "1";
                mCTitleBar.setFunctionGone();
                initDetail();
                findViewById(R.id.fl_bottom).setVisibility(View.VISIBLE);
                mEdit.setVisibility(View.VISIBLE);
                mSave.setVisibility(View.GONE);
                break;
        }
        // fromType 3 is view-only: the scoring area is hidden and fl_bottom is never made visible.
        // The early return skips the fromType 2 branch.
        if (fromType == 3) {
            Operate = "1";
            mCTitleBar.setFunctionGone();
            initDetail();
            findViewById(R.id.fl_content).setVisibility(View.GONE);
            return;
        }
        // fromType 2 gets the same edit-button layout as fromType 1.
        if (fromType == 2) {
            mCTitleBar.setFunctionGone();
            initDetail();
            Operate = "1";
            findViewById(R.id.fl_bottom).setVisibility(View.VISIBLE);
            mEdit.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.GONE);
        }
    }

    private void initPopup() {
        // Choosing an item shows its name and loads its content rows. That load also drops any
        // scores entered for the previous item.
        mSelectCheckProPopupWindow = new SelectCheckProPopupWindow(this, new SelectCheckProPopupWindow.OnSelectFinishListener() {
            @Override
            public void onFinish(CheckItemLbean checkItemLbean) {
                mCheckPro.setText(checkItemLbean.ItemName);
                getCheckContent(checkItemLbean.ItemCode);
            }
        });
        mSelectScorePopupWindow = new SelectScorePopupWindow(this, new SelectScorePopupWindow.OnSelectFinishListener() {
            @Override
            public void onFinish(String score) {
                // Nothing happens until a content list has been loaded.
                if (mContentL != null) {
                    ContentLBean bean = new ContentLBean();
                    bean.Result = "";
                    bean.Score = score;
                    // The list row shows the new score at once, while a separate bean holding only
                    // the code and score is queued for save.
                    bean.ContentCode = mContentL.get(mCurPosition).ContentCode;
                    mContentL.get(mCurPosition).Score = score;
                    mAdapter.setData(mContentL);
                    mAdapter.notifyDataSetChanged();
                    // Replaces an earlier score for the same ContentCode in place, or else
                    // appends. Example: with queue [A,B,C], rescoring B removes index 1 and
                    // inserts the new B at 1, giving [A,B',C], while scoring D gives [A,B,C,D].
                    // Because the scan runs from the end, at ends on the lowest matching index if
                    // a code appears twice.
                    int at = mCommitContentL.size();
                    for (int i = mCommitContentL.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(mCommitContentL.get(i).ContentCode, bean.ContentCode)) {
                            mCommitContentL.remove(i);
                            at = i;
                        }
                    }
                    mCommitContentL.add(at, bean);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new CheckPreviewAdapter(new CheckPreviewAdapter.ItemClick() {
            @Override
            public void clickItem(int pos) {
                // With type 1, rows are shown but cannot be scored.
                if (type != 1) {
                    mCurPosition = pos;
                    mSelectScorePopupWindow.showAtLocation(findViewById(R.id.ll_content), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

                }
            }
        }));
    }

    /**
     * Posts the chosen item code and shows the returned content rows. Errors and cancellations are
     * ignored, so the previous rows stay on screen.
     */
    public void getCheckContent(String CheckItemCode) {
        RequestParams requestParams = new RequestParams("http://www.inspection-app.example/DailyInspection/GetContent");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        requestParams.addBodyParameter("CheckItemCode", CheckItemCode);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                try {
                    Gson gson = new Gson();
                    GetContentResponse response = gson.fromJson(res, GetContentResponse.class);
                    mContentL = response.ContentL;
                    // The queued scores belong to the previous item's rows; keeping them would
                    // send them under the newly chosen item.
                    mCommitContentL.clear();
                    mAdapter.setData(mContentL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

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


    /**
     * Fetches the teachers for PostCode and ClassCode, both set in init before this call. It then
     * switches the header to the editable teacher grid and the item picker.
     */
    public void initData() {
        RequestParams requestParams = new RequestParams("http://www.inspection-app.example/DailyInspection/GetTeacher");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(requestParams);
        requestParams.addBodyParameter("PostCode", PostCode);
        requestParams.addBodyParameter("ClassCode", ClassCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    GetTeacherResponse teacherResponse = gson.fromJson(result, GetTeacherResponse.class);
                    userLBeans = teacherResponse.UserL;
                    showTeacher();
                    mTeacher.setVisibility(View.GONE);
                    mTeachers.setVisibility(View.VISIBLE);
                    mCheckPro.setVisibility(View.VISIBLE);
                    mCheckPos.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Loads a stored inspection by InspectionCode and rebuilds the state a new inspection would
     * have, so edits go through the same save path.
     */
    private void initDetail() {
        RequestParams requestParams = new RequestParams("http://www.inspection-app.example/DailyInspection/Detail");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(requestParams);
        requestParams.addBodyParameter("InspectionCode", InspectionCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DetailResponse detailResponse;
                try {
                    Gson gson = new Gson();
                    detailResponse = gson.fromJson(result, DetailResponse.class);

                    // The views are first set read-only; the type check at the end may switch them
                    // to the edit layout.
                    mTeacher.setVisibility(View.VISIBLE);
                    mTeacher.setText(detailResponse.CheckTeacher);
                    mTeachers.setVisibility(View.GONE);
                    mCheckPro.setVisibility(View.GONE);
                    mCheckPos.setVisibility(View.VISIBLE);
                    mCheckPos.setText(detailResponse.CheckItemName);

                    mAdapter.setData(mContentL = detailResponse.ContentL);

                    mPos.setText(detailResponse.CheckUserName);
                    mClass.setText(detailResponse.CheckObject);

                    mCheckItemLbean.ItemCode = detailResponse.CheckItemCode;
                    // Rows that already carry a score are queued for save, so editing only other
                    // rows still keeps these scores in the request.
                    for (ContentLBean contentBean : detailResponse.ContentL) {
                        if (!TextUtils.isEmpty(contentBean.Score)) {
                            mCommitContentL.add(contentBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing fails, the teacher list, class bean and position bean stay unset.
                    return;
                }
                // Teacher names and codes arrive as parallel comma-separated strings and are
                // paired by index. Example: names "A,B,C" with codes "1,2" give A/1, B/2 and C
                // with no UserCode, and any extra codes are dropped.
                List<String> teacherList = new ArrayList<>();
                List<String> codeList = new ArrayList<>();
                if (!TextUtils.isEmpty(detailResponse.CheckTeacher)) {
                    String[] teacher_arr = detailResponse.CheckTeacher.split(",");
                    if (teacher_arr != null) {
                        teacherList.addAll(Arrays.asList(teacher_arr));
                    }
                }
                if (!TextUtils.isEmpty(detailResponse.CheckUserCode)) {
                    String[] code_arr = detailResponse.CheckUserCode.split(",");
                    if (code_arr != null) {
                        codeList.addAll(Arrays.asList(code_arr));
                    }
                }
                userLBeans = new ArrayList<>();
                for (int i = 0; i < teacherList.size(); i++) {
                    UserLBean userLBean = new UserLBean();
                    if (i < codeList.size()) {
                        userLBean.UserCode = codeList.get(i);
                    }
                    userLBean.UserName = teacherList.get(i);
                    // Stored teachers start selected.
                    userLBean.tag = 0;
                    userLBeans.add(userLBean);
                }
                // Rebuilds the beans that save reads. PostCode is copied both to the field that
                // initCheck posts and to the bean that save sends.
                mClassLBean = new ClassLBean();
                mClassLBean.ClassName = detailResponse.CheckObject;
                mClassLBean.ClassCode = detailResponse.CheckClassCode;
                mPosLBean = new PosLBean();
                PostCode = detailResponse.CheckPostCode;
                mPosLBean.PostCode = detailResponse.CheckPostCode;

                // initCheck must run after the PostCode assignment above, because it posts that
                // field.
                initCheck();
                showTeacher();

                mCheckPro.setText(detailResponse.CheckItemName);
                // type 2 opens straight into the editable layout; any other type keeps the
                // read-only one.
                if (type == 2) {
                    mTeacher.setVisibility(View.GONE);
                    mTeachers.setVisibility(View.VISIBLE);
                    mCheckPro.setVisibility(View.VISIBLE);
                    mCheckPos.setVisibility(View.GONE);
                } else {
                    mTeacher.setVisibility(View.VISIBLE);
                    mTeachers.setVisibility(View.GONE);
                    mCheckPro.setVisibility(View.GONE);
                    mCheckPos.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Builds the teacher grid from userLBeans, adding a row layout at every third teacher.
     * Example: with five teachers, i=0 and i=3 add rows, and teacher 4 lands in row 1, column 1.
     * Rows are appended, so the index math assumes mTeachers held no rows before, and each row
     * layout needs at least three TextView children.
     */
    private void showTeacher() {
        if (userLBeans != null) {
            int height = Dp2PxUtils.dip2px(this, 10);
            final LayoutInflater mInflater = LayoutInflater.from(this);
            for (int i = 0; i < userLBeans.size(); i++) {
                if (i % 3 == 0) {
                    View view = mInflater.inflate(R.layout.item_checkpreview_teach, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != 0) {
                        // Spacing goes between rows, not above the first.
                        layoutParams.topMargin = height;
                    }
                    mTeachers.addView(view, layoutParams);
                }
                final TextView tv = (TextView) ((ViewGroup) mTeachers.getChildAt(i / 3)).getChildAt(i % 3);
                tv.setText(userLBeans.get(i).UserName);
                tv.setVisibility(View.VISIBLE);
                // Each slot is first reset to selected and then overwritten from the teacher's own
                // tag below.
                tv.setTag(0);
                tv.setCompoundDrawablePadding(padding);
                tv.setCompoundDrawablesWithIntrinsicBounds(check, null, null, null);

                final int j = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(tv, j);
                    }
                });
                // The view tag mirrors the model tag: 0 means selected with the check icon, and
                // any other value is set to 1 with noCheck.
                if (userLBeans.get(i).tag == 0) {
                    tv.setTag(0);
                    tv.setCompoundDrawablePadding(padding);
                    tv.setCompoundDrawablesWithIntrinsicBounds(check, null, null, null);
                } else {
                    tv.setTag(1);
                    userLBeans.get(j).tag = 1;
                    tv.setCompoundDrawablePadding(padding);
                    tv.setCompoundDrawablesWithIntrinsicBounds(noCheck, null, null, null);
                }
            }
        }
    }

    /**
     * Gap between icon and text: 3dp converted to pixels in init.
     */
    int padding;

    /**
     * Toggles teacher j between selected (tag 0, check) and unselected (tag 1, noCheck). It
     * updates the view tag and the UserLBean together so that getSelectTeacher sees the change.
     */
    private void select(TextView tv, int j) {
        if (tv.getTag() == null) {
            userLBeans.get(j).tag = 0;
            tv.setTag(1);
            tv.setCompoundDrawablePadding(padding);
            tv.setCompoundDrawablesWithIntrinsicBounds(noCheck, null, null, null);
        } else {
            if ((int) tv.getTag() == 1) {
                tv.setTag(0);
                userLBeans.get(j).tag = 0;
                tv.setCompoundDrawablePadding(padding);
                tv.setCompoundDrawablesWithIntrinsicBounds(check, null, null, null);
            } else {
                tv.setTag(1);
                userLBeans.get(j).tag = 1;
                tv.setCompoundDrawablePadding(padding);
                tv.setCompoundDrawablesWithIntrinsicBounds(noCheck, null, null, null);
            }
        }

    }

    /**
     * Selects every teacher that is currently unselected; it never deselects. Row i, column j maps
     * back to teacher i*3+j, matching the layout built by showTeacher.
     */
    private void selectAll() {
        for (int i = 0; i < mTeachers.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) mTeachers.getChildAt(i);
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                // Slots without a tag are skipped; showTeacher tags each slot it fills.
                if (viewGroup.getChildAt(j).getTag() == null) {
                } else {
                    if ((int) viewGroup.getChildAt(j).getTag() == 1) {
                        userLBeans.get(i * 3 + j).tag = 0;
                        TextView textView = (TextView) viewGroup.getChildAt(j);
                        textView.setTag(0);
                        textView.setCompoundDrawablePadding(padding);
                        textView.setCompoundDrawablesWithIntrinsicBounds(check, null, null, null);
                    }
                }
            }
        }
    }

    /**
     * Edit swaps the read-only header for the teacher grid and item picker, and replaces the edit
     * button with save.
     */
    @OnClick({R.id.iv_edit, R.id.tv_select_check_pro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:

                mEdit.setVisibility(View.GONE);
                mSave.setVisibility(View.VISIBLE);
                mTeacher.setVisibility(View.GONE);
                mTeachers.setVisibility(View.VISIBLE);
                mCheckPro.setVisibility(View.VISIBLE);
                mCheckPos.setVisibility(View.GONE);

                break;
            case R.id.tv_select_check_pro:
                mSelectCheckProPopupWindow.showAtLocation(findViewById(R.id.ll_content), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 获取选中老师
     */
    private void getSelectTeacher() {
        // Collects the selected teachers (tag 0) into TeacherCodeLs and a comma-joined name
        // string. Example: A with tag 0, B with tag 1 and C with tag 0 give "A,C" and the codes of
        // A and C. With no teacher list, the previous values are kept.
        if (userLBeans == null) {
            return;
        }
        TeacherCodeLs.clear();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userLBeans.size(); i++) {
            if (userLBeans.get(i).tag == 0) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(userLBeans.get(i).UserName);
                TeacherCodeLs.add(userLBeans.get(i).UserCode);
            }
        }
        TeacherNameLs = sb.toString();
    }

    @OnClick(R.id.iv_save)
    public void save() {
        // Selection is read at save time, so any toggles since loading are included.
        getSelectTeacher();
        // Scores are checked before teachers, so when both are missing the score prompt is the one
        // shown.
        if (mCommitContentL == null || mCommitContentL.size() == 0) {
            ToastUtils.showToast("请打分");
            return;
        }
        if (TeacherCodeLs == null || TeacherCodeLs.size() == 0) {
            ToastUtils.showToast("请选择打分人员");
            return;
        }
        RequestParams requestParams = new RequestParams("http://www.inspection-app.example/DailyInspection/Save");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Operate", Operate);
            // A new inspection sends an empty InspectionCode; the other paths send the code they
            // loaded.
            if (fromType == 0) {
                jsonObject.put("InspectionCode", "");
            } else {
                jsonObject.put("InspectionCode", InspectionCode);
            }
            // The item code is taken from the item popup, not from mCheckItemLbean.
            jsonObject.put("CheckItemCode", mSelectCheckProPopupWindow.getData().ItemCode);
            JSONArray array = new JSONArray();
            for (String string : TeacherCodeLs) {
                array.put(string);
            }
            jsonObject.put("TeacherCodeL", array);
            jsonObject.put("Ana", Ana);
            jsonObject.put("CheckDate", CheckDate);
            jsonObject.put("CheckObject", mClassLBean.ClassName);
            jsonObject.put("CheckPostCode", mPosLBean.PostCode);
            jsonObject.put("CheckClassCode", mClassLBean.ClassCode);
            jsonObject.put("CheckUserCode", "0");
            jsonObject.put("TeacherNameL", TeacherNameLs);
            jsonObject.put("UserCode", RoleJudgeTools.mUserCode);

            // Only queued rows are sent, and Result is always empty.
            JSONArray contentArray = new JSONArray();
            for (ContentLBean bean : mCommitContentL) {
                JSONObject object = new JSONObject();
                object.put("ContentCode", bean.ContentCode);
                object.put("Result", "");
                object.put("Score", bean.Score);
                contentArray.put(object);
            }
            jsonObject.put("ContentL", contentArray);
            requestParams.setBodyContent(jsonObject.toString());
        } catch (Exception e) {
        }

        // On status "1", a dialog confirms the save; closing it finishes the screen and posts
        // SaveEventBean on the default EventBus so subscribers can react. Any other status, or a
        // network error, shows a failure toast.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                    if (TextUtils.equals("1", baseResponse.Status)) {
                        CommonDialog dialog = new CommonDialog(CheckPreviewActivity.this, new CommonDialog.CallBack() {
                            @Override
                            public void finish() {
                                CheckPreviewActivity.this.finish();
                                EventBus.getDefault().post(new SaveEventBean());
                            }
                        });
                        dialog.setTitle("保存成功");
                        dialog.setDes("如有修改请到检查记录查询");
                        dialog.show();
                    } else {
                        ToastUtils.showToast("保存失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("保存失败");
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
     * 考核
     */
    private void initCheck() {
        // Loads the check items for PostCode into the item popup and passes mCheckItemLbean along
        // with them; failures are ignored.
        RequestParams requestParams = new RequestParams("http://www.inspection-app.example/DailyInspection/GetCheck");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(requestParams);
        requestParams.addBodyParameter("PostCode", PostCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    GetCheckResponse response = gson.fromJson(result, GetCheckResponse.class);
                    mSelectCheckProPopupWindow.setCheckProData(response.CheckItemL, mCheckItemLbean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
