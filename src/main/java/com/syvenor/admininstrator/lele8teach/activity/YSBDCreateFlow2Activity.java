/*
 * Drives the second stage of creating a teaching activity. Eleven tab buttons, indexed 0 to 10,
 * each collect one section of the plan, and the bottom save button posts the current tab's content
 * for the plan whose ID came in the intent. Tab 0 sends a target together with indicator codes
 * picked in CourseIndicatorEditor. Tabs 2 and 8 use their own endpoints, tab 10 uploads picked
 * photos and then their URL list, and every other tab goes to CPlan/Add3 with a step code. Each
 * successful save draws the current button as done and moves mIndex on to the next tab. Only a
 * successful tab 0 save sets mComplete1Step, which gates both the 完成 button and the back key; each
 * of them posts CPlan/Add9 and then opens YSBDContentActivity.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CourseIndicatorEditor;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAdd2UpBean;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAdd3Bean;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAdd7Bean;
import com.syvenor.admininstrator.lele8teach.bean.CPlanSetImageLBean;
import com.syvenor.admininstrator.lele8teach.tools.ConstantUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * The overridden hooks split setup into stages. idToView must run before initView and
 * initListener, because both of them use the views it looks up.
 */
public class YSBDCreateFlow2Activity extends BaseActivity{

    /**
     * Index of the selected tab, 0 to 10, into mNewBtns. It starts at 0 to match the button that
     * idToView styles as selected, changes on a tab click, and moves forward by one after most
     * successful saves.
     */
    private int mIndex = 0;
    /**
     * Tab buttons in layout order, so a list position is the tab index that the save logic
     * switches on.
     */
    private ArrayList<Button> mButtons;
    /**
     * Copy of mButtons that the listeners and callbacks index with mIndex and with the keys of
     * data.
     */
    private ArrayList<Button> mNewBtns;
    /**
     * Maps a tab index to the text last submitted from it. Being a TreeMap, its keys come out in
     * ascending order, and every key marks a tab that the click handler redraws in the done style.
     */
    Map<Integer, String> data = new TreeMap<>();
    //完成
    private boolean mComplete1Step = false;
    private ArrayAdapter<String> mAdapter;
    /**
     * Backs mAdapter on tab 0. Each entry holds an indicator name and code joined by
     * ConstantUtil.assSplit, and it is refilled in onRestart from the editor's shared set.
     */
    private ArrayList<String> mAssNameList;
    private ListView mListView;
    /**
     * Hint text that is also clickable: on tab 0 it opens the indicator editor, on tab 10 the
     * photo picker.
     */
    private TextView mDevelopmentindex;
    private EditText mEditText;
    private Button mComplete;
    /**
     * Plan ID from the intent extra "ID"; every request sends it to name the plan being edited.
     */
    private String mID;
    /**
     * Loading dialog shared by every request; each save or completion replaces it, and the
     * callbacks dismiss whichever one is current.
     */
    private Dialog mDialog;
    /**
     * Local paths of the photos picked for tab 10, in picking order; mImgDesc and the upload's URL
     * array are indexed in step with it.
     */
    private ArrayList<String> mImgPath;
    /**
     * Upload URLs in the order the uploads finished; only its size is used to detect completion
     * and drive the progress bar.
     */
    private ArrayList<String> mImgUrl;
    /**
     * One description per picked photo, filled by the row text watchers. A new pick recreates it
     * with every slot null.
     */
    private String[] mImgDesc;
    /**
     * Mode extra passed through unchanged to YSBDContentActivity once the plan is completed.
     */
    private int mMode;

    @Override
    public int setLayoutID() {
        return R.layout.activity_ysbdcreate_flow2;
    }

