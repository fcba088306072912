/*
 * Builds a new inspection record: the user picks a post and optionally a class from a shared
 * popup, types an evaluation, attaches photos or videos, then opens a preview screen. init wires
 * the title bar, starts initData to fill the popup's post and class lists from the server, and
 * sets up a horizontal media list. Photos come from album() or take(), which check runtime
 * permissions first. onActivityResult turns each result into a File, and upload() posts it and
 * adds the returned URL to the adapter. The title bar action joins the text and those URLs into
 * one comma-separated string, and a SaveEventBean on the event bus closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.check.adapter.CheckDetailMediaAdapter;
import com.syvenor.admininstrator.lele8teach.check.event.SaveEventBean;
import com.syvenor.admininstrator.lele8teach.check.view.SelectCheckPopupWindow;
import com.syvenor.admininstrator.lele8teach.response.CheckEmployResponse;
import com.syvenor.admininstrator.lele8teach.response.UploadFileResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.ClassLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.CommonUtils;
import com.syvenor.admininstrator.lele8teach.utils.FileUtils;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;
import com.nordavo.administrator.AndroidDisplay;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 检查记录添加
 */
public class CheckRecordActivity extends NewBaseActivity {
    /**
     * REQUEST_ALBUM and REQUEST_CAMERA are permission request codes, matched only in
     * onRequestPermissionsResult; the three *_REQUEST values are activity request codes, matched
     * in onActivityResult, so sharing the value 1 across the two sets does not collide.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 0;
    private static final int VIDEO_REQUEST = 2;
    private static final int CAMMAR_REQUEST = 1;
    private static final int ALBUM_REQUEST = 0;
    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;
    private SelectCheckPopupWindow mSelectCheckPopupWindow;
    @BindView(R.id.tv_select_pos)
    TextView mPosTv;
    @BindView(R.id.tv_select_class)
    TextView mClassTv;
    @BindView(R.id.ed_content)
    EditText mContent;
    /**
     * Both are set together by the popup listener; mPosLBean must be non-null before the preview
     * opens, while mClassLBean may stay null.
     */
    private PosLBean mPosLBean;
    private ClassLBean mClassLBean;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    private CheckDetailMediaAdapter mCheckMediaAdapter;
    /**
     * Navigation helper created in init; every screen jump and picker launch below goes through
     * it.
     */
    private AndroidDisplay display;
    @BindView(R.id.iv_preview)
    ImageView mPreView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_checkrecord;
    }

    @Override
    public void init() {
        mCTitleBar.init("返回", "检查记录", "检查项目", true, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {
                // A post is required, but the class is not checked, so a null mClassLBean is
                // passed on to the preview.
                if (null == mPosLBean) {
                    ToastUtils.showToast("请选择岗位");
                } else {
                    String content = mContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请留下您对他的评价");
                    } else {
                        // The text comes first, then each uploaded URL in adapter order, each
                        // followed by a comma; for example, text "good" with URLs u1 and u2 gives
                        // "good,u1,u2,".
                        StringBuilder sb = new StringBuilder();
                        sb.append(content).append(",");
                        for (String s : mCheckMediaAdapter.getData()) {
                            sb.append(s).append(",");
                        }
                        display.gotoCheckPreviewActivity(mClassLBean, mPosLBean, sb.toString());
                    }
                }
            }
        });
        // initData is asynchronous, and its success callback writes into mSelectCheckPopupWindow,
        // which is created on the next statement, so this order relies on the response arriving
        // after init returns.
        initData();

        mSelectCheckPopupWindow = new SelectCheckPopupWindow(CheckRecordActivity.this, new SelectCheckPopupWindow.OnSelectFinishListener() {
            @Override
            public void select(PosLBean posLBean, ClassLBean classLBean, boolean isPos) {
                // A null class leaves the class label showing its previous text but still sets
                // mClassLBean to null.
                mPosTv.setText(posLBean.PostName);
                if (null != classLBean)
                    mClassTv.setText(classLBean.ClassName);
                mPosLBean = posLBean;
                mClassLBean = classLBean;
            }
        });
        // Both start hidden; the media list becomes visible on the first successful upload.
        mPreView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        display = new AndroidDisplay(CheckRecordActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CheckRecordActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mCheckMediaAdapter = new CheckDetailMediaAdapter(CheckRecordActivity.this, new CheckDetailMediaAdapter.OnAdapterListener() {
            @Override
            public void empty() {
            }

            @Override
            public void clickItem(String path) {
                // The MIME type is guessed from the URL's extension, so ".../a.mp4" gives "mp4"
                // and then "video/mp4"; an unknown extension yields a null type.
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                mediaIntent.setDataAndType(Uri.parse(path), mimeType);
                startActivity(mediaIntent);
            }
        }, new ArrayList<String>()));
    }

    @OnClick({R.id.tv_select_pos, R.id.tv_select_class, R.id.tv_select_pic, R.id.tv_select_camera, R.id.tv_select_video, R.id
            .tv_select_more, R.id.iv_save, R.id.iv_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_pos://弹出窗口选择岗位
                // Hides the keyboard before the popup covers the bottom of the screen; the same
                // popup instance is switched between the post and class lists before each show.
                CommonUtils.setSoftInputVisible(mContent, false, 0);
                mSelectCheckPopupWindow.setPosAdapter();
                mSelectCheckPopupWindow.showAtLocation(findViewById(R.id.ll_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_select_class:
                CommonUtils.setSoftInputVisible(mContent, false, 0);
                mSelectCheckPopupWindow.setClassAdapter();
                mSelectCheckPopupWindow.showAtLocation(findViewById(R.id.ll_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_select_pic:
                album();
                break;
            case R.id.tv_select_camera:
                take();
                break;
            case R.id.tv_select_video:
                // VIDEO_REQUEST has no case in onActivityResult; a returned file is uploaded only
                // through the resultCode 111 or 112 branch there.
                display.gotopPotoActivity(VIDEO_REQUEST);
                break;
            case R.id.tv_select_more:
                display.gotoCheckRecordListActivity();
                break;
            // Only shows a toast; nothing is stored here.
            case R.id.iv_save:
                ToastUtils.showToast("保存成功请选择检查选项补全信息");
                break;
            case R.id.iv_preview:
                mPreView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 保存成功，结束页面
     *
     * @param saveEventBean
     */
    @Subscribe
    public void onEvent(SaveEventBean saveEventBean) {
        // Delivered because isRegisterEventBus returns true; any non-null SaveEventBean ends this
        // screen.
        if (null != saveEventBean)
            finish();
    }

    public void initData() {
        // Posts a JSON request carrying the user code, with a 5 second connect timeout; the
        // response fills both popup lists.
        RequestParams requestParams = new RequestParams("http://api.school-service.example/DailyInspection/New");
        requestParams.setConnectTimeout(5 * 1000);
        requestParams.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(requestParams);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A malformed body or a null entity throws inside the try, so the user sees
                    // the load-failure toast instead of a crash.
                    CheckEmployResponse entity = new Gson().fromJson(result, CheckEmployResponse.class);
                    mSelectCheckPopupWindow.setClassLData(entity.ClassL);
                    mSelectCheckPopupWindow.setPosLData(entity.PosL);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("加载失败，请重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("加载失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void album() {
        // Below API 23 permissions are granted at install, so the album opens directly. Otherwise
        // both storage permissions must be held; if either is missing, both are requested and the
        // album opens later from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            display.gotoPhotoAlbum(this, ALBUM_REQUEST);
        } else {
            // 检测是否开启写权限
            if ((ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // 提示开启权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE}, REQUEST_ALBUM);
            } else {
                display.gotoPhotoAlbum(this, ALBUM_REQUEST);
            }
        }
    }

    public void take() {
        // Follows the same pattern as album() with the camera permission added; all three
        // permissions must be granted before gotoTakePhoto runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            display.gotoTakePhoto(this, CAMMAR_REQUEST);
        } else {
            // 检测是否开启相机和写权限
            if ((ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // 提示开启权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE}, REQUEST_CAMERA);
            } else {
                display.gotoTakePhoto(this, CAMMAR_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The action is resumed only when FileUtils.verifyPermissions accepts the grant results;
        // on a denial the method simply returns and the user stays on this screen.
        if (requestCode == REQUEST_CAMERA) {
            //判断权限是否打开
            if (FileUtils.verifyPermissions(grantResults)) {
                display.gotoTakePhoto(this, CAMMAR_REQUEST);
            }

        } else if (requestCode == REQUEST_ALBUM) {
            //判断权限是否打开
            if (FileUtils.verifyPermissions(grantResults)) {
                display.gotoPhotoAlbum(this, ALBUM_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first switch keys on requestCode for camera and album results. The second keys on
        // result codes 111 (image) and 112 (video), takes the file path from the "data" extra, and
        // runs regardless of the first.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CAMMAR_REQUEST: {
                    // The captured photo is read from this fixed path under external storage
                    // rather than from the returned intent.
                    File file = new File(Environment.getExternalStorageDirectory() + "/childteach/child_temp.jpg");
                    upload(file, false);
                }
                break;
                case ALBUM_REQUEST:
                    // Album results arrive as a content URI, which FileUtils.getPath resolves to a
                    // file path before upload.
                    String path = FileUtils.getPath(CheckRecordActivity.this, data.getData());
                    upload(new File(path), false);
                    break;
            }
        }
        switch (resultCode) {
            case 111:
                String path = data.getStringExtra("data");
                upload(new File(path), false);
                break;
            case 112:
                path = data.getStringExtra("data");
                upload(new File(path), true);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 上传图片，视频
     *
     * @param file
     * @param isVideo
     */
    public void upload(File file, boolean isVideo) {
        // The query string sets the upload name and extension: videos go up as mp4, everything
        // else as png.
        String url = "http://api.school-service.example/uploadfilestreamios.aspx?";
        if (isVideo)
            url = url + "Filepath=2.mp4&IsFLM=false&UserCode=1&ExName=mp4";
        else {
            url = url + "Filepath=1.png&IsFLM=false&UserCode=1&ExName=png";
        }
        RequestParams requestParams = new RequestParams(url);
        // A single multipart part named "file" holds the raw file.
        requestParams.setMultipart(true);
        requestParams.addBodyParameter("file", file, "multipart/form-data");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the text up to the first closing brace is parsed, with the brace put back,
                // so anything after the first JSON object is dropped. For example,
                // {"Success":"1","URL":"u"} followed by trailing text parses to Success 1 and URL
                // u. This holds only while the object has no nested braces.
                String[] ss = result.split("\\}");
                if (ss.length > 0) {
                    Gson gson = new Gson();
                    UploadFileResponse uploadResponse = gson.fromJson(ss[0] + "}", UploadFileResponse.class);
                    // Success must be the string "1"; the list is then shown and the URL appended,
                    // which later feeds the preview string.
                    if (TextUtils.equals(uploadResponse.Success, "1")) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mCheckMediaAdapter.addMediaItem(uploadResponse.URL);
                    } else {
                        ToastUtils.showToast("上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
