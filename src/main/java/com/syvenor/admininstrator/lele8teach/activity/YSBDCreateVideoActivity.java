/*
 * Screen for creating or editing a course record of one category. The "mode" extra picks the
 * category title and which fields show, and a non-empty "ID" extra switches to edit mode and fills
 * the form from the server. initData fills the internal-type spinner from the server. The click
 * listener and onActivityResult collect a cropped cover, photos or videos into path lists that the
 * list adapter displays. saveData uploads each pending file, and the upload callbacks share a
 * completed-file counter so that the callback finishing the last upload builds the media lists and
 * posts the course JSON. setActivityTitle must run before idToView and initView, since they branch
 * on mMode, which only it assigns.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.DatePickerPopWindow;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.YSBDListViewAdapter;
import com.syvenor.admininstrator.lele8teach.bean.CPlanBillOneBBean;
import com.syvenor.admininstrator.lele8teach.bean.DrTypeListBean;
import com.syvenor.admininstrator.lele8teach.bean.YSBDPostAddClassBean;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/*
* 创建修改视频课程页面
* */
public class YSBDCreateVideoActivity extends BaseActivity {
    /**
     * Request code for the gallery pick of the cover; the picked image is handed on to the crop
     * step in onActivityResult.
     */
    private static final int PICK_FROM_FILE = 123;
    private static final int CHECK_PHOTO_CODE = 6132;//检查图片的请求码
    private static final int CHECK_VIDEO_CODE = 312;//检查视频的请求码
    private ImageView mCover;//封面
    private EditText mName;//课程名称
    private TextView mDate;//课程日期
    private Spinner mClass;//课程等级
    private EditText mTeacher;//教师信息
    private EditText mTeacherIntr;//教师介绍
    private EditText mCurriculumIntr;//课程介绍
    private EditText mActivityDescription;//活动介绍
    private ListView mListView;//图片视频列表
    private Button mCheck_video;//选择照片[视频]按钮
    private Switch mSwitch;
    private Spinner mSpinner;//内部分类Spanner
    private Button mSave;//上传保存按钮


    /**
     * Thumbnails of picked videos, kept parallel to mVideoPathList because both are appended only
     * when a video passes the size check.
     */
    private ArrayList<Bitmap> mBitmaps = new ArrayList<>();//ListView视频的封面列表
    /**
     * Origin URIs of picked photos, appended in the same loop as mImagePathList; this is what the
     * adapter is given to display photos.
     */
    private ArrayList<String> mUris = new ArrayList<>();//ListView图片的封面列表
    /**
     * Local file of the cropped cover; while empty, saveData skips the cover upload and keeps
     * mCoverUrl as the record's image.
     */
    private String mCoverFilePath = "";//上传封面的地址
    private String mCoverUrl = "";//修改时已有的封面网址

    private ArrayList<String> mImagePathList = new ArrayList<>();//上传图片的地址列表
    private ArrayList<String> mVideoPathList = new ArrayList<>();//上传视频的地址列表

