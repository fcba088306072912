/*
 * Shows a swipeable set of inspection records in a ViewPager and lets the user write an evaluation
 * with attached pictures or video. init reads the intent's "type" extra, which decides both which
 * extras are read and, in initData, which endpoint is posted and which response class the JSON is
 * parsed into; every branch ends in initAdapter, which fills the pager. mCur and mCount, kept
 * current by the page listener and initAdapter, drive the page counter, the previous and next
 * buttons, and which record gotoCheckPreview sends on. Picked or captured media is uploaded and
 * its returned URL is added to the shown page's media list, and a SaveEventBean on the event bus
 * closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.CheckDetailMediaAdapter;
import com.syvenor.admininstrator.lele8teach.check.adapter.CheckPagerAdapter;
import com.syvenor.admininstrator.lele8teach.check.event.SaveEventBean;
import com.syvenor.admininstrator.lele8teach.response.ListPhoneResponse;
import com.syvenor.admininstrator.lele8teach.response.PersonExamineeListResponse;
import com.syvenor.admininstrator.lele8teach.response.PhoneStaItemResponse;
import com.syvenor.admininstrator.lele8teach.response.UploadFileResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.CheckDetailBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.FileUtils;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;
import com.nordavo.administrator.AndroidDisplay;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：评价记录详情的Activity
 */

