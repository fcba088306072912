/*
 * Lets a user create either a teacher book (mode 0) or a theme activity (mode 1) with a name, a
 * description, a grade and an optional cropped cover image, then opens the next page for the new
 * record. The mode comes from the intent extra "mode" in setActivityTitle, and initView's hints
 * and saveData's branch both read it. Picking a cover goes gallery, then crop, then
 * onActivityResult, which saves the cropped bitmap and records its path in mCoverFilePath. On
 * save, a loading dialog opens, the cover is uploaded first if a path exists so that mCoverUrl
 * holds the returned address, and then saveData posts the record. mDialog is shared by the click
 * handler and every callback that ends the save.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CreateActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.CPlanThemeAddBean;
import com.syvenor.admininstrator.lele8teach.bean.KCAddDrBean;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 创建主题活动页面 和 创建教师用书页面
 */

public class YSBDCreateThemeActivity extends BaseActivity {
    /**
     * Request code for the gallery pick; onActivityResult matches it to send the chosen image on
     * to cropping.
     */
    private static final int PICK_FROM_FILE = 4567;
    private Switch mSwitch;
    private ImageView mCover;       //封面
    private EditText mName;         //副标题
    private EditText mDoc;          //简介
    private Spinner mClass;         //班级
    private Dialog mDialog = null;
    /**
     * Stays empty until a crop result is written to disk; while empty, saving skips the upload.
     */
    private String mCoverFilePath =""; //封面照片存放地址
    /**
     * Set only by the upload success callback and sent as ImageUrl by both requests, so it stays
     * empty when no cover was chosen.
     */
    private String mCoverUrl ="";      //  封面照片地址
    /**
     * Also indexes R.array.default_class_list to build the page title.
     */
    private int mMode ; //教师用书 : 0  , 主题活动 :1
    private Button mSave;
    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_ysbdcreate_large;
    }

    @Override
    public String setActivityTitle() {
        // Missing extras default to 0, the teacher-book mode.
        mMode = getIntent().getIntExtra("mode",0);
        // For example, mode 1 takes the array's second entry and prefixes it with "创建".
        return "创建"+getResources().getStringArray(R.array.default_class_list)[mMode];
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View v) {
        // Both sections are hidden because neither mode uses them.
        v.findViewById(R.id.ysbd_ll_cont).setVisibility(View.GONE);
        v.findViewById(R.id.ysbd_ll_type).setVisibility(View.GONE);
        mSwitch = (Switch)v.findViewById(R.id.switch1);
        mCover = (ImageView)v.findViewById(R.id.iv_item_cont5);
        mName = (EditText)v.findViewById(R.id.et_item_cont1);
        mDoc = (EditText)v.findViewById(R.id.et_item_cont4);
        mClass = (Spinner)v.findViewById(R.id.spinner_item_cont3);
    }

    @Override
    public void initView() {
        mName.setHint(mMode==1?"请输入主题活动名称":"请输入教师用书名称");
        mDoc.setHint(mMode==1?"请描述主题活动主要内容(50字以内)":"请描述教师用书主要内容(50字以内)");
        // The base class's top-right button serves as the save button, and its id
        // base_btn_right_up is what the click switch matches.
        mSave = setShowRightUpBnt(true,R.drawable.ysbd_create_bg);
        mSave.setText(getResources().getString(R.string.save));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // A single listener serves both the save button and the cover image, dispatching on the
        // clicked view's id.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.base_btn_right_up :
                        DialogUtils dialogUtils = DialogUtils.getInstance();
                        // The dialog stays open until saveData's empty check or one of the request
                        // callbacks dismisses it.
                        mDialog=dialogUtils.showLoadingDialog(YSBDCreateThemeActivity.this, "", "请稍后正在提交");
                        // When a cropped cover exists, saveData runs only from the upload
                        // callback, so the request carries the uploaded address rather than an
                        // empty one.
                        if (!mCoverFilePath.isEmpty()) {
                            LogUtils.i("封面路径", mCoverFilePath);
                            ImageUtils.upLoadImage(YSBDCreateThemeActivity.this, mCoverFilePath, new ImageUtils.UploadSuccess() {
                                @Override
                                public void success(String result) {
                                    mCoverUrl = result;
                                    LogUtils.i("封面地址", mCoverUrl);
                                    saveData();
                                }
                            });
                        }else {
                            saveData();
                        }
                        break;
                    case R.id.iv_item_cont5 : //封面
                        // The picked image comes back in onActivityResult under PICK_FROM_FILE.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_FROM_FILE);
                        break;
                }
            }
        };
        mSave.setOnClickListener(l);
        mCover.setOnClickListener(l);
    }
    /**
     * 添加数据到网络
     */
    private void saveData() {
        // Validates the two text fields, then posts to one of two endpoints by mMode and, on
        // success, opens the follow-up page with the new record's id.
        String name = mName.getText().toString();
        String doc = mDoc.getText().toString();
        // Both fields are required; if either is empty, the dialog closes and nothing is sent. The
        // check runs after any cover upload has finished.
        if (doc.isEmpty()||name.isEmpty()){
            mDialog.dismiss();
            Toast.makeText(getApplicationContext(), "有条目为空,请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        // In mode 0, a top-level teacher-book entry is created, and its returned ResID becomes the
        // parent for the next page.
        if (mMode ==0){ //添加教师用书
            RequestParams params = new RequestParams("https://www.teach-platform.example/KC/AddDr");
            params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
            params.addBodyParameter("TypeCode","A");
            // String concatenation turns this into "T100".
            params.addBodyParameter("DRTypeCode","T"+100);
            params.addBodyParameter("ImageUrl",mCoverUrl);
            // The grade code is looked up from the spinner's selected text, and the same lookup is
            // repeated when building the next intent.
            params.addBodyParameter("GradeCode", ClassUtil.getGradeID(mClass.getSelectedItem().toString()));
            params.addBodyParameter("KindCode",RoleJudgeTools.mKindCode);
            params.addBodyParameter("ResID","");
            // Level "1" with an empty ParentID and ResID marks this as the first entry rather than
            // a child of an existing one.
            params.addBodyParameter("ResLevel","1");
            params.addBodyParameter("ParentID","");
            params.addBodyParameter("ResTitle",name);
            params.addBodyParameter("ResRemark",doc);
            // The parameters are sent as a JSON body, and the connection gives up after 10
            // seconds.
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String jsonObj) {
                    LogUtils.i("KC/AddDr 教师用书添加首个目录 服务请求网络成功返回参数",jsonObj);
                    KCAddDrBean kcAddDrBean = new Gson().fromJson(jsonObj, KCAddDrBean.class);
                    //跳转到目录界面添加二级目录
                    Intent intent = new Intent(YSBDCreateThemeActivity.this, GardenOriginallyP2Activity.class);
                    intent.putExtra("Page","2");
                    // The server's ResID for the new entry is handed on as ParentID, so the next
                    // page adds entries beneath it.
                    intent.putExtra("ParentID",kcAddDrBean.getResID());
                    intent.putExtra("GradeCode", ClassUtil.getGradeID(mClass.getSelectedItem().toString()));
                    intent.putExtra("GradeName", mClass.getSelectedItem().toString());
                    intent.putExtra("mode",1);
                    startActivity(intent);
                    // In this branch, the dialog is dismissed only after the next page has been
                    // started.
                    mDialog.dismiss();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure, the user stays on this page with their input intact and can
                    // press save again.
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "提交失败,请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else { //添加主题活动
            // In mode 1, a theme activity is created instead.
            RequestParams params = new RequestParams("https://www.teach-platform.example/CPlan/ThemeAdd");
            params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
            params.addBodyParameter("ThemeATitle",name);            //副标题
            params.addBodyParameter("GradeCode", ClassUtil.getGradeID(mClass.getSelectedItem().toString()));
            params.addBodyParameter("IsKC","1");
            params.addBodyParameter("ImageUrl",mCoverUrl);
            params.addBodyParameter("KCDscr",doc);
            // The switch is inverted: checked sends "0" and unchecked sends "1".
            params.addBodyParameter("IsKCOpen",mSwitch.isChecked()?"0":"1");
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String jsonObj) {
                    LogUtils.i("CPlan/ThemeAdd 服务请求网络成功返回参数",jsonObj);
                    // Here the dialog closes before the response is parsed, unlike in the
                    // teacher-book branch.
                    mDialog.dismiss();
                    CPlanThemeAddBean cPlanThemeAddBean = new Gson().fromJson(jsonObj, CPlanThemeAddBean.class);
                    //创建新的活动
                    CreateActivity.isFromC = 1;//是从主题活动创建
                    Intent intent = new Intent(YSBDCreateThemeActivity.this,
                            CreateActivity.class);
                    // The new theme id from the response and the entered name are passed on to
                    // CreateActivity.
                    intent.putExtra("themeId", cPlanThemeAddBean.getThemeAID());
                    intent.putExtra("title", name);
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "提交失败,请检查网络", Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop returns no data and is ignored.
        if (data ==null)
            return;
        switch (requestCode){
            case PICK_FROM_FILE : //封面照片回调
                Uri imgUri = data.getData();
                // The chosen image is handed to cropping, and its result comes back through the
                // branch below.
                ImageUtils.toCrop(imgUri, this);
                break;
            // This branch takes the cropped image from the "data" extra in the returned bundle.
            case 32151:// 从剪切页面得到数据显示出来
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap mBitmap = bundle.getParcelable("data");
                    mCover.setImageBitmap(mBitmap);// 将图片显示出来
                    // A millisecond timestamp gives each crop its own file, for example crop_
                    // followed by the current millis and .png. Save later uploads from this path.
                    mCoverFilePath = Environment.getExternalStorageDirectory()
                            + "/crop_" + System.currentTimeMillis() + ".png";
                    ImageUtils.saveBitmap(mCoverFilePath, mBitmap, this);// 保存图片
                }
                break;
        }
    }
}
