/*
 * Lets a teacher pick a video, upload it to the server in Base64 chunks, and then register it
 * together with the children selected in the grid. onCreate reads the type extra, wires the views,
 * requests the class's children to build the grid adapter and records the current date. The picker
 * opens from either the save text or the top-bar text. onActivityResult then calls uploadFile for
 * each chunk, and the reply for the last chunk triggers upVideo. Check-box state passes through
 * two static listener fields that other code registers with the static setters.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.UploadHaveVideoGridViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassAllChild;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.RoomCameraEntity;
import com.syvenor.admininstrator.lele8teach.entity.RoomKindListEntity;
import com.syvenor.admininstrator.lele8teach.entity.SaveChildJoinEntity;
import com.syvenor.admininstrator.lele8teach.entity.UpVideoEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxAllListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxGetCameraList;
import com.syvenor.admininstrator.lele8teach.tools.Base64Utils;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UploadHaveVideoActivity extends AppCompatActivity {
    private ImageView back;
    private TextView complete;
    private View toptitle;/*顶部标题栏*/
    private CheckBox checkAll,openParent;/*全选,允许家长观看*/
    private Spinner chooseClass,chooseVideo;/*选择班级，选择视频*/
    private GridView gridView;
    private UploadHaveVideoGridViewAdapter gridAdapter;
    private List<ClassAllChild> allChildren;
    private ClassAllChild allChild;
    /**
     * Static, so one registered listener is shared by every instance of this activity; checkAll's
     * change listener forwards each new state to it.
     */
    private static OnCheckBoxAllListener checkBoxAllListener;/*全选的监听回调*/
    /**
     * Also static; saveTv opens the picker only while this is registered.
     */
    private static OnCheckBoxGetCameraList onCheckGetListener;/*选中要上传的摄像头监听*/

    private TextView saveTv;

    private LinearLayout lLayout;

    private String type;

    /**
     * Filled once by getYearMonth in onCreate, so a "T" upload names its activity after the day
     * the screen was opened, not the day the upload finishes.
     */
    private int mYear,mMonth,mDay;

    /**
     * Holds the camera list parsed from getLookCamera's last successful reply.
     */
    private RoomCameraEntity roomCameraEntity;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_have_video);
        // Read before any request is built, because upVideo copies it into TypeCode and uses it to
        // choose which WatchMain to attach.
        type = getIntent().getStringExtra("type");
        initView();
        setViewOnClickListener();
        getTeacherChild();
        getYearMonth();
    }

    /*设置各按钮和复选框的监听*/
    private void setViewOnClickListener() {
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkAll was checked, unchecking it here also fires its change listener,
                // which passes false to checkBoxAllListener before the picker opens.
                if (onCheckGetListener!=null){
                    onCheckGetListener.cameraListId(false);
                    checkAll.setChecked(false);
                    // setDataAndType replaces the images URI given to the constructor, so the
                    // picker is asked for the video collection with any MIME type. Request code 0
                    // is not checked on return.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            "*/*");
                    startActivityForResult(intent, 0);
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        complete.setText(R.string.complete);
        complete.setVisibility(View.GONE);
        complete.setVisibility(View.VISIBLE);
        // Opens the same picker as saveTv, but needs no registered listener and leaves the
        // selection as it is.
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        "*/*");
                startActivityForResult(intent, 0);
            }
        });
       checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoxAllListener.setAllCheck(isChecked);
           }
       });
       openParent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

           }
       });
    }

    private void initView() {
        toptitle = findViewById(R.id.unclosed_course_topTitle_layout);
        back = (ImageView) toptitle.findViewById(R.id.unclosed_course_topTitle_img_back);
        complete = (TextView) toptitle.findViewById(R.id.unclosed_course_topTitle_set);
        checkAll = (CheckBox) findViewById(R.id.upload_have_video_choose_all);
        openParent = (CheckBox)findViewById(R.id.upload_have_video_open_parent_check);
        chooseClass = (Spinner) findViewById(R.id.upload_have_video_choose_class);
        gridView = (GridView) findViewById(R.id.upload_have_video_grideview);
        saveTv = (TextView) findViewById(R.id.upload_have_video_save_tv);
        lLayout = (LinearLayout) findViewById(R.id.upload_have_video_chooseVideo_layout);
        chooseVideo = (Spinner) findViewById(R.id.upload_have_video_choose_video_sp);
        // Only a videoTag of "set" shows the video-choice row and fetches the camera list. Any
        // other value, or a missing extra, hides the row.
        String tag = getIntent().getStringExtra("videoTag");
        if ("set".equals(tag)){
            lLayout.setVisibility(View.VISIBLE);
            getLookCamera("");
        }else {
            lLayout.setVisibility(View.GONE);
        }

    }
    /*获取查看摄像头设备*/
    public void getLookCamera(String roomId){
        RequestParams params = new RequestParams("http://www.school-video.example/video/RoomKindList");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoomKindListEntity entity = new RoomKindListEntity();
        entity.setKindCode(Instance.getUser().getTeacherInfo().getKindCode());
        entity.setPassWord(Instance.getUser().getPassWord());
        entity.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        entity.setRoomID(roomId);/*房间号*/
        params.setBodyContent(new Gson().toJson(entity));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 保存孩子摄像头结果="+result);
                roomCameraEntity = new Gson().fromJson(result,RoomCameraEntity.class );
                handler.sendEmptyMessage(0);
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
    /*保存参加课程的活动*/
    public void saveJoinChild(List<String> childCodeList){
        RequestParams params = new RequestParams("http://www.school-video.example/video/SaveChildActivity");
        params.setConnectTimeout(25000);
        params.setAsJsonContent(true);
        SaveChildJoinEntity saveChildJoinEntity = new SaveChildJoinEntity();
        saveChildJoinEntity.setIsActivity("1");/*是否参加*/
        saveChildJoinEntity.setChildCodeList(childCodeList);/*参加孩子的列表*/
        saveChildJoinEntity.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        saveChildJoinEntity.setPassWord(Instance.getUser().getPassWord());
        saveChildJoinEntity.setKindCode(Instance.getUser().getTeacherInfo().getKindCode());
        saveChildJoinEntity.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());
        saveChildJoinEntity.setDeviceNo("");
        saveChildJoinEntity.setRoomID("");
        String para = new Gson().toJson(saveChildJoinEntity);
        params.setBodyContent(para);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 保存参加活动的孩子："+result);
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

    /*获取老师的班级的孩子*/
    public void getTeacherChild(){
        RequestParams params = new RequestParams("http://www.school-video.example/Child/PostQuery");
        params.setConnectTimeout(25000);
        params.setAsJsonContent(true);

        RoleJudgeTools.setUserCode(params);

        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "获取该老师班级的孩子："+result);
                allChildren = new Gson().fromJson(result,new TypeToken<List<ClassAllChild>>() {}.getType() );
                gridAdapter = new UploadHaveVideoGridViewAdapter(allChildren,UploadHaveVideoActivity.this);

                gridView.setAdapter(gridAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(UploadHaveVideoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*保存视频文件*/
    public void upVideo(String url){

        RequestParams params = new RequestParams("http://www.school-video.example/video/SaveVideFile3");
        params.setConnectTimeout(60000);
        params.setAsJsonContent(true);
        UpVideoEntity upVideoEntity = new UpVideoEntity();
        upVideoEntity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        upVideoEntity.setPassWord(Instance.getUser().getPassWord());
        /*课程活动传F，老师日常活动传T*/
        upVideoEntity.setTypeCode(type);
        if ("F".equals(type)){
            UpVideoEntity.WatchMain watchMain = new UpVideoEntity.WatchMain();
            watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
            watchMain.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());
            watchMain.setActivityName(UnclosedCourseActivity.activityName);
            watchMain.setCurriculumID(UnclosedCourseActivity.curriculumID);
            upVideoEntity.setWatchMain(watchMain);
        }else if ("T".equals(type)){
            /*老师的日常活动*/
            UpVideoEntity.WatchMain watchMain = new UpVideoEntity.WatchMain();
            watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
            watchMain.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());
            // Plain concatenation with no zero padding: month 3 and day 5 append "35" after the
            // year digits, while month 11 and day 5 append "115".
            watchMain.setActivityName(""+mYear+mMonth+mDay);
            watchMain.setCurriculumID("");
            upVideoEntity.setWatchMain(watchMain);
        }

        UpVideoEntity.WatchSub watchSub = new UpVideoEntity.WatchSub();
        // ActivityDate uses the clock at upload time in yyyy-MM-dd form, unlike the activity name
        // above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        String currentDay = format.format(date);//格式化当前时间

        watchSub.setActivityDate(currentDay);//上传视频的时间
        watchSub.setWatchMainID("");
        watchSub.setUrl(url);
        // Concatenating a boolean gives the string "true" or "false".
        watchSub.setIsOpenP(""+openParent.isChecked());
        // The selected children come from the adapter's cameraListId(false); an empty list is sent
        // when no adapter exists yet.
        watchSub.setChildList(gridAdapter != null ? gridAdapter.cameraListId(false) : new ArrayList<String>());
        upVideoEntity.setWatchSub(watchSub);
        String jsonStr =new Gson().toJson(upVideoEntity);
        params.setBodyContent(jsonStr);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 上传视频："+result);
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String path = ImageUtils.getImgPath(this, data);
            List<String> arr = Base64Utils.file2Base64(path);
            for (int i = 0; i < arr.size(); i++) {
                String file = arr.get(i);
                String exName = FileUtils.getNameSuffix(path);
                int chunk = i;
                int chunks = arr.size();
                uploadFile(file,"",exName,chunk,chunks);
            }
        }
    }

    public void uploadFile(String file,String fileIdName,String exName,int chunk,int chunks){
        RequestParams params = new RequestParams("http://www.school-video.example/File/Upload");
        // 1*60*60*1000 is 3,600,000 ms, a one-hour connect timeout for each chunk.
        params.setConnectTimeout(1*60*60*1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode",Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("File",file);
        params.addBodyParameter("Chunk",""+chunk);
        params.addBodyParameter("Chunks",""+chunks);
        params.addBodyParameter("IDName",fileIdName);
        params.addBodyParameter("ExName",exName);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("上传图片成功",result);
                try{
                    JSONObject json = new JSONObject(result);
                    // Completion is detected by the reply echoing the last index, not by counting
                    // replies: with chunks = 3, only a reply whose Chunk is "2" reads URL and
                    // calls upVideo. optString returns an empty string for a missing key, so such
                    // a reply never matches.
                    String count = json.optString("Chunk");
                    String counts = ""+(chunks-1);
                    if(count!= null && counts.equals(count)){
                        /*上传完成*/
                        String url = json.optString("URL");
                        upVideo(url);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("上传图片失败",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex){}

            @Override
            public void onFinished() {}
        });
    }

    /*全选复选框监听注册回调*/
    public static void setOnCheckAllListener(OnCheckBoxAllListener onCheckBoxAllListener){
        UploadHaveVideoActivity.checkBoxAllListener = onCheckBoxAllListener;
    }
    /*选中复选框监听*/
    public static void setOnCheckGetListener(OnCheckBoxGetCameraList onCheckBoxGetCameraList){
        UploadHaveVideoActivity.onCheckGetListener = onCheckBoxGetCameraList;
    }
    private void getYearMonth() {
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 so that January is stored as 1.
        mMonth = (calendar.get(Calendar.MONTH)+1);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

}
