/*
 * Runs the first step of creating or editing a plan item for one activity type. The mode and
 * optional ID passed in the starting intent pick the title, the hints and the initial type code.
 * initView loads the sub-type list into a spinner and, when an ID is given, fills in the saved
 * name and description. Pressing the next button checks the inputs, uploads a picked and cropped
 * cover image if there is one, then posts the plan to CPlan/Add1. On success it opens
 * YSBDCreateFlow2Activity with the returned ID, the mode and the title, and closes this screen.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAdd1UpBean;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAddBean;
import com.syvenor.admininstrator.lele8teach.bean.CPlanBillBean;
import com.syvenor.admininstrator.lele8teach.bean.DrTypeListBean;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 创建第一步
 * 2-->集体活动  3-->区域活动  4-->户外活动  5-->游戏活动  6-->角色活动  7-->生活常规
 */

public class YSBDCreateFlowActivity extends BaseActivity {
    /**
     * Request code for the gallery pick, matched again in onActivityResult to send the chosen
     * image on to cropping.
     */
    private static final int PICK_FROM_FILE = 4567;

    private Spinner mSpinner;
    private Switch mSwitch;
    private ImageView mCover;
    private EditText mName;
    private EditText mDoc;
    private Spinner mClass;
    private int mMode;
    private Dialog mDialog;
    private String mNameString;
    private String mDocString;
    private String mID;
    /**
     * Starts as the code derived from the mode's label in initView and is replaced by the sub-type
     * the user picks once the list has loaded.
     */
    private String mDrTypeCode;
    private String mCoverUrl;
    /**
     * Empty means no cover was cropped, so createCourse skips the image upload and mCoverUrl stays
     * unset.
     */
    private String mCoverFilePath = "";
    /**
     * Stays null until GetDrTypeCList succeeds, so the spinner listener checks it before indexing.
     */
    private List<DrTypeListBean.ItemListBean> mDrTypeitemList;


    @Override
    public int setLayoutID() {
        return R.layout.activity_ysbdcreate_large;
    }