public class CheckDetailActivity extends NewBaseActivity {


    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.tv_show_page_index)
    TextView mShowIndex;
    @BindView(R.id.iv_edit)
    ImageView mEdit;
    @BindView(R.id.pw_content)
    ViewPager mViewPager;
    @BindView(R.id.iv_previous)
    ImageView mPrevious;
    @BindView(R.id.iv_next)
    ImageView mNext;
    /**
     * mNoEditView and mEditView are the two bottom bars; isEdit always shows one and hides the
     * other.
     */
    @BindView(R.id.rl_bottom_no_edit)
    View mNoEditView;
    @BindView(R.id.ll_bottom_edit)
    View mEditView;
    /**
     * Null until the first successful load; gotoCheckPreview and upload test it before touching
     * the pager's current page.
     */
    private CheckPagerAdapter mAdapter;
    /**
     * Record count from the last load, shown in the page counter.
     */
    private int mCount;
    /**
     * Zero-based index of the shown page, written only by onPageSelected; nextPage, previousPage
     * and gotoCheckPreview read it instead of asking the pager.
     */
    private int mCur;
    private AndroidDisplay display;
    private boolean mIsEdit;

    /**
     * Permission request codes, matched in onRequestPermissionsResult; they live apart from the
     * activity-result codes below, so REQUEST_CAMERA and ALBUM_REQUEST sharing the value 0 does
     * not collide.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_ALBUM = 1;

    /**
     * Activity-result codes handed to the display helper when it opens the camera or album, and
     * matched again in onActivityResult.
     */
    private static final int CAMMAR_REQUEST = 1;
    private static final int ALBUM_REQUEST = 0;
    private static final int VIDEO_REQUEST = 2;

    /**
     * 用来判断进入该activity的方式
     * 0为教师
     * 1为其他
     * 2为班级
     */
    public int intentType;
    /**
     * Filled only for type 0 and posted by getTeacherCheckParam; CheckItemCode and MonthCode are
     * also used by type 1.
     */
    private String SelectedUserCode;
    private String CheckUserCode;
    private String CheckItemCode;
    private String MonthCode;

    /**
     * UserCode is filled for type 1 and Date for type 2; fields of the other types stay null.
     */
    private String UserCode;
    private String Date;


    @Override
    public int setLayoutID() {
        return R.layout.activity_check_detail;
    }

    @Override
    public void init() {
        // The title bar's function button opens the same preview as the iv_check_pro button.
        mCTitleBar.init(" ", "计划与记录", "检查项目", false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {
                gotoCheckPreview();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updating mCur here keeps the paging buttons and the preview on the record the
                // user sees; with 5 records, selecting position 2 shows "共5篇   第3篇".
                mCur = position;
                mShowIndex.setText("共" + mCount + "篇   第" + (position + 1) + "篇");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        display = new AndroidDisplay(this);
        // A missing "type" extra defaults to 0, the teacher path.
        intentType = getIntent().getIntExtra("type", 0);
        switch (intentType){
            case 0:

                SelectedUserCode = getIntent().getStringExtra("SelectedUserCode");
                CheckUserCode = getIntent().getStringExtra("CheckUserCode");
                CheckItemCode = getIntent().getStringExtra("CheckItemCode");
                MonthCode = getIntent().getStringExtra("MonthCode");

                break;
            case 1:

                UserCode = getIntent().getStringExtra("UserCode");
                CheckItemCode = getIntent().getStringExtra("CheckItemCode");
                MonthCode = getIntent().getStringExtra("MonthCode");
                // Type 1 hides the edit button, so that path cannot open the edit bar.
                mEdit.setVisibility(View.GONE);

                break;
            case 2:

                Date = getIntent().getStringExtra("Date");

                break;
            default:
                break;
        }
        // Must run after the switch, because the request builders read the extras stored there.
        initData();

    }

    public void initData() {

        RequestParams requestParams = null;
        switch (intentType){
            case 0:
                requestParams = getTeacherCheckParam();
                break;
            case 1:
                requestParams = getOtherCheckParam();
                break;
            case 2:
                requestParams = getCheckRecordParam();
                break;
            default:
                break;
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {


                    // Each type gets a different response class, but all three carry a
                    // List<CheckDetailBean> (InspectionL or ListL), so one initAdapter serves
                    // them.
                    switch (intentType){
                        case 0:
                            PersonExamineeListResponse response = new Gson().fromJson(result, PersonExamineeListResponse.class);
                            initAdapter(response.InspectionL);
                            break;
                        case 1:
                            PhoneStaItemResponse phoneStaItemResponse = new Gson().fromJson(result, PhoneStaItemResponse.class);
                            initAdapter(phoneStaItemResponse.InspectionL);
                            break;

                        case 2:
                            ListPhoneResponse listPhoneResponse = new Gson().fromJson(result, ListPhoneResponse.class);
                            initAdapter(listPhoneResponse.ListL);
                            break;

                        default:
                            break;
                    }
                }catch (Exception e){
                    ToastUtils.showToast("数据加载失败");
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

    private RequestParams getTeacherCheckParam(){
        // Teacher path: the four codes go as a JSON body, with a 30-second connect timeout like
        // the other two builders.
        RequestParams requestParams = new RequestParams("http://www.school-platform.example/DailyInspection/PersonExamineeList");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        requestParams.addBodyParameter("SelectedUserCode", SelectedUserCode);
        requestParams.addBodyParameter("CheckUserCode", CheckUserCode);
        requestParams.addBodyParameter("CheckItemCode", CheckItemCode);
        requestParams.addBodyParameter("MonthCode", MonthCode);
        return requestParams;
    }


    private RequestParams getOtherCheckParam() {
        // Type 1 path posts item, user and month codes without the selected or checking user
        // codes.
        RequestParams requestParams = new RequestParams("http://www.school-platform.example/DailyInspection/PhoneStaItem");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        requestParams.addBodyParameter("CheckItemCode", CheckItemCode);
        requestParams.addBodyParameter("UserCode", UserCode);
        requestParams.addBodyParameter("MonthCode", MonthCode);
        return requestParams;
    }

    public RequestParams getCheckRecordParam() {
        RequestParams requestParams = new RequestParams("http://www.school-platform.example/DailyInspection/ListPhone");
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        // The user identity for this path is added by RoleJudgeTools rather than taken from intent
        // extras.
        RoleJudgeTools.setUserCode(requestParams);
        requestParams.addBodyParameter("Date", Date);
        return requestParams;
    }

    private void initAdapter(List<CheckDetailBean> phoneStaItemModels) {
        // A null list leaves the pager and mCount unchanged; otherwise the counter restarts at
        // page 1 and the title comes from the new adapter.
        if (phoneStaItemModels != null) {
            mCount = phoneStaItemModels.size();
            mAdapter = new CheckPagerAdapter(this, phoneStaItemModels);
            mViewPager.setAdapter(mAdapter);
            mShowIndex.setText("共" + mCount + "篇   第1篇");
            mCTitleBar.setTitle(mAdapter.getTitle());
        }
    }

    /**
     * Edit mode hides the title bar's function button and shows the media and edit bar; false
     * restores the view-only bar.
     */
    private void isEdit(boolean isEdit) {
        mIsEdit = isEdit;
        if (isEdit) {
            mCTitleBar.setFunctionGone();
            mEditView.setVisibility(View.VISIBLE);
            mNoEditView.setVisibility(View.GONE);
        } else {
            mCTitleBar.setFunctionVisble();
            mEditView.setVisibility(View.GONE);
            mNoEditView.setVisibility(View.VISIBLE);
        }
    }

    private void nextPage() {
        if (mViewPager.getAdapter() != null) {
            // Taps on the last page do nothing: with 3 records and mCur 2, index 3 is not below 3.
            int index = mCur + 1;
            if (index < mViewPager.getAdapter().getCount()) {
                mViewPager.setCurrentItem(index);
            }
        }
    }

    private void previousPage() {
        if (mViewPager.getAdapter() != null) {
            // Taps on the first page do nothing, since index -1 fails the check.
            int index = mCur - 1;
            if (index >= 0) {
                mViewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Makes the base activity register on the event bus, which onEvent depends on.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored, so data is only read for other result codes.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case ALBUM_REQUEST: { // 相册返回
                    // The album result's content Uri is turned into a file path by FileUtils and
                    // uploaded as an image; break then lets the result-code checks below run too.
                    File file = new File(FileUtils.getPath(this, data.getData()));
                    Uri outUri = Uri.fromFile(file);
                    upload(file, false);
                    break;
                }
                case CAMMAR_REQUEST: {// 相机返回
                    // The camera result carries no data, so the photo is read from a fixed file
                    // under external storage, which has to match where the camera launch writes
                    // it; return skips the checks below.
                    File file = new File(Environment.getExternalStorageDirectory() + "/childteach/" + "child_temp.jpg");
                    Uri outUri = Uri.fromFile(file);
                    upload(file, false);
                    return;
                }
                default:
                    break;
            }
            // Result codes 111 and 112 carry a file path in the "data" extra; 111 uploads it as an
            // image and 112 as an mp4 video.
            if (resultCode == 111) {
                File file = new File(data.getStringExtra("data"));
                Uri outUri = Uri.fromFile(file);
                upload(file, false);
            }else if(resultCode == 112){
                File file = new File(data.getStringExtra("data"));
                Uri outUri = Uri.fromFile(file);
                upload(file, true);
            }
        }
    }

    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.iv_edit, R.id.tv_select_pic, R.id.tv_select_camera,
            R.id.iv_check_pro, R.id.tv_select_video,R.id.tv_select_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                previousPage();
                break;
            case R.id.iv_next:
                nextPage();
                break;
            case R.id.iv_edit:
                isEdit(true);
                break;
            case R.id.tv_select_pic:
                album();
                break;
            case R.id.tv_select_camera:
                take();
                break;
            case R.id.iv_check_pro:
                gotoCheckPreview();
                break;
            case R.id.tv_select_video:

                display.gotopPotoActivity(2);

                break;

            case R.id.tv_select_more:

                display.gotoCheckRecordListActivity();

                break;
            default:
                break;
        }
    }

    private void gotoCheckPreview() {
        if (mAdapter != null && mAdapter.getPrimaryItem() != null) {
            // The evaluation text is read from the shown page's EditText, so whatever is typed on
            // that page is what gets sent.
            EditText et = (EditText) mAdapter.getPrimaryItem().findViewById(R.id.et_content);
            String content = et.getText().toString();
            // An empty evaluation stops here with a prompt, before any media is collected.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请留下您对他的评价");
                return;
            }
            // Builds one string: the text, then each media URL, each followed by a comma; text "好"
            // with media u1 and u2 gives "好,u1,u2,".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(content);
            stringBuilder.append(",");
            RecyclerView recyclerView = (RecyclerView) mAdapter.getPrimaryItem().findViewById(R.id.rv_media);
            if (recyclerView.getAdapter() != null) {
                List<String> images = ((CheckDetailMediaAdapter) recyclerView.getAdapter()).getData();
                for (String path : images) {
                    stringBuilder.append(path);
                    stringBuilder.append(",");
                }
            }
            // Maps intentType to the index passed to the preview: 0 gives 2, 2 gives 1, and 1 or
            // any other type gives 0.
            int index = 0;

            if (intentType == 1) {
                index = 0;
            }
            if (intentType == 0) {
                index = 2;
            } else if (intentType == 2) {
                index = 1;
            }

            // The record sent is the one at mCur, so it matches the page whose text and media were
            // gathered.
            display.editGotoCheckPreviewActivity(mAdapter.getData(mCur).InspectionCode, stringBuilder.toString(), index);
        }
    }

    @Subscribe
    public void onEvent(SaveEventBean eventBean) {
        // Any non-null save event closes this screen.
        if (eventBean != null) {
            finish();
        }
    }

    /**
     * 权限申请回调
     * @param requestCode 0为相机、存储  1为存储
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant the action that asked for permission goes on; if any permission is denied
        // nothing happens and the user must tap again.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (FileUtils.verifyPermissions(grantResults)) {
                    display.gotoTakePhoto(this, CAMMAR_REQUEST);
                }
                break;
            case REQUEST_ALBUM:
                if (FileUtils.verifyPermissions(grantResults)) {
                    display.gotoPhotoAlbum(this, ALBUM_REQUEST);
                }
                break;
        }
    }


    public void take() {
        // Below API 23 permissions are granted at install, so the camera opens at once; otherwise,
        // if camera or either storage permission is missing, all three are requested and the flow
        // resumes in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            display.gotoTakePhoto(this, CAMMAR_REQUEST);
        } else {
            /**6.0以上的权限申请*/
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CAMERA);
            } else {
                //调用相机
                display.gotoTakePhoto(this, CAMMAR_REQUEST);
            }
        }
    }

    public void album() {
        // Same flow as take, but the album needs only the two storage permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            display.gotoPhotoAlbum(this, ALBUM_REQUEST);
        } else {
            /**6.0以上的权限申请*/
            if (
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_ALBUM);
            } else {
                //打开相册
                display.gotoPhotoAlbum(this, ALBUM_REQUEST);
            }
        }
    }

    public void upload(File file, boolean isMp4){

        String url = "http://www.school-platform.example/uploadfilestreamios.aspx?";

        // The query string fixes the stored name and extension: mp4 for video, png for everything
        // else.
        if (isMp4){
            url = url + "Filepath=2.mp4&IsFLM=false&UserCode=1&ExName=mp4";
        }else {
            url = url + "Filepath=1.png&IsFLM=false&UserCode=1&ExName=png";
        }

        RequestParams params1 = new RequestParams(url);

        // The file goes as a multipart body part named "file".
        params1.setMultipart(true);

        params1.addBodyParameter("file", file, "multipart/form-data");

        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the text up to the first closing brace is kept and the brace put back, so
                // anything the server appends after the JSON object is dropped;
                // "{"Success":"1","URL":"a"}x" parses as the object alone.
                String[] arr = result.split("\\}");
                if (arr.length > 0) {
                    String str = arr[0] + "}";
                    UploadFileResponse response = new Gson().fromJson(str, UploadFileResponse.class);
                    // The URL is added to the media list of the page shown when the reply arrives,
                    // which may differ from the page shown when the upload started.
                    if (TextUtils.equals(response.Success, "1")&& mAdapter != null && mAdapter.getPrimaryItem() != null) {
                        RecyclerView recyclerView = (RecyclerView) mAdapter.getPrimaryItem().findViewById(R.id.rv_media);
                        ((CheckDetailMediaAdapter) recyclerView.getAdapter()).addMediaItem(response.URL);
                    } else if (!TextUtils.equals(response.Success, "1")) {
                        ToastUtils.showToast("上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors get the same toast as a reply without Success "1".
                ToastUtils.showToast("上传失败");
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
