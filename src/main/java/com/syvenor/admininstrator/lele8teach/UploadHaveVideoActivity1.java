/*
 * Lets a teacher pick one local video, compress and upload it, then post a JSON record that links
 * the returned file URL to a watch entry and, in one case, to children chosen in a grid. onCreate
 * reads the intent extras, binds the views, stamps a creation time and loads the class's children
 * into the grid. Tapping the video row opens the media picker; onActivityResult turns the chosen
 * item into a file path and calls uploadFileFirst. That method shows a loading dialog, uploads the
 * file and, on a non-empty URL, calls upVideo. upVideo posts the record and, on success, closes
 * the dialog held in loadingDialog and finishes the screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.UploadHaveVideoGridViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassAllChild;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.UpVideoEntity;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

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
*主目录或一键上传 教师上传视频  选择本地视频上传
* */
public class UploadHaveVideoActivity1 extends AppCompatActivity {
    /**
     * Only "F" or "T" add watch data in upVideo; any other value sends just the user code,
     * password and this type code.
     */
    private String type;
    /**
     * Read only when type is "F": "weijian", "yijian" or "xinjian" choose how the watch entry and
     * child list are filled; any other value adds no watch data.
     */
    private String couserType;
    private TextView complete;
    private ImageView back;
    private GridView gridView;
    private UploadHaveVideoGridViewAdapter gridAdapter;
    private List<ClassAllChild> allChildren;
    private TextView saveTv;
    /**
     * Captured once in onCreate, so every upload made from one instance of this screen gets the
     * same activity name.
     */
    private String dateTime;
    private String curriculumID;
    private String WatchMainID;
    private MediaOptions options;
    /**
     * Reset before each picker result is read; stays null when no path could be resolved, which
     * stops the upload.
     */
    private String myVideoPath;
    /**
     * Set by uploadFileFirst and cleared by dismissLoading, so the upload callbacks in upVideo can
     * close the same dialog.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_have_video1);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        couserType = intent.getStringExtra("TYPE");
        curriculumID = intent.getStringExtra("CurriculumID");
       //一键建课 的 WatchMainID
        WatchMainID = intent.getStringExtra("WatchMainID");
        initView();
        dateTime = getDateTime();

        setViewOnClickListener();

        // Any exception thrown while building or sending the child request is ignored, which
        // leaves the grid empty and gridAdapter null.
        try {
            getTeacherChild();
        } catch (Exception e) {

        }
    }

    private void setViewOnClickListener() {

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The top-bar action view is hidden on this screen.
        complete.setVisibility(View.GONE);
    }

    private void initView() {
        View topTitle = findViewById(R.id.unclosed_course_topTitle_layout);
        back = (ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back);
        complete = (TextView) topTitle.findViewById(R.id.unclosed_course_topTitle_set);
        gridView = (GridView) findViewById(R.id.upload_have_video_grideview);
        saveTv = (TextView) findViewById(R.id.upload_have_video_save_tv);

        String tag=getIntent().getStringExtra("videoTag");
        // The choose-video row is visible only when the "videoTag" extra equals "set"; a missing
        // or other value hides it.
        findViewById(R.id.upload_have_video_chooseVideo_layout).setVisibility("set".equals(tag)?View.VISIBLE:View.GONE);

        findViewById(R.id.ll_shipin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaOptions.Builder builder = new MediaOptions.Builder();
                    // Only videos can be picked, one at a time, so the picker returns at most one
                    // item.
                    options = builder.selectVideo()
                            .canSelectMultiVideo(false)
                            .build();
                // The selection comes back through onActivityResult, which does not compare the
                // request code.
                MediaPickerActivity.open(UploadHaveVideoActivity1.this, ACTION_REQUEST_EDITMEDIA, options);

            }
        });
    }

    /**
     * Logs the picked item's origin URI and returns its file-system path, or null when none is
     * found.
     */
    private String addImages(MediaItem mediaItem) {
        Log.i("url",mediaItem.getUriOrigin().toString());
        Uri uri =mediaItem.getUriOrigin();
        return getRealPathFromURI(uri);
    }
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        // Images.Media.DATA is the shared MediaColumns DATA column, so the same projection also
        // reads the path of a video row.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if(null!=cursor){
            // An empty cursor leaves res null, which makes onActivityResult skip the upload.
            if(cursor.moveToFirst()){
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
            cursor.close();
        }else{
            // With no cursor from the resolver, the URI's own string is returned as the path.
            res=contentUri.toString();
        }
        return res;
    }

    public void getTeacherChild() {
        // Asks the server for the children of the teacher's class, identified by user code,
        // password and class code.
        RequestParams params = new RequestParams("https://api.school-video.example/Child/PostQuery");
        params.setConnectTimeout(25000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "获取该老师班级的孩子：" + result);

                Gson gson = new Gson();
                // Gson reads the response as a JSON array of ClassAllChild; the grid adapter is
                // rebuilt from that list.
                allChildren = gson.fromJson(result, new TypeToken<List<ClassAllChild>>() {
                }.getType());

                gridAdapter = new UploadHaveVideoGridViewAdapter(allChildren, UploadHaveVideoActivity1.this);
                gridView.setAdapter(gridAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(UploadHaveVideoActivity1.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

//  上传视频
    public void upVideo(String url) {
        //设置路径
        RequestParams params = new RequestParams("https://api.school-video.example/video/SaveVideFile3");
        // Longer timeout than the child query because this request also waits for the server to
        // save the record.
        params.setConnectTimeout(60000);
        params.setAsJsonContent(true);

        UpVideoEntity upVideoEntity=new UpVideoEntity();
        upVideoEntity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        upVideoEntity.setPassWord(Instance.getUser().getPassWord());
        upVideoEntity.setTypeCode(type);

        // The "F" branches and the "T" branch all build a WatchMain with kind code, class code and
        // the activity name, plus a WatchSub dated with today's day, carrying the uploaded URL and
        // IsOpenP "true"; they differ only in curriculum ID, WatchMainID and child list.
        if("F".equals(type)){
            if("weijian".equals(couserType)){//教师：：未建课程 上传视频
                UpVideoEntity.WatchMain watchMain =new UpVideoEntity.WatchMain();
                watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
                watchMain.setClassCode(RoleJudgeTools.mClassCode);
                watchMain.setActivityName(dateTime);
                watchMain.setCurriculumID(curriculumID);
                upVideoEntity.setWatchMain(watchMain);

                UpVideoEntity.WatchSub watchSub=new UpVideoEntity.WatchSub();
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                Date date=new Date(System.currentTimeMillis());
                String currentDay=simpleDateFormat.format(date);
                watchSub.setActivityDate(currentDay);
                // A new watch entry: the curriculum ID goes in WatchMain and WatchMainID is left
                // empty.
                watchSub.setWatchMainID("");
                watchSub.setUrl(url);
                watchSub.setIsOpenP("true");
                // Sends the children chosen in the grid; if the child list never loaded, the
                // adapter is null and an empty list is sent.
                watchSub.setChildList(gridAdapter != null ? gridAdapter.cameraListId(false) : new ArrayList<String>());

                upVideoEntity.setWatchSub(watchSub);

            }else if("yijian".equals(couserType)){
                LogUtils.i("一建课程","curriculumID:"+curriculumID+",WatchMainID:"+WatchMainID);

                UpVideoEntity.WatchMain watchMain =new UpVideoEntity.WatchMain();
                watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
                watchMain.setClassCode(RoleJudgeTools.mClassCode);
                watchMain.setActivityName(dateTime);
                watchMain.setCurriculumID(curriculumID);
                upVideoEntity.setWatchMain(watchMain);

                UpVideoEntity.WatchSub watchSub=new UpVideoEntity.WatchSub();
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                Date date=new Date(System.currentTimeMillis());
                String currentDay=simpleDateFormat.format(date);
                watchSub.setActivityDate(currentDay);
                //一建的id
                watchSub.setWatchMainID(WatchMainID);
                watchSub.setUrl(url);
                watchSub.setIsOpenP("true");
                watchSub.setChildList(new ArrayList<String>());

                upVideoEntity.setWatchSub(watchSub);

            }else if("xinjian".equals(couserType)){
                UpVideoEntity.WatchMain watchMain =new UpVideoEntity.WatchMain();
                watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
                watchMain.setClassCode(RoleJudgeTools.mClassCode);
                watchMain.setActivityName(dateTime);
                // Neither a curriculum ID nor a WatchMainID is given, so no existing course or
                // entry is referenced.
                watchMain.setCurriculumID("");
                upVideoEntity.setWatchMain(watchMain);

                UpVideoEntity.WatchSub watchSub=new UpVideoEntity.WatchSub();
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                Date date=new Date(System.currentTimeMillis());
                String currentDay=simpleDateFormat.format(date);
                watchSub.setActivityDate(currentDay);
                watchSub.setWatchMainID("");
                watchSub.setUrl(url);
                watchSub.setIsOpenP("true");
                watchSub.setChildList(new ArrayList<String>());
                upVideoEntity.setWatchSub(watchSub);
            }
        }else if("T".equals(type)){
            // Builds the same payload as the "xinjian" case.
            UpVideoEntity.WatchMain watchMain =new UpVideoEntity.WatchMain();
            watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
            watchMain.setClassCode(RoleJudgeTools.mClassCode);
            watchMain.setActivityName(dateTime);
            watchMain.setCurriculumID("");
            upVideoEntity.setWatchMain(watchMain);

            UpVideoEntity.WatchSub watchSub=new UpVideoEntity.WatchSub();
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            Date date=new Date(System.currentTimeMillis());
            String currentDay=simpleDateFormat.format(date);
            watchSub.setActivityDate(currentDay);
            watchSub.setWatchMainID("");
            watchSub.setUrl(url);
            watchSub.setIsOpenP("true");
            watchSub.setChildList(new ArrayList<String>());
            upVideoEntity.setWatchSub(watchSub);
        }

        //转化json串
        Gson gson=new Gson();
        final String jsonStr = gson.toJson(upVideoEntity);
        // the body carries the password, so only the endpoint is logged
        LogUtils.i("创建视频","video/SaveVideFile3");
        // The whole entity, password included, is sent as the JSON body.
        params.setBodyContent(jsonStr);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG", "onSuccess: 创建课程：" + result);
                // Any response that reaches onSuccess counts as created; the body is only logged,
                // not checked.
                Toast.makeText(getApplicationContext(),"创建成功",Toast.LENGTH_SHORT).show();
                dismissLoading();
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The screen stays open after a failure, so the user can pick the video again.
                dismissLoading();
                Toast.makeText(getApplicationContext(), "网络异常请重试", Toast.LENGTH_SHORT).show();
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
     * Request code given to the media picker.
     */
    final static int ACTION_REQUEST_EDITMEDIA = 1;

    /**
     * Null-safe and clears the field, so a second call does nothing.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, as from a cancelled picker, does nothing; the result code is not checked.
        if (data != null) {
            myVideoPath = null;
            ArrayList<MediaItem> mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
            if (mMediaSelectedList != null) {
                // Each item overwrites the path, so the last one wins; with single selection there
                // is at most one.
                for (MediaItem item : mMediaSelectedList) {
                    myVideoPath=addImages(item);

                }
            } else {
                Log.e("error", "Error to get media, NULL");
            }
            if (myVideoPath != null) {
                LogUtils.i("上传视频操作", myVideoPath);
                uploadFileFirst();
            }
        }
    }


    /*
     * 上传所选视频，成功后提交视频信息
     */
    public void uploadFileFirst() {
         // Kept in loadingDialog so upVideo's callbacks can close it; the local reference is used
         // when the upload returns no URL.
         Dialog dialog = DialogUtils.getInstance().showLoadingDialog(this,"","压缩上传视频中请稍后...");
        loadingDialog = dialog;
       //转成file类型，先压缩再上传
        FileUtils.upLoadVideo(this, myVideoPath, new ImageUtils.UploadSuccess() {
            @Override
            public void success(String imgUri) {
                // An empty URL means the upload failed: the dialog closes here and upVideo is not
                // called.
                if (!(imgUri.isEmpty())) {
                   upVideo(imgUri);
                } else {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "网络异常请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //获取当前时间

    private String getDateTime() {
        // The pattern ends in five spaces, which stay at the end of the returned string and so of
        // every activity name built from it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }


}
