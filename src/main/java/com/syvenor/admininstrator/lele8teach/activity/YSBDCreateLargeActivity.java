/*
 * Creates or edits one course-plan record, worded as a large activity when the mode extra is 8 and
 * as a material collection otherwise; an ID extra switches the screen to edit mode.
 * setActivityTitle reads the mode and ID into fields that initView, initData and saveData depend
 * on later. initData fills the type spinner from the server and, when editing, refills the form
 * from the stored record. Tapping the cover picks a gallery image, crops it and saves it as a PNG
 * file. saveData builds a YSBDPostAddClassBean, uploads a newly cropped cover first if there is
 * one, and then upData posts the JSON and opens YSBDContentActivity.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.ProgressDialog;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.CPlanBillOneBBean;
import com.syvenor.admininstrator.lele8teach.bean.DrTypeListBean;
import com.syvenor.admininstrator.lele8teach.bean.YSBDPostAddClassBean;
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

public class YSBDCreateLargeActivity extends BaseActivity {
    private Button mSave;
    private Switch mSwitch;
    private ImageView mCover;
    private EditText mName;
    private EditText mDoc;
    private EditText mCont;
    private Spinner mClass;
    private Spinner mSpinner;

    /**
     * Comes from the "mode" extra and defaults to 1. It chooses the wording, indexes
     * default_class_list and is passed on to YSBDContentActivity after a successful save.
     */
    private int mMode;
    private ProgressDialog mProgressDialog;

    /**
     * Stays empty until a crop is saved. A non-empty path makes saveData upload the cover before
     * posting.
     */
    private String mCoverFilePath = "";
    /**
     * Holds the remote cover address, either loaded from the record being edited or returned by
     * the upload. It is sent as "" when null or empty.
     */
    private String mCoverUrl;
    private YSBDPostAddClassBean mYsbdPostAddClassBean;
    /**
     * Starts as the code for the mode's default class, and a spinner selection replaces it with
     * that item's DRTypeCCode.
     */
    private String mDrTypeCode;
    /**
     * Null until the type list request succeeds. Spinner positions match its indexes because the
     * names are added in list order.
     */
    private List<DrTypeListBean.ItemListBean> mDrTypeitemList;
    private static final int PICK_FROM_FILE = 13111;
    /**
     * When empty, the screen creates a new record. When set, the record is loaded for editing and
     * the value is sent as CurriculumID on save.
     */
    private String mID;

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
        mMode = getIntent().getIntExtra("mode", 1);
        mID = getIntent().getStringExtra("ID");
        // For example, mode 8 with no ID gives the create-activity title, and mode 3 with an ID
        // gives the edit-collection title.
        return mMode == 8 ? EmptyUtil.isEmpty(mID) ? "创建大型活动" : "修改大型活动" : EmptyUtil.isEmpty(mID) ? "创建资料大全" : "修改资料大全";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View rootView) {
        mSwitch = (Switch) rootView.findViewById(R.id.switch1);
        mCover = (ImageView) rootView.findViewById(R.id.iv_item_cont5);
        mName = (EditText) rootView.findViewById(R.id.et_item_cont1);
        mDoc = (EditText) rootView.findViewById(R.id.et_item_cont4);
        mCont = (EditText) rootView.findViewById(R.id.et_item_cont6);
        mClass = (Spinner) rootView.findViewById(R.id.spinner_item_cont3);
        mSpinner = (Spinner) rootView.findViewById(R.id.spinner_item_cont2);
    }

    @Override
    public void initView() {
        mName.setHint(mMode == 8 ? "请输入大型活动名称" : "请输入资料大全名称");
        mDoc.setHint(mMode == 8 ? "请描述大型活动主要内容(50字以内)" : "请描述资料大全主要内容(50字以内)");
        mSave = setShowRightUpBnt(true, R.drawable.ysbd_create_bg);
        mSave.setText(getResources().getString(R.string.save));
    }

    @Override
    public void initData() {
        final List<String> strings = new ArrayList<>();
        // mMode is used directly as an array index, so the mode must be a valid position in
        // default_class_list; mode 8 needs at least nine entries.
        mDrTypeCode = EducationResourcesActivity.getDRTypeCode((getResources().getStringArray(R.array.default_class_list))[mMode]);
        //请求服务器
        RequestParams params1 = new RequestParams("http://www.app.example/KC/GetDrTypeCList");
        params1.addBodyParameter("UserCode", "1");
        params1.addBodyParameter("PassWord", "000");
        params1.addBodyParameter("DRTypeCode", mDrTypeCode);
        params1.setAsJsonContent(true);//设置 body 参数
        params1.setConnectTimeout(10 * 1000);//设置连接超时时间
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("KC/GetDrTypeCList 内部类型请求 服务请求网络成功返回参数", result);
                // Each DRTypeCName is added in the same order as mDrTypeitemList, so spinner
                // position i maps to mDrTypeitemList.get(i) in the selection listener.
                DrTypeListBean mDrTypeListBean = new Gson().fromJson(result, DrTypeListBean.class);
                mDrTypeitemList = mDrTypeListBean.getItemList();
                for (DrTypeListBean.ItemListBean itemListBean : mDrTypeitemList) {
                    strings.add(itemListBean.DRTypeCName);
                }
                //创建数据适配器对象。
                //这里传进3个参数。分别是:当前的Context跟数据集合，还有显示数据的View的id
                ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(YSBDCreateLargeActivity.this, android.R.layout.simple_spinner_item, strings);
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

        //拥有ID就是修改,填写此次课程的信息
        if (!EmptyUtil.isEmpty(mID)) {
            RequestParams params = new RequestParams("http://www.app.example/CPlan/BillOneB");
            // A user code of "-1" falls back to user code "1" with password "000". Any other code
            // sends the stored user credentials.
            params.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
            params.addBodyParameter("CurriculumID", mID);
            params.setAsJsonContent(true);//设置 body 参数
            params.setConnectTimeout(10 * 1000);//设置连接超时时间
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("CPlan/HPageOneB 首页 服务请求网络成功返回参数回填", result);
                    //解析服务器返回的json
                    CPlanBillOneBBean cPlanBillOneBBean = new Gson().fromJson(result, CPlanBillOneBBean.class);
                    CPlanBillOneBBean.BillBean bill = cPlanBillOneBBean.getBill();
                    // mCoverUrl is kept so that saving without picking a new cover sends the
                    // existing image address again.
                    mName.setText(bill.getActivityTitle());
                    mDoc.setText(bill.getActivityDescription());
                    mCont.setText(bill.getCurriculumIntr());//设置课程介绍
                    mCoverUrl = bill.getImageUrl();
                    // The image is only loaded into the cover view when the returned URL is
                    // non-empty.
                    if (!bill.getImageUrl().isEmpty()) {
                        ImageLoader.getInstance().displayImage(bill.getImageUrl(), mCover);

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The form cannot be filled without the stored record, so a failed load closes
                    // the screen.
                    Toast.makeText(getApplicationContext(), "加载失败,请检查网络", Toast.LENGTH_SHORT).show();
                    finish();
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
    public void initListener() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both the save button and the cover image, dispatched by view
                // ID.
                switch (view.getId()) {
                    case R.id.base_btn_right_up:
                        saveData();
                        break;
                    case R.id.iv_item_cont5:
                        // The picked image comes back through onActivityResult under
                        // PICK_FROM_FILE.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                PICK_FROM_FILE);
                        break;
                }
            }
        };
        mSave.setOnClickListener(l);
        mCover.setOnClickListener(l);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection events that arrive before the type list are ignored, so mDrTypeCode
                // keeps the default code from initData.
                if (mDrTypeitemList != null && !mDrTypeitemList.isEmpty()) {
                    mDrTypeCode = mDrTypeitemList.get(i).DRTypeCCode;
                    LogUtils.i("mDrTypeCode", mDrTypeCode);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, such as a cancelled pick, is ignored; resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                case PICK_FROM_FILE:
                    //从相册选取图片
                    Uri imgUri = data.getData();
                    // The picked URI goes to ImageUtils.toCrop, and the cropped image is handled
                    // in the 32151 case below.
                    ImageUtils.toCrop(imgUri, YSBDCreateLargeActivity.this);
                    break;
                case 32151:
                    //裁剪出的图片
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The bitmap in the "data" extra is shown at once and written to a
                        // timestamped file such as crop_<millis>.png on external storage. That
                        // path marks the cover for upload.
                        Bitmap mBitmap = bundle.getParcelable("data");
                        mCover.setImageBitmap(mBitmap);
                        mCoverFilePath = Environment.getExternalStorageDirectory() + "/" + "crop_" + System.currentTimeMillis() + ".png";
                        ImageUtils.saveBitmap(mCoverFilePath, mBitmap, YSBDCreateLargeActivity.this);
                    }
                    break;
            }
        }
    }

    private void saveData() {
        String name = mName.getText().toString();
        String doc = mDoc.getText().toString();
        String content = mCont.getText().toString();
        // All three text fields must be non-empty, otherwise only a toast is shown and nothing is
        // sent.
        if (!name.isEmpty() && !doc.isEmpty() && !content.isEmpty()) {
            mYsbdPostAddClassBean = new YSBDPostAddClassBean();
            mYsbdPostAddClassBean.setUserCode(RoleJudgeTools.mUserCode);
            mYsbdPostAddClassBean.setPassWord(RoleJudgeTools.mPassWord);
            mYsbdPostAddClassBean.setCurriculumID(mID);
            // Fields this form does not collect are filled with fixed values: a set begin time and
            // single-space teacher texts.
            mYsbdPostAddClassBean.setBeginTime("1993-4-6");
            mYsbdPostAddClassBean.setTeacher(" ");
            mYsbdPostAddClassBean.setTeacherIntr(" ");
            // A space is appended to both the content and the description before sending.
            mYsbdPostAddClassBean.setCurriculumIntr(content + " ");
            // The grade code comes from the text of the selected item in mClass, mapped by
            // ClassUtil.getGradeID.
            mYsbdPostAddClassBean.setGradeCode(ClassUtil.getGradeID(mClass.getSelectedItem().toString()));
            mYsbdPostAddClassBean.setActivityTitle(name);
            mYsbdPostAddClassBean.setActivityDescription(doc + " ");
            mYsbdPostAddClassBean.setDRTypeCode(mDrTypeCode);
            mYsbdPostAddClassBean.setImageUrl(EmptyUtil.isEmpty(mCoverUrl) ? "" : mCoverUrl);
            // A checked switch sends IsOpen "0" and an unchecked one sends "1".
            mYsbdPostAddClassBean.setIsOpen(mSwitch.isChecked() ? "0" : "1");
            mYsbdPostAddClassBean.setPics(new ArrayList<>());
            mYsbdPostAddClassBean.setVideos(new ArrayList<>());
            // The dialog is shown before both branches and is dismissed in the upData callbacks.
            mProgressDialog = DialogUtils.getInstance().showProgressDialog(this, "文件上传中");
            // With a new crop, the image is uploaded first and the returned URL replaces ImageUrl
            // before posting. Without one, the bean is posted at once with the existing or empty
            // URL.
            if (!mCoverFilePath.isEmpty()) {
                ImageUtils.upLoadImage(this, mCoverFilePath, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String result) {
                        mCoverUrl = result;
                        LogUtils.i("封面地址", mCoverUrl);
                        mProgressDialog.setProgress(100);
                        //设置封面地址
                        mYsbdPostAddClassBean.setImageUrl(mCoverUrl);
                        //上传所有的信息
                        upData(new Gson().toJson(mYsbdPostAddClassBean));
                    }
                });//上传图片然后完成成功的回调
            } else {
                //上传所有的信息
                upData(new Gson().toJson(mYsbdPostAddClassBean));
            }
        } else {
            Toast.makeText(getApplicationContext(), "有条目为空,请检查", Toast.LENGTH_SHORT).show();
        }
    }

    private void upData(String json) {
        RequestParams params = new RequestParams("http://www.app.example/CPlan/AddOneB");
        params.setAsJsonContent(true);//设置 body 参数
        params.setConnectTimeout(10 * 1000);//设置连接超时时间
        // The body is the JSON built in saveData, which already carries the user credentials and
        // the CurriculumID.
        params.setBodyContent(json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("CPlan/AddOneB 网络请求成功,返回", result);
                // On success, the screen closes and the content list opens in the same mode.
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                finish();//添加完成,关闭界面,并且跳转进入
                Intent intent = new Intent(YSBDCreateLargeActivity.this, YSBDContentActivity.class);
                intent.putExtra("mode", mMode);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, the dialog is dismissed but the screen stays open, so the user can
                // press save again.
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "保存失败,请检查网络", Toast.LENGTH_SHORT).show();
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