    private ProgressDialog mProgressDialog;//上传进度对话框
    /**
     * Number of files saveData must upload: images plus videos, plus one when a new cover file
     * exists.
     */
    private int mAllFileSize = 0;
    private int mFileSize = 0;//已上传文件数量,到达AllFileSize则表示上传文件成功,可以执行网络请求了
    /**
     * In saveData these start as copies of the path lists, and each slot is overwritten with the
     * returned URL at that file's own index.
     */
    private ArrayList<String> mImageUriList = new ArrayList<>();//图片地址列表
    private ArrayList<String> mVideoUriList = new ArrayList<>();//已上传的视频列表
    /**
     * Category index from the "mode" extra, default 1; it indexes R.array.default_class_list, and
     * values below 13 switch the form to the image layout.
     */
    private int mMode;
    /**
     * Course ID from the "ID" extra; empty means create, otherwise edit, and it is sent as
     * CurriculumID in both the load request and the save request.
     */
    private String mID;
    private List<DrTypeListBean.ItemListBean> mDrTypeitemList;//内部分类列表
    /**
     * Starts as the code derived from the category name and is replaced by the spinner's selection
     * once the type list has loaded.
     */
    private String mDrTypeCode;//内部分类Code
    /**
     * Picture entries sent with the record; buildMediaLists rebuilds them after the uploads
     * finish.
     */
    ArrayList<YSBDPostAddClassBean.PicsBean> mPicsBeans = new ArrayList<>();
    ArrayList<YSBDPostAddClassBean.VideosBean> mVideosBeen = new ArrayList<>();
    /**
     * A new instance is built by each saveData call and is shared by all of that call's upload
     * callbacks.
     */
    private YSBDPostAddClassBean mYsbdPostAddClassBean;//上传对象
    private YSBDListViewAdapter mYsbdListViewAdapter;

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_ysbdcreate_video;
    }

    @Override
    public String setActivityTitle() {
        // The mode and ID are read here, so idToView and initView, which branch on them, depend on
        // this method running first.
        mMode = getIntent().getIntExtra("mode", 1);
        mID = getIntent().getStringExtra("ID");
        // The title is "创建" or "修改" followed by the category name at index mMode, so mMode must be
        // a valid index into that array.
        return (EmptyUtil.isEmpty(mID) ? "创建" : "修改") + getResources().getStringArray(R.array.default_class_list)[mMode];
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View view) {
        mSwitch = (Switch) view.findViewById(R.id.switch1);
        mName = (EditText) view.findViewById(R.id.et_item_cont1);
        mDate = (TextView) view.findViewById(R.id.et_item_cont2);
        mClass = (Spinner) view.findViewById(R.id.spinner_item_cont2);

        mTeacher = (EditText) view.findViewById(R.id.et_item_cont3);
        mTeacherIntr = (EditText) view.findViewById(R.id.et_item_cont4);
        mCurriculumIntr = (EditText) view.findViewById(R.id.et_item_cont5);
        mActivityDescription = (EditText) view.findViewById(R.id.et_item_newcont5);
        mCover = (ImageView) view.findViewById(R.id.iv_item_cont6);
        mListView = (ListView) view.findViewById(R.id.lv_create_ysbd);


        View tv_item_name2 = view.findViewById(R.id.tv_item_name2);//教师
        View tv_item_name3 = view.findViewById(R.id.tv_item_name3);//教师
        View tv_item_name4 = view.findViewById(R.id.tv_item_name4);//课程
        View ll_class_doc1 = view.findViewById(R.id.ysbd_ll_class_doc1);//教师简介
        View ll_class_doc = view.findViewById(R.id.ysbd_ll_class_doc);//课程说明
        mCheck_video = (Button) view.findViewById(R.id.btn_check_video);//查看选择视频
        // Looked up on the activity itself rather than on the passed view, unlike the other
        // lookups here.
        mSpinner = (Spinner) findViewById(R.id.spinner_item_cont1);

        if (mMode < 13) {//如果是手工名称星等非微课类别,则需要隐藏一些控件
            // The label set here is what the click listener later compares against, to open the
            // photo picker instead of the video picker.
            mCheck_video.setText("添加图片");
            ll_class_doc1.setVisibility(View.GONE);
            tv_item_name2.setVisibility(View.GONE);
            tv_item_name3.setVisibility(View.GONE);
            tv_item_name4.setVisibility(View.GONE);
            ll_class_doc.setVisibility(View.VISIBLE);//活动介绍
            findViewById(R.id.ll_new_item1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_new_item2).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Only the listed modes get a specific hint; any other mode keeps the hint from the
        // layout.
        switch (mMode) {
            case 9:
                mName.setHint("请输入手工名称");
                break;
            case 10:
                mName.setHint("请输入环创名称");
                break;
            case 11:
                mName.setHint("请输入绘本名称");
                break;
            case 13:
                mName.setHint("请输入名师微课名称");
                break;
            case 14:
                mName.setHint("请输入在线培训名称");
                break;
            case 15:
                mName.setHint("请输入观摩课名称");
                break;
        }
        // The save button is the base title bar's right-hand button, so its clicks arrive with the
        // id base_btn_right_up.
        mSave = setShowRightUpBnt(true, R.drawable.ysbd_create_bg);
        mSave.setText(getResources().getString(R.string.save));
        mYsbdListViewAdapter = new YSBDListViewAdapter();
        mListView.setAdapter(mYsbdListViewAdapter);
    }

    @Override
    public void initData() {
        // Filled from the server reply in order, so spinner rows and mDrTypeitemList stay
        // index-aligned, which onItemSelected relies on.
        final ArrayList<String> strings = new ArrayList<>();
        mDrTypeCode = EducationResourcesActivity.getDRTypeCode(getResources().getStringArray(R.array.default_class_list)[mMode]);
        RequestParams requestParams = new RequestParams("http://www.app-server.example/KC/GetDrTypeCList");
        requestParams.addBodyParameter("UserCode", "1");
        requestParams.addBodyParameter("PassWord", "<PASSWORD>");
        requestParams.addBodyParameter("DRTypeCode", mDrTypeCode);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(10 * 1000);
        // Only a successful reply builds the spinner adapter; on error the spinner stays empty and
        // mDrTypeCode keeps its derived value.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("KC/GetDrTypeCList 内部类型请求 服务请求网络成功返回参数", result);
                DrTypeListBean mDrTypeListBean = new Gson().fromJson(result, DrTypeListBean.class);
                mDrTypeitemList = mDrTypeListBean.getItemList();
                for (DrTypeListBean.ItemListBean itemListBean : mDrTypeitemList) {
                    strings.add(itemListBean.DRTypeCName);
                }
                ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(YSBDCreateVideoActivity.this, android.R.layout.simple_spinner_item,
                        strings);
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

        //如果ID 不为空 则表示修改已存在的数据
        if (!EmptyUtil.isEmpty(mID)) {
            RequestParams params = new RequestParams("http://www.app-server.example/CPlan/BillOneB");
            // When the current user code is "-1", the request falls back to the fixed credentials
            // used by the type-list request above.
            params.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "<PASSWORD>" : RoleJudgeTools.mPassWord);
            params.addBodyParameter("CurriculumID", mID);
            params.setAsJsonContent(true);
            params.setConnectTimeout(10 * 1000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("CPlan/HPageOneB 首页 服务请求网络成功返回参数回填", result);
                    CPlanBillOneBBean cPlanBillOneBBean = new Gson().fromJson(result, CPlanBillOneBBean.class);
                    CPlanBillOneBBean.BillBean bill = cPlanBillOneBBean.getBill();
                    mName.setText(bill.getActivityTitle());
                    mActivityDescription.setText(bill.getActivityDescription());
                    mCoverUrl = bill.getImageUrl();
                    if (!bill.getImageUrl().isEmpty()) {
                        ImageLoader.getInstance().displayImage(bill.getImageUrl(),mCover);
                    }
                    List<CPlanBillOneBBean.BillBean.PicsBean> pics = bill.getPics();
                    ArrayList<String> imageUri = new ArrayList<>();
                    ArrayList<String> imageDoc = new ArrayList<>();
                    for (CPlanBillOneBBean.BillBean.PicsBean pic: pics) {
                        imageUri.add(pic.getUrl());
                        imageDoc.add(pic.getDescription());
                    }
                    // The pictures already on the server go to the adapter with their descriptions
                    // for display; they are not added to mImagePathList.
                    mYsbdListViewAdapter.setData(null,imageUri,YSBDCreateVideoActivity.this,imageDoc);
                    mYsbdListViewAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed load closes the screen rather than leaving an empty form in edit
                    // mode.
                    Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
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
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.base_btn_right_up:
                        saveData();
                        break;
                    case R.id.et_item_cont2:
                        // Today's date is both the picker's starting value and the lower bound
                        // checked when the picker closes.
                        final Date date = new Date();
                        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                        final DatePickerPopWindow popWindow = new DatePickerPopWindow(YSBDCreateVideoActivity.this, df.format(date));
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // Dims the activity to half opacity while the popup is open; onDismiss
                        // restores full opacity.
                        lp.alpha = 0.5f;
                        getWindow().setAttributes(lp);
                        popWindow.showAtLocation(mDate, Gravity.CENTER, 0, 0);
                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1f;
                                getWindow().setAttributes(lp);
                                // A null birthday means nothing was picked, so the date field
                                // stays unchanged.
                                if (popWindow.birthday != null) {
                                    // Both dates become yyyyMMdd integers by dropping the dashes,
                                    // so numeric order matches calendar order; a day before today
                                    // is rejected, while today itself is accepted.
                                    if (Integer.valueOf(popWindow.birthday.replaceAll("-", "")) < Integer.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(date).replaceAll("-", ""))) {
                                        Toast.makeText(YSBDCreateVideoActivity.this, "仅能创建以后的课程,请重新选择", Toast.LENGTH_SHORT).show();
                                    } else {
                                        mDate.setText(popWindow.birthday);
                                    }
                                }
                            }
                        });
                        break;
                    case R.id.iv_item_cont6:
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_FROM_FILE);
                        break;
                    case R.id.btn_check_video:
                        // Branches on the label set in idToView: modes below 13 pick multiple
                        // photos, the rest pick multiple videos.
                        if ("添加图片".equals(mCheck_video.getText().toString())) {
                            MediaOptions.Builder builder = new MediaOptions.Builder();
                            MediaOptions options = builder.selectPhoto().canSelectMultiPhoto(true).build();
                            MediaPickerActivity.open(YSBDCreateVideoActivity.this, CHECK_PHOTO_CODE, options);
                        } else {
                            MediaOptions.Builder builder = new MediaOptions.Builder();
                            MediaOptions options = builder.selectVideo().canSelectMultiVideo(true).build();
                            MediaPickerActivity.open(YSBDCreateVideoActivity.this, CHECK_VIDEO_CODE, options);
                        }
                        break;
                }
            }
        };
        mSave.setOnClickListener(clickListener);
        mCover.setOnClickListener(clickListener);
        mCheck_video.setOnClickListener(clickListener);
        mDate.setOnClickListener(clickListener);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against selections made before the type list arrives; position indexes
                // mDrTypeitemList because the spinner rows were built from it in order.
                if (mDrTypeitemList != null && !mDrTypeitemList.isEmpty()) {
                    mDrTypeCode = mDrTypeitemList.get(position).DRTypeCCode;
                    LogUtils.i("mDrTypeCode", mDrTypeCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void saveData() {
        String name = mName.getText().toString();
        String beginTime = mDate.getText().toString();
        String tName = mTeacher.getText().toString();
        String tDoc = mTeacherIntr.getText().toString();
        String cDoc = mCurriculumIntr.getText().toString();
        String aDoc = mActivityDescription.getText().toString();
        // The && binds inside the parentheses, so the form passes when the name is set and either
        // all four lesson fields or the activity description are filled. For example, an
        // image-mode form whose hidden teacher fields are empty passes as long as the name and
        // description are given.
        if (name.isEmpty() || (beginTime.isEmpty() || tName.isEmpty() || tDoc.isEmpty() || cDoc.isEmpty()) && aDoc.isEmpty()) {
            Toast.makeText(getApplicationContext(), "有条目为空,请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        mYsbdPostAddClassBean = new YSBDPostAddClassBean();
        mYsbdPostAddClassBean.setUserCode(RoleJudgeTools.mUserCode);
        mYsbdPostAddClassBean.setPassWord(RoleJudgeTools.mPassWord);
        mYsbdPostAddClassBean.setCurriculumID(mID);
        mYsbdPostAddClassBean.setBeginTime(beginTime + " ");
        mYsbdPostAddClassBean.setTeacher(tName + " ");
        mYsbdPostAddClassBean.setTeacherIntr(tDoc + " ");
        mYsbdPostAddClassBean.setCurriculumIntr(cDoc + " ");
        mYsbdPostAddClassBean.setGradeCode(ClassUtil.getGradeID(mClass.getSelectedItem().toString()));
        mYsbdPostAddClassBean.setActivityTitle(name);
        mYsbdPostAddClassBean.setActivityDescription(aDoc + " ");
        mYsbdPostAddClassBean.setDRTypeCode(mDrTypeCode);
        mYsbdPostAddClassBean.setImageUrl(mCoverUrl);
        // The switch is inverted: checked sends "0", unchecked sends "1".
        mYsbdPostAddClassBean.setIsOpen(mSwitch.isChecked() ? "0" : "1");
        mYsbdPostAddClassBean.setPics(mPicsBeans);
        mYsbdPostAddClassBean.setVideos(mVideosBeen);
        mProgressDialog = DialogUtils.getInstance().showProgressDialog(this, "文件上传中");
        // The counter is reset so that a repeated save counts from zero again.
        mFileSize = 0;
        mImageUriList = new ArrayList<>(mImagePathList);//上传完成后按选择的顺序换成网址
        mVideoUriList = new ArrayList<>(mVideoPathList);
        // Worked example: a new cover, two images and one video give 4, and each finished upload
        // moves the progress to 25, 50, 75 and then 100.
        if (!mCoverFilePath.isEmpty()) {
            mAllFileSize = mImagePathList.size() + mVideoPathList.size() + 1;
        } else {
            mAllFileSize = mImagePathList.size() + mVideoPathList.size();
        }
        if (!mCoverFilePath.isEmpty()) {
            ImageUtils.upLoadImage(YSBDCreateVideoActivity.this, mCoverFilePath, new ImageUtils.UploadSuccess() {
                @Override
                public void success(String result) {
                    // An empty result from the cover upload aborts the whole save: the dialog is
                    // dismissed and the screen closes without posting.
                    if (result.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                        finish();
                        return;
                    }
                    // The uploaded cover URL replaces the mCoverUrl that was set on the record
                    // earlier.
                    mYsbdPostAddClassBean.setImageUrl(result);
                    mFileSize++;
                    mProgressDialog.setProgress(mFileSize * 100 / mAllFileSize);
                    // The counter only grows, so just the callback that brings it to mAllFileSize
                    // sees equality, and the record is built and posted once, whichever upload
                    // ends last.
                    if (mFileSize == mAllFileSize) {//当中途已经上传完图片之类的又来执行一遍就不好了
                        buildMediaLists();
                        upData(new Gson().toJson(mYsbdPostAddClassBean));
                    }
                }
            });
        }

        if (mImagePathList.size() != 0) {
            for (int i = 0; i < mImagePathList.size(); i++) {
                // The index is captured so that each result lands in its own image's slot,
                // regardless of completion order.
                final int index = i;
                ImageUtils.upLoadImage(YSBDCreateVideoActivity.this, mImagePathList.get(i), new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String result) {
                        mImageUriList.set(index, result);
                        mFileSize++;
                        mProgressDialog.setProgress(mFileSize * 100 / mAllFileSize);
                        if (mFileSize == mAllFileSize) {//当中途已经上传完图片之类的又来执行一遍就不好了
                            buildMediaLists();
                            upData(new Gson().toJson(mYsbdPostAddClassBean));
                        }
                    }
                });
            }
        }
        if (mVideoPathList.size() != 0) {
            for (int i = 0; i < mVideoPathList.size(); i++) {
                final int index = i;
                // Videos go through FileUtils.upLoadVideo but report back through the same
                // callback type as images, feeding the same shared counter.
                FileUtils.upLoadVideo(YSBDCreateVideoActivity.this, mVideoPathList.get(i), new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String result) {
                        mVideoUriList.set(index, result);
                        mFileSize++;
                        mProgressDialog.setProgress(mFileSize * 100 / mAllFileSize);
                        if (mFileSize == mAllFileSize) {//当中途已经上传完图片之类的又来执行一遍就不好了
                            buildMediaLists();
                            upData(new Gson().toJson(mYsbdPostAddClassBean));
                        }
                    }
                });
            }
        }
        // With nothing to upload no callback would ever fire, so the record is posted at once;
        // buildMediaLists does not run, so Pics and Videos are the lists set above as they stand.
        if (mAllFileSize == 0) {//没有修改图片的情况
            upData(new Gson().toJson(mYsbdPostAddClassBean));
        }
    }

    private void buildMediaLists() {
        // Clearing first keeps repeated saves from piling up duplicate entries.
        mPicsBeans.clear();
        mVideosBeen.clear();
        for (int i = 0; i < mImageUriList.size(); i++) {
            YSBDPostAddClassBean.PicsBean picsBean = new YSBDPostAddClassBean.PicsBean();
            picsBean.setUrl(mImageUriList.get(i));
            // Each picture takes the description typed in the list row at the same index.
            picsBean.setDescription(description(i));
            mPicsBeans.add(picsBean);
        }
        mYsbdPostAddClassBean.setPics(mPicsBeans);
        for (int i = 0; i < mVideoUriList.size(); i++) {
            YSBDPostAddClassBean.VideosBean videosBean = new YSBDPostAddClassBean.VideosBean();
            videosBean.setUrl(mVideoUriList.get(i));
            // Videos also call description(i), so video i takes the text of list row i.
            videosBean.setDescription(description(i));
            mVideosBeen.add(videosBean);
        }
        mYsbdPostAddClassBean.setVideos(mVideosBeen);
    }

    //列表只持有屏幕上的行,滑出屏幕的行没有描述
    private String description(int position) {
        // Worked example: with first visible row 3, position 5 reads child 2; positions before 3
        // give a negative index, for which getChildAt returns null, yielding "".
        View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        return row == null ? "" : ((EditText) row.findViewById(R.id.et_ysbd_list_cont)).getText().toString();
    }

    private void upData(String postJson) {
        // The same request serves both create and edit; only the CurriculumID carried in the JSON
        // body differs.
        RequestParams requestParams = new RequestParams("http://www.app-server.example/CPlan/AddOneB");
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(10 * 1000);
        requestParams.setBodyContent(postJson);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("CPlan/AddOneB 网络请求成功,返回", result);
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                // On success the form closes and the content list for the same mode opens in its
                // place.
                finish();
                Intent intent = new Intent(YSBDCreateVideoActivity.this, YSBDContentActivity.class);
                intent.putExtra("mode", mMode);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the form stays open with its data, so the user can save again.
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or crop returns null data, which is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case PICK_FROM_FILE://点击封面按钮响应事件
                Uri imgUri = data.getData();
                // The picked gallery image is passed to ImageUtils.toCrop; the 32151 branch below
                // reads the cropped bitmap.
                ImageUtils.toCrop(imgUri, YSBDCreateVideoActivity.this);
                break;
            case 32151://剪裁封面返回
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The cropped image arrives as a Bitmap in the "data" extra, is shown at once
                    // and is written to a timestamped PNG in external storage, so that saveData
                    // can upload it.
                    Bitmap mBitmap = bundle.getParcelable("data");
                    mCover.setImageBitmap(mBitmap);
                    mCoverFilePath = Environment.getExternalStorageDirectory() + "/cover_" + System.currentTimeMillis() + ".png";
                    LogUtils.i("剪裁过后的图片path", mCoverFilePath);
                    ImageUtils.saveBitmap(mCoverFilePath, mBitmap, this);
                }
                break;
            case CHECK_VIDEO_CODE:
                ArrayList<MediaItem> mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                if (mediaSelectedList != null) {
                    for (MediaItem mediaItem : mediaSelectedList) {

                        String filePath = mediaItem.getPathOrigin(this);
                        // The limit is 30 in the unit the log line labels MB; larger videos are
                        // skipped with a toast and never reach the path or thumbnail lists.
                        double fileOrFilesSize = FileUtils.getFileOrFilesSize(filePath, 3);
                        LogUtils.i("视频地址", filePath + "大小" + fileOrFilesSize + "MB");
                        if (fileOrFilesSize > 30) {
                            Toast.makeText(getApplicationContext(), "视频过大", Toast.LENGTH_SHORT).show();
                        } else {
                            mVideoPathList.add(filePath);//防止大视频上传
                            mBitmaps.add(ThumbnailUtils.createVideoThumbnail(filePath, 0));
                        }

                    }
                    // The adapter gets the whole accumulated thumbnail list, so videos picked
                    // across several picker sessions add up.
                    mYsbdListViewAdapter.setData(mBitmaps, null, YSBDCreateVideoActivity.this);
                    mYsbdListViewAdapter.notifyDataSetChanged();
                }
                break;
            case CHECK_PHOTO_CODE:
                // Reuses the variable declared in the video case, since switch cases share one
                // scope.
                mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                if (mediaSelectedList != null) {
                    for (MediaItem mediaItem : mediaSelectedList) {
                        mImagePathList.add(mediaItem.getPathOrigin(this));
                        mUris.add(mediaItem.getUriOrigin().toString());
                        LogUtils.i("选择的图片列表filepath", mediaItem.getPathOrigin(this));
                    }
                }
                // Runs even when nothing was selected, redrawing the list with the URIs collected
                // so far.
                mYsbdListViewAdapter.setData(null, mUris, YSBDCreateVideoActivity.this);
                mYsbdListViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public Object callFunc(Object o) {
        // The guard ignores removal requests while no photo paths are held; the cast unboxes the
        // argument to int, so List.remove(int) removes by position rather than by object.
        if (mImagePathList.size() != 0) {
            mImagePathList.remove((int) o);
        }
        return super.callFunc(o);
    }
}