    @Override
    public String setActivityTitle() {
        // mMode and mID are assigned only here, and later steps read them from these fields.
        mMode = getIntent().getIntExtra("mode", 0);
        mID = getIntent().getStringExtra("ID");
        // mMode indexes default_class_list directly, so it must be a valid index. For example,
        // mode 3 with no ID gives "创建" followed by the array's entry at index 3, while any
        // non-empty ID gives "修改" instead.
        return (EmptyUtil.isEmpty(mID) ? "创建" : "修改") + getResources().getStringArray(R.array.default_class_list)[mMode];
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public void idToView(View rootView) {
        rootView.findViewById(R.id.ysbd_ll_cont).setVisibility(View.GONE);
        mSpinner = (Spinner) rootView.findViewById(R.id.spinner_item_cont2);
        mSwitch = (Switch) rootView.findViewById(R.id.switch1);
        mCover = (ImageView) rootView.findViewById(R.id.iv_item_cont5);
        mName = (EditText) rootView.findViewById(R.id.et_item_cont1);
        mDoc = (EditText) rootView.findViewById(R.id.et_item_cont4);
        mClass = (Spinner) rootView.findViewById(R.id.spinner_item_cont3);
    }

    @Override
    public void initView() {
        // Modes outside 2 to 7 match no case and keep the layout's own hints.
        switch (mMode) {
            case 2:
                mName.setHint("请输入集体活动名称");
                mDoc.setHint("请描述集体活动主要内容(50字以内)");
                break;
            case 3:
                mName.setHint("请输入区域活动名称");
                mDoc.setHint("请描述区域活动主要内容(50字以内)");
                break;
            case 4:
                mName.setHint("请输入户外活动名称");
                mDoc.setHint("请描述户外活动主要内容(50字以内)");
                break;
            case 5:
                mName.setHint("请输入游戏活动名称");
                mDoc.setHint("请描述游戏活动主要内容(50字以内)");
                break;
            case 6:
                mName.setHint("请输入角色活动名称");
                mDoc.setHint("请描述角色活动主要内容(50字以内)");
                break;
            case 7:
                mName.setHint("请输入生活常规名称");
                mDoc.setHint("请描述生活常规主要内容(50字以内)");
                break;
        }
        final List<String> strings = new ArrayList<>();
        // Sets the initial type code from the mode's label so a code is present even if the
        // sub-type list never loads.
        mDrTypeCode = EducationResourcesActivity.getDRTypeCode(getResources().getStringArray(R.array.default_class_list)[mMode]);
        RequestParams params1 = new RequestParams("http://www.school.example/KC/GetDrTypeCList");
        params1.addBodyParameter("UserCode", "1");
        params1.addBodyParameter("PassWord", "000");
        params1.addBodyParameter("DRTypeCode", mDrTypeCode);
        params1.setAsJsonContent(true);
        params1.setConnectTimeout(10000);

        // On success the sub-type names fill the spinner in list order, so a spinner position maps
        // to the same index in mDrTypeitemList. A failed request leaves the spinner empty.
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("KC/GetDrTypeCList" + " " + "内部类型请求 服务请求网络成功返回参数", result);
                DrTypeListBean mDrTypeListBean = new Gson().fromJson(result, DrTypeListBean.class);
                mDrTypeitemList = mDrTypeListBean.getItemList();
                for (DrTypeListBean.ItemListBean itemListBean : mDrTypeitemList) {
                    strings.add(itemListBean.DRTypeCName);
                }
                ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(YSBDCreateFlowActivity.this, android.R.layout.simple_spinner_item, strings);

                arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinner.setAdapter(arr_adapter);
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
        // A non-empty ID means edit mode, so the saved plan is fetched to fill the fields in
        // again.
        if (!EmptyUtil.isEmpty(mID)) {
            RequestParams params = new RequestParams("http://www.school.example/CPlan/Bill");
            // When the stored user code is "-1", fixed fallback credentials are sent instead of
            // the stored user code and password.
            params.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
            params.addBodyParameter("ID", mID);
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("mID: " + mID + "CPlan/Bill" + " " + "活动内容详情 服务请求网络成功返回参数回填", result);
                    Gson gson = new Gson();
                    CPlanBillBean cPlanBillBean = gson.fromJson(result, CPlanBillBean.class);
                    CPlanBillBean.CPlanIBean cPlanI = cPlanBillBean.getCPlanI();
                    mName.setText(cPlanI.getActivityTitle());
                    mDoc.setText(cPlanI.getKCDscr());
                }

                // In edit mode the screen cannot continue without the saved data, so a failed load
                // shows a toast and closes the activity.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                    YSBDCreateFlowActivity.this.finish();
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

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // One listener serves both the next button and the cover image, told apart by view ID.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.base_btn_right_up:
                        createCourse();
                        break;
                    case R.id.iv_item_cont5:
                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_FROM_FILE);
                        break;
                }
            }
        };
        mCover.setOnClickListener(listener);
        Button nextBtn = setShowRightUpBnt(true, R.drawable.ysbd_create_bg);
        nextBtn.setText("下一步");
        nextBtn.setOnClickListener(listener);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The guard keeps a selection event from indexing the list before GetDrTypeCList
                // has returned.
                if (mDrTypeitemList != null && !mDrTypeitemList.isEmpty()) {
                    mDrTypeCode = mDrTypeitemList.get(position).DRTypeCCode;
                    LogUtils.i("mDrTypeCode0", mDrTypeCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Checks the inputs, then either posts the plan directly or uploads the cover first and posts
     * once its URL comes back. The loading dialog opened here is closed by upData1's onFinished,
     * or by the upload-failure branch.
     */
    private void createCourse() {
        mNameString = mName.getText().toString();
        mDocString = mDoc.getText().toString();
        // Name and description are both required, and an empty one stops the submit before any
        // dialog or request.
        if (mNameString.isEmpty() || mDocString.isEmpty()) {
            Toast.makeText(getApplicationContext(), "有条目为空,请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        mDialog = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后正在提交");

        if (mCoverFilePath.isEmpty()) {
            upData1();
        } else {
            ImageUtils.upLoadImage(this, mCoverFilePath, new ImageUtils.UploadSuccess() {
                @Override
                public void success(String result) {
                    // An empty upload result is treated as failure: the dialog is dismissed and
                    // the whole screen is closed, not just the submit.
                    if (result.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                        YSBDCreateFlowActivity.this.finish();
                        return;
                    }
                    mCoverUrl = result;
                    LogUtils.i("封面地址", mCoverUrl);
                    upData1();
                }
            });
        }

    }

    /**
     * Builds the request body from two parts: the credentials and plan ID under Parameter, and the
     * entered plan fields under CPlan.
     */
    private void upData1() {
        CPlanAdd1UpBean cPlanAdd1UpBean = new CPlanAdd1UpBean();

        CPlanAdd1UpBean.ParameterBean parameter = new CPlanAdd1UpBean.ParameterBean();
        parameter.setUserCode(RoleJudgeTools.mUserCode);
        parameter.setPassWord(RoleJudgeTools.mPassWord);
        // "0" is sent as the ID when there is no existing plan, which marks a new one; in edit
        // mode the existing ID is sent.
        parameter.setID(EmptyUtil.isEmpty(mID) ? "0" : mID);
        cPlanAdd1UpBean.setParameter(parameter);

        CPlanAdd1UpBean.CPlanBean cPlanBean = new CPlanAdd1UpBean.CPlanBean();
        cPlanBean.setImageUrl(mCoverUrl);
        cPlanBean.setKCDscr(mDocString);
        cPlanBean.setIsKC("1");
        cPlanBean.setDRTypeCode(mDrTypeCode);
        // The grade code is looked up from the class spinner's selected label, so that spinner
        // must have a selection here.
        cPlanBean.setGradeCode(ClassUtil.getGradeID(mClass.getSelectedItem().toString()));
        // The values are inverted: a checked switch sends "0" and an unchecked one sends "1".
        cPlanBean.setIsKCOpen(mSwitch.isChecked() ? "0" : "1");
        cPlanAdd1UpBean.setCPlan(cPlanBean);


        RequestParams params = new RequestParams("http://www.school.example/CPlan/Add1");
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        // 只记录课程内容,不记录账号密码
        LogUtils.i("第一步上传请求CPlan/Add1", new Gson().toJson(cPlanBean));

        params.setBodyContent(new Gson().toJson(cPlanAdd1UpBean));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("CPlan/Add1 添加课程第一步网络请求成功,返回", result);
                Gson gson = new Gson();
                // The ID returned by the server is passed to the second step, so a new plan keeps
                // the ID that was just created.
                CPlanAddBean cPlanAddBean = gson.fromJson(result, CPlanAddBean.class);
                Intent intent = new Intent(YSBDCreateFlowActivity.this, YSBDCreateFlow2Activity.class);
                intent.putExtra("ID", cPlanAddBean.getID());
                intent.putExtra("mode", mMode);
                intent.putExtra("title", mNameString);
                startActivity(intent);
                YSBDCreateFlowActivity.this.finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "提交失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // Runs after both success and error, so the loading dialog is closed either way. On
            // error the screen stays open, so the user can press next again.
            @Override
            public void onFinished() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop returns null data and is ignored, leaving any earlier cover in
        // place.
        if (data != null)
            switch (requestCode) {
                case PICK_FROM_FILE:
                    Uri imgUri = data.getData();
                    ImageUtils.toCrop(imgUri, this);
                    break;
                // ImageUtils.toCrop 的裁剪结果
                case 32151:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap mBitmap = bundle.getParcelable("data");
                        mCover.setImageBitmap(mBitmap);
                        // Each crop is saved under a new name such as cover_ followed by the
                        // current millisecond time and .png in external storage. That file is what
                        // createCourse later uploads.
                        mCoverFilePath = Environment.getExternalStorageDirectory() + "/cover_" + System.currentTimeMillis() + ".png";
                        LogUtils.i("剪裁过后的图片path", mCoverFilePath);
                        ImageUtils.saveBitmap(mCoverFilePath, mBitmap, this);
                    }
                    break;
            }
    }
}