    @Override
    public String setActivityTitle() {
        return "创建活动";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public void idToView(View rootView) {
        // Tab 0 starts selected, so its button gets the selected background and white text while
        // the other ten keep the layout style.
        mButtons = new ArrayList<>();
        Button item1 = (Button) rootView.findViewById(R.id.ysbd_create_item1);
        item1.setBackgroundResource(R.drawable.ysbd_tiem2_bg2);
        item1.setTextColor(getResources().getColor(R.color.text_default_white));
        mButtons.add(item1);
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item2));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item3));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item4));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item5));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item6));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item7));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item8));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item9));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item10));
        mButtons.add((Button) rootView.findViewById(R.id.ysbd_create_item11));
        // The list is shared: it shows indicator names on tab 0 and picked photos on tab 10, and
        // its adapter is swapped as tabs change.
        mListView = (ListView) rootView.findViewById(R.id.lv_ysbd_Flow2_create_content);
        mDevelopmentindex = (TextView) findViewById(R.id.ysbd_developmentindex);
        mEditText = (EditText) findViewById(R.id.ysbd_Flow2_create_content);
    }

    @Override
    public void initView() {
        // The right-hand title button becomes the 完成 control; initListener later attaches the
        // shared click listener to it.
        mComplete = setShowRightUpBnt(true, R.drawable.ysbd_create_bg);
        mComplete.setText("完成");

        mAssNameList = new ArrayList<>();
        // Wrapping mAssNameList means onRestart only has to change that list and call
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<>(this, R.layout.item_ysbd_ass_name, mAssNameList);
        mListView.setAdapter(mAdapter);
    }


    @Override
    public void initData() {
        mID = getIntent().getStringExtra("ID");
        // Defaults to 0 when the caller sends no mode.
        mMode = getIntent().getIntExtra("mode", 0);
    }


    @Override
    public void initListener() {
        // Each listener captures its own final copy of the loop index, so clicking a button always
        // reports that button's tab number.
        mNewBtns = new ArrayList<>(mButtons);
        for (int btnIndex = 0; btnIndex < mNewBtns.size(); btnIndex++) {
            final int i = btnIndex;
            mNewBtns.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //创建活动第二步 点击事件

                    if (i != 10 && i != 0) {
                        mDevelopmentindex.setVisibility(View.INVISIBLE);
                    } else {
                        mDevelopmentindex.setVisibility(View.VISIBLE);
                    }
                    // Going back to tab 0 reattaches the indicator adapter, and mAssNameList still
                    // holds whatever was chosen earlier.
                    if (i == 0) {
                        mListView.setAdapter(mAdapter);
                    }
                    // Tab 10 takes photos rather than text, so the edit box is removed from the
                    // layout with GONE.
                    if (i == 10) {
                        mDevelopmentindex.setText("点击添加活动图片");
                        mEditText.setVisibility(View.GONE);
                    } else {
                        mDevelopmentindex.setText("点击重选评量指标");
                        mEditText.setVisibility(View.VISIBLE);
                    }
                    // Any tab other than 0 detaches the list, including tab 10, so photos picked
                    // earlier stop showing until a new pick sets MyAdapter again. This matters
                    // because the tab 10 save checks the list's child count.
                    if (i != 0) {
                        mListView.setAdapter(null);
                    }
                    view.setBackgroundResource(R.drawable.ysbd_tiem2_bg2);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_default_white));
                    // Puts the previously selected button back to the normal background and grey
                    // text before mIndex takes the new value.
                    if (mIndex >= 0 && mIndex <= mNewBtns.size()) {
                        mNewBtns.get(mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg);
                        mNewBtns.get(mIndex).setTextColor(getResources().getColor(R.color.four_line));
                    }
                    mIndex = i;

                    // Runs after the restyle above, so any tab that has saved text is redrawn in
                    // the done style even if it was the one just deselected. Every pass sets the
                    // edit box to the clicked tab's saved text. When data is empty the body never
                    // runs, and the box keeps the previous tab's text.
                    for (Integer integer : data.keySet()) {
                        mNewBtns.get(integer).setBackgroundResource(R.drawable.ysbd_tiem2_bg3);
                        mNewBtns.get(integer).setTextColor(getResources().getColor(R.color.text_default_white));
                        mEditText.setText(data.get(i));
                    }

                }
            });
        }

        // One listener serves the save text, the 完成 button and the hint link, and tells them apart
        // by view ID.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.base_tv_save:
                        //完成创建保存按钮
                        if (mEditText.getText().toString().isEmpty() && mIndex != 10) {
                            Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mIndex == 0 && (mAssNameList == null || mAssNameList.size() == 0)) {
                            Toast.makeText(getApplicationContext(), "请至少选择一个评量指标", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Counts the row views the list currently has, so it passes only while
                        // MyAdapter is attached and showing at least one photo.
                        if (mIndex == 10 && mListView.getChildCount() == 0) {
                            Toast.makeText(getApplicationContext(), "请至少选择一个图片在保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mDialog = DialogUtils.getInstance().showLoadingDialog(YSBDCreateFlow2Activity.this, "", "请稍后正在提交");
                        // The text is recorded before the request is sent, so the tab counts as
                        // saved in data whatever the request's outcome.
                        data.put(mIndex, mEditText.getText().toString());

                        // Tab 2 goes to CPlan/Add7 as step "6", carrying the text as a single
                        // class-hour entry with order "1".
                        if (mIndex == 2) {
                            CPlanAdd7Bean cPlanAdd7Bean = new CPlanAdd7Bean();
                            CPlanAdd7Bean.ParameterBean parameter = new CPlanAdd7Bean.ParameterBean();
                            parameter.setID(mID);
                            parameter.setPassWord(RoleJudgeTools.mPassWord);
                            parameter.setUserCode(RoleJudgeTools.mUserCode);
                            parameter.setStep("6");
                            cPlanAdd7Bean.setParameter(parameter);
                            ArrayList<CPlanAdd7Bean.ClassHourListBean> classHourList = new ArrayList<>();
                            CPlanAdd7Bean.ClassHourListBean e = new CPlanAdd7Bean.ClassHourListBean();
                            e.setHourContent(mEditText.getText().toString());
                            e.setHourOrder("1");
                            classHourList.add(e);
                            cPlanAdd7Bean.setClassHourList(classHourList);
                            RequestParams requestParams = new RequestParams("http://www.server.example/CPlan/Add7");
                            requestParams.setAsJsonContent(true);
                            requestParams.setConnectTimeout(10 * 1000);
                            requestParams.setBodyContent(new Gson().toJson(cPlanAdd7Bean));
                            LogUtils.i("CPlan/Add7 请求参数", mID);
                            // The success callbacks advance with ++mIndex, which reads mIndex at
                            // the moment the response arrives, not when the request was sent.
                            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    LogUtils.i("CPlan/Add7 课程步骤请求 服务请求网络成功返回参数", s);
                                    mNewBtns.get(mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg3);
                                    // Marks the saved tab done, then moves selection to the next
                                    // tab. For example, a save from tab 2 leaves tab 2 done and
                                    // tab 3 selected.
                                    mNewBtns.get(++mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg2);
                                    mNewBtns.get(mIndex).setTextColor(getResources().getColor(R.color.text_default_white));
                                    mEditText.setText("");
                                    mDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    mDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "提交失败,请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(CancelledException e) {
                                }

                                @Override
                                public void onFinished() {
                                }
                            });
                            //教学反思
                        } else if (mIndex == 8) {
                            // Tab 8 posts to NEndC/SetTReflect. Its fields are added as named body
                            // parameters rather than a Gson-serialised bean, and the plan ID is
                            // sent as CurriculumID.
                            RequestParams params = new RequestParams("http://www.server.example/NEndC/SetTReflect");
                            params.setAsJsonContent(true);
                            params.setConnectTimeout(10 * 1000);
                            params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                            params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                            params.addBodyParameter("CurriculumID", mID);
                            params.addBodyParameter("TReflect", mEditText.getText().toString());
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    LogUtils.i("CPlan/Add3 教学反思步骤请求 服务请求网络成功返回参数", s);
                                    mNewBtns.get(mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg3);
                                    mNewBtns.get(++mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg2);
                                    mNewBtns.get(mIndex).setTextColor(getResources().getColor(R.color.text_default_white));
                                    mEditText.setText("");
                                    mDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    mDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "提交失败,请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(CancelledException e) {
                                }

                                @Override
                                public void onFinished() {
                                }
                            });
                            //评量指标
                        } else if (mIndex == 0) {
                            // Tab 0 posts to CPlan/Add2 as step "1". The activity title comes from
                            // the intent extra "title", and the edit text becomes the name of a
                            // single target.
                            CPlanAdd2UpBean cPlanAdd2UpBean = new CPlanAdd2UpBean();
                            CPlanAdd2UpBean.ParameterBean parameter = new CPlanAdd2UpBean.ParameterBean();
                            parameter.setUserCode(RoleJudgeTools.mUserCode);
                            parameter.setPassWord(RoleJudgeTools.mPassWord);
                            parameter.setID(mID);
                            parameter.setStep("1");
                            cPlanAdd2UpBean.setParameter(parameter);

                            CPlanAdd2UpBean.CPlanBean cPlan = new CPlanAdd2UpBean.CPlanBean();
                            cPlan.setActivityTitle(getIntent().getStringExtra("title"));

                            //评量指标
                            ArrayList<CPlanAdd2UpBean.CPlanBean.ATargetBean> aTarget = new ArrayList<>();
                            CPlanAdd2UpBean.CPlanBean.ATargetBean aTargetBean = new CPlanAdd2UpBean.CPlanBean.ATargetBean();
                            aTargetBean.setATargetName(mEditText.getText().toString());
                            //指标编码
                            ArrayList<String> assCode = new ArrayList<>();
                            // Keeps only the code part of each entry. split treats
                            // ConstantUtil.assSplit as a regular expression, and every entry must
                            // contain it, or indexing [1] throws.
                            for (String assNameAndCode : mAssNameList) {
                                assCode.add(assNameAndCode.split(ConstantUtil.assSplit)[1]);
                            }
                            aTargetBean.setAssCode(assCode);
                            aTarget.add(aTargetBean);
                            cPlan.setATarget(aTarget);
                            cPlanAdd2UpBean.setCPlan(cPlan);
                            RequestParams params = new RequestParams("http://www.server.example/CPlan/Add2");
                            params.setAsJsonContent(true);
                            params.setConnectTimeout(10 * 1000);
                            LogUtils.i("CPlan/Add2 添加课程第二步网络数据:", mID);
                            params.setBodyContent(new Gson().toJson(cPlanAdd2UpBean));
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // Saving this tab is what unlocks completion. A failed request
                                    // leaves mComplete1Step false, and the 完成 button and back key
                                    // keep refusing.
                                    mComplete1Step = true;
                                    LogUtils.i("CPlan/Add2 网络请求成功,返回", s);

                                    mNewBtns.get(mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg3);
                                    mNewBtns.get(++mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg2);
                                    mNewBtns.get(mIndex).setTextColor(getResources().getColor(R.color.text_default_white));
                                    mEditText.setText("");
                                    mDialog.dismiss();
                                    //清空评量指标列表和提示
                                    mListView.setAdapter(null);
                                    mDevelopmentindex.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    mDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "提交失败,请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(CancelledException e) {
                                }

                                @Override
                                public void onFinished() {
                                }
                            });
                            //活动图片
                        } else if (mIndex == 10) {
                            // The text-style loading dialog is swapped for a progress dialog whose
                            // maximum is the number of photos. For example, three photos give a
                            // maximum of 3, and each finished upload raises the progress by one.
                            mDialog.dismiss();
                            final ProgressDialog UpImage = DialogUtils.getInstance().showProgressDialog(YSBDCreateFlow2Activity.this, "正在上传图片", mImgPath.size());

                            mImgUrl = new ArrayList<>();
                            // Uploads can finish in any order, so each URL is also stored at its
                            // photo's position here. This keeps the URL list aligned with mImgPath
                            // and mImgDesc; mImgUrl follows arrival order.
                            final String[] imgUrlByPath = new String[mImgPath.size()];
                            for (int p = 0; p < mImgPath.size(); p++) {
                                final int pathIndex = p;
                                //上传图片
                                ImageUtils.upLoadImage(YSBDCreateFlow2Activity.this, mImgPath.get(p), new ImageUtils.UploadSuccess() {
                                    @Override
                                    public void success(String s) {
                                        // An empty result counts as a failed upload. It is not
                                        // added to mImgUrl, so the count can no longer reach the
                                        // total, and the URL list is not sent for this attempt.
                                        if (!s.isEmpty()) {
                                            mImgUrl.add(s);
                                            imgUrlByPath[pathIndex] = s;
                                            UpImage.setProgress(mImgUrl.size());
                                            // True only inside the callback for the last upload to
                                            // finish, so CPlan/SetImageL is built and posted once
                                            // per attempt.
                                            if (mImgUrl.size() == mImgPath.size()) {
                                                Toast.makeText(getApplicationContext(), "图片上传完成", Toast.LENGTH_SHORT).show();
                                                CPlanSetImageLBean cPlanSetImageLBean = new CPlanSetImageLBean();
                                                CPlanSetImageLBean.ParameterBean parameter = new CPlanSetImageLBean.ParameterBean();
                                                parameter.setID(mID);
                                                parameter.setPassWord(RoleJudgeTools.mPassWord);
                                                parameter.setUserCode(RoleJudgeTools.mUserCode);
                                                cPlanSetImageLBean.setParameter(parameter);

                                                ArrayList<CPlanSetImageLBean.URLListBean> urlList = new ArrayList<>();
                                                // Walks positions 0 to n-1 of the path-ordered
                                                // array. Photo k is paired with the description
                                                // typed in row k, and a description never typed goes
                                                // out as "".
                                                for (int i1 = 0; i1 < mImgUrl.size(); i1++) {
                                                    CPlanSetImageLBean.URLListBean urlListBean = new CPlanSetImageLBean.URLListBean();
                                                    urlListBean.setImageUrl(imgUrlByPath[i1]);
                                                    String imgDesc = mImgDesc[i1] == null ? "" : mImgDesc[i1];
                                                    urlListBean.setDescr(imgDesc);
                                                    urlList.add(urlListBean);
                                                }
                                                UpImage.dismiss();
                                                cPlanSetImageLBean.setURLList(urlList);
                                                RequestParams params = new RequestParams("http://www.server.example/CPlan/SetImageL");
                                                params.setAsJsonContent(true);
                                                params.setConnectTimeout(10 * 1000);
                                                params.setBodyContent(new Gson().toJson(cPlanSetImageLBean));
                                                LogUtils.i("上传你参数", mID);
                                                x.http().post(params, new Callback.CommonCallback<String>() {
                                                    @Override
                                                    public void onSuccess(String s) {
                                                        LogUtils.i("CPlan/SetImageL 添加图片网络成功返回参数", s);
                                                        mNewBtns.get(mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg3);
                                                        mNewBtns.get(mIndex).setTextColor(getResources().getColor(R.color.text_default_white));

                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable, boolean b) {
                                                        Toast.makeText(getApplicationContext(), "提交失败,请重试", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onCancelled(CancelledException e) {
                                                    }

                                                    @Override
                                                    public void onFinished() {
                                                    }
                                                });
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show();
                                            UpImage.dismiss();
                                        }
                                    }
                                });
                            }
                            //教学步骤
                        } else {
                            // All remaining tabs post CPlan/Add3. The tab index maps to a step
                            // code: 1→"2", 3→"3", 4→"4", 5→"33", 6→"34", 7→"5", 9→"35". Tabs 0, 2,
                            // 8 and 10 never reach this branch.
                            CPlanAdd3Bean cPlanAdd3Bean = new CPlanAdd3Bean();
                            CPlanAdd3Bean.ParameterBean parameter = new CPlanAdd3Bean.ParameterBean();
                            parameter.setID(mID);
                            parameter.setUserCode(RoleJudgeTools.mUserCode);
                            parameter.setPassWord(RoleJudgeTools.mPassWord);
                            if (mIndex == 1) {
                                parameter.setStep("2");
                                parameter.setItemContent(mEditText.getText().toString());
                            } else if (mIndex == 3) {
                                parameter.setStep("3");
                                parameter.setItemContent(mEditText.getText().toString());
                            } else if (mIndex == 4) {
                                parameter.setStep("4");
                                parameter.setItemContent(mEditText.getText().toString());
                            } else if (mIndex == 5) {
                                parameter.setStep("33");
                                parameter.setItemContent(mEditText.getText().toString());
                            } else if (mIndex == 6) {
                                parameter.setStep("34");
                                parameter.setItemContent(mEditText.getText().toString());
                            } else if (mIndex == 7) {
                                parameter.setStep("5");
                                parameter.setItemContent(mEditText.getText().toString());
                            } else if (mIndex == 9) {
                                parameter.setStep("35");
                                parameter.setItemContent(mEditText.getText().toString());
                            }
                            cPlanAdd3Bean.setParameter(parameter);
                            RequestParams params = new RequestParams("http://www.server.example/CPlan/Add3");
                            params.setAsJsonContent(true);
                            params.setConnectTimeout(10 * 1000);
                            params.setBodyContent(new Gson().toJson(cPlanAdd3Bean));
                            LogUtils.i("上传你参数", mID);
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    LogUtils.i("CPlan/Add3 课程步骤请求 服务请求网络成功返回参数", s);
                                    mNewBtns.get(mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg3);
                                    // For example, a save from tab 7 sends step "5" and then
                                    // selects tab 8. A save from tab 9 moves selection to tab 10,
                                    // the photo tab.
                                    mNewBtns.get(++mIndex).setBackgroundResource(R.drawable.ysbd_tiem2_bg2);
                                    mNewBtns.get(mIndex).setTextColor(getResources().getColor(R.color.text_default_white));
                                    mEditText.setText("");

                                    // On arriving at the photo tab this way, the edit box is
                                    // hidden and the hint turns into the add-photos link. It uses
                                    // INVISIBLE here, unlike the GONE used by a direct click on
                                    // tab 10.
                                    if (mIndex == 10) {
                                        mEditText.setVisibility(View.INVISIBLE);
                                        mDevelopmentindex.setVisibility(View.VISIBLE);
                                        mDevelopmentindex.setText("点击添加活动图片");
                                    }

                                    mDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    mDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "提交失败,请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(CancelledException e) {
                                }

                                @Override
                                public void onFinished() {
                                }
                            });

                        }

                        break;
                    case R.id.base_btn_right_up:
                        //完成创建的判断
                        if (mComplete1Step) {
                            submitComplete();
                        } else {
                            Toast.makeText(getApplicationContext(), "您必须完成目标页才能保存", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ysbd_developmentindex:
                        // The hint link does nothing on tabs other than 0 and 10.
                        if (mIndex == 0) {
                            //评量指标
                            Intent in = new Intent(YSBDCreateFlow2Activity.this, CourseIndicatorEditor.class);
                            in.putExtra("fileName", "健康");
                            in.putExtra("standardPosition", 2777);
                            in.putExtra("target", 2);
                            startActivity(in);
                        } else if (mIndex == 10) {
                            //上传图片
                            MediaOptions options = new MediaOptions.Builder().selectPhoto().canSelectMultiPhoto(true).build();
                            // Request code 1000 must match the check in onActivityResult, which is
                            // where the picked paths are read.
                            MediaPickerActivity.open(YSBDCreateFlow2Activity.this, 1000, options);
                        }
                        break;
                }
            }
        };
        mComplete.setOnClickListener(l);
        mDevelopmentindex.setOnClickListener(l);
        // The bottom save text is created here and shares the listener, where its ID matches
        // base_tv_save.
        setShowBottomTv(true, "保存").setOnClickListener(l);

    }

    /**
     * Runs on every return to this activity, including after the photo picker. Each time, the
     * indicator list is replaced by the shared set's contents, which empties it if the set holds
     * nothing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mAssNameList.clear();
        for (String s : CourseIndicatorEditor.AssCodeAndNameSet) {
            mAssNameList.add(s);
        }
        // Clears the shared static set once it has been copied, so the same choice is not taken in
        // twice.
        CourseIndicatorEditor.AssCodeAndNameSet.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the plan finished with step "8". Only a successful response leaves this screen, and it
     * does so by opening YSBDContentActivity and finishing this activity. On error the user stays
     * here and can try again.
     */
    private void submitComplete() {
        mDialog = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后正在提交");
        RequestParams paramsUpData = new RequestParams("http://www.server.example/CPlan/Add9");
        paramsUpData.setAsJsonContent(true);
        paramsUpData.setConnectTimeout(10 * 1000);
        paramsUpData.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        paramsUpData.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        paramsUpData.addBodyParameter("ID", mID);
        // Parameters are added by name, the same way as the tab 8 request.
        paramsUpData.addBodyParameter("Step", "8");
        x.http().post(paramsUpData, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("CPlan/Add9 课程完成请求 服务请求网络成功返回参数", s);
                mDialog.dismiss();
                //表示完成所有数据
                Intent intent = new Intent(YSBDCreateFlow2Activity.this, YSBDContentActivity.class);
                intent.putExtra("mode", mMode);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "提交失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pick replaces the earlier photos and resets every description, because mImgPath and
        // mImgDesc are both rebuilt.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                List<MediaItem> mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                mImgPath = new ArrayList<>();
                for (MediaItem mediaItem : mediaSelectedList) {
                    mImgPath.add(mediaItem.getPathOrigin(this));
                }
                mImgDesc = new String[mImgPath.size()];
                // Attaching a new MyAdapter is what gives the list row views, and those rows are
                // what the tab 10 save check counts.
                mListView.setAdapter(new MyAdapter());
            }
        }
    }

    /**
     * Shows one row per picked photo, with its image and an editable description that is written
     * back into mImgDesc.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads mImgPath directly, so the adapter may only be attached after onActivityResult
            // has set that list.
            return mImgPath.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // The description watcher is attached only when a row view is inflated. When a
                // view is recycled, it finds its target index through the EditText's tag instead.
                view = View.inflate(viewGroup.getContext(), R.layout.item_ysbd_flow2_image, null);
                final EditText etDesc = (EditText) view.findViewById(R.id.et_item_ysbd_flow2);
                etDesc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        Object tag = etDesc.getTag();
                        if (tag != null) {
                            // The tag holds the row index the view shows now, so typing updates
                            // that photo's description.
                            mImgDesc[(Integer) tag] = editable.toString();
                        }
                    }
                });
            }
            EditText et = (EditText) view.findViewById(R.id.et_item_ysbd_flow2);
            // The tag is cleared before setText, because setText fires afterTextChanged. For
            // example, when a view moves from row 0 to row 5, the watcher skips the change,
            // mImgDesc[0] is not overwritten with row 5's text, and then the tag becomes 5.
            et.setTag(null);
            et.setText(mImgDesc[i]);
            et.setTag(i);
            ImageView im = (ImageView) view.findViewById(R.id.iv_item_ysbd_flow2);
            // Loads the image straight from the picked file path on each bind.
            im.setImageURI(Uri.fromFile(new File(mImgPath.get(i))));
            return view;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Only the first back key event is handled; repeats are ignored. This method does not call
        // super and returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                // Leaving through back follows the same rule as the 完成 button: it submits
                // completion when tab 0 has been saved, and otherwise only shows a toast.
                if (mComplete1Step) {
                    submitComplete();
                } else {
                    Toast.makeText(getApplicationContext(), "您必须完成目标页才能退出创建活动界面", Toast.LENGTH_SHORT).show();
                }
            }
        }

        return false;
    }
}
