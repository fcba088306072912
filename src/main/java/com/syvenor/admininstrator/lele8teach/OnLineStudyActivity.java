/*
 * Shows one online-study record, chosen by the StudyMainID intent extra, and lets the user play
 * its activities, like it and comment on it. onCreate reads the stored user code, binds the views
 * and then calls getOnLineList. That method posts to the server, fills titleTv and dateTv, and
 * flattens the returned sub-list into deviceIds, which the list adapter shows and the item click
 * handler indexes by position. A tap on an item opens MyPlayer for recorded content or for a
 * finished live session, and MyLivePlayerActivity for a live session still running. Like,
 * comment-list and comment-post requests send their response text to the shared handler, tagged
 * what 0, 1 or 2, and the handler updates the views.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CommentFragmentListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.OnLineStudyAdapter;
import com.syvenor.admininstrator.lele8teach.entity.CommentListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.OnLineStudyEntity;
import com.syvenor.admininstrator.lele8teach.entity.OnLineStudyUrlEntity;
import com.syvenor.admininstrator.lele8teach.fragment.TaListFragment;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;
import com.syvenor.admininstrator.lele8teach.views.MyVideoView;

import java.text.ParseException;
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

/**
 * 在线学习页面
 */

public class OnLineStudyActivity extends AppCompatActivity implements View.OnClickListener{

    boolean isFulllScreen;
    /**
     * Pixel size written by setVideoViewLayoutParams; videoHeight is only updated in full-screen
     * mode.
     */
    private int videoWidth;
    private int videoHeight;

    private ImageView backImg;
    private Fragment taListFragment;
    private Fragment currentFragment;
    private ListView myListView;
    private ListView emulateListView;
    private View mView;

    //底部菜单按钮
    private LinearLayout taListLl,commentLl,discussGroupLl;
    private ImageView taListImg,commentImg,discussGroupImg;

    private TextView taListTv,commentTv,discussGroupTv;

    private MyVideoView mVideoView;
    private TextView button;
    private FrameLayout mFrameLayout;
    private ScrollView mScrollView;
    private LinearLayout taListLayout;
    private LinearLayout discussGroupLayout;

    //头部教案标题、日期等信息
    private TextView titleTv;
    private TextView dateTv;
    private ImageView praise,currentCourse;
    private TextView likeCount;

    //评论内容输入框
    private EditText commentEt;
    //发表评论按钮
    private TextView makeComment;

    private MediaController controller;
    private String token;


    /**
     * Read from the intent in onCreate; sent as StudyMainID to load the list and as WatchMainID to
     * the like and comment endpoints.
     */
    public String studyMainID;  //在线学习ID

    /**
     * Stays null until the list request parses a response, so the "current course" click checks it
     * before use.
     */
    private OnLineStudyEntity onLineEntity;  //在线学习列表bean类

    /**
     * Built fresh on each list load with one entry per playable item, in the same order as the
     * list adapter; the click handler uses the row position as the index here.
     */
    private List<OnLineStudyUrlEntity> deviceIds;     //存储设备ID列表

    private String activityId;

    /**
     * Login code from the "UserInfo" preferences, or "" when missing; getOnLineList uses it to
     * pick the endpoint.
     */
    private String user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_study);

        // Read before initView and getOnLineList, because getOnLineList calls user.equals and
        // would fail on a null user.
        SharedPreferences pref = getSharedPreferences("UserInfo", MODE_PRIVATE);
        user = pref.getString("UserCode", "");
        initView();
        studyMainID = this.getIntent().getStringExtra("StudyMainID");
        // Created before the list request; the click handler later reads the static
        // TokenUtils.token when it builds player URLs and intents.
        new TokenUtils(this);
        button.setOnClickListener(this);
        // Any value other than 1 selects the embedded size: full screen width and 500 px high.
        setVideoViewLayoutParams(2);
        //获取在线学习列表
        getOnLineList(studyMainID);
    }

    /**
     * 设置播放器宽高，1为全屏
     */
    public void setVideoViewLayoutParams(int paramsType) {
        // Both branches measure the default display; only the full-screen branch also uses the
        // display height.
        if (1 == paramsType) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            videoWidth = dm.widthPixels;
            videoHeight = dm.heightPixels;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(videoWidth, videoHeight);
            mVideoView.setLayoutParams(params);
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            videoWidth = dm.widthPixels;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(videoWidth, 500);
            mVideoView.setLayoutParams(params);
        }
    }

    /**
     * 初始化控件，并设置列表点击事件：
     * 录播跳转 MyPlayer，已结束的直播回看跳转 MyPlayer，未结束的直播跳转 MyLivePlayerActivity
     */
    public void initView() {
        mVideoView = (MyVideoView) findViewById(R.id.teacher_researching_item_detail_videoView);
        //传入上下文，构造一个媒体控制器
        controller = new MediaController(OnLineStudyActivity.this);
        //将控制器与播放器绑定
        mVideoView.setMediaController(controller);
        // The view and the controller are linked both ways so that the controller's buttons drive
        // this MyVideoView.
        controller.setMediaPlayer(mVideoView);
        button = (TextView) findViewById(R.id.teacher_researching_item_detail_screen);
        // The screen toggle is hidden, though onCreate still registers this activity as its click
        // listener.
        button.setVisibility(View.GONE);
        emulateListView = (ListView) findViewById(R.id.teaching_research_item_detail_listView);
        mView = findViewById(R.id.teaching_research_item_detail_include);
        commentEt = (EditText) mView.findViewById(R.id.comment_fragment_layout_comment_content_et);
        makeComment = (TextView) mView.findViewById(R.id.comment_fragment_layout_comment_submit);
        makeComment.setOnClickListener(this);
        myListView = (ListView) mView.findViewById(R.id.comment_fragment_layout_listView);

        //头部信息：标题、日期、点赞
        titleTv= (TextView) findViewById(R.id.taList_layout_titleTv);
        dateTv= (TextView) findViewById(R.id.taList_layout_dateTv);

        praise = (ImageView)findViewById(R.id.taList_layout_likeImg);
        praise.setOnClickListener(this);
        likeCount = (TextView)findViewById(R.id.taList_layout_likeTv);

        currentCourse = (ImageView) findViewById(R.id.activity_teaching_research_item_current_course);
        currentCourse.setOnClickListener(this);

        taListLayout = (LinearLayout) findViewById(R.id.teaching_research_item_detail_linearLayout);
        discussGroupLayout = (LinearLayout) findViewById(R.id.teaching_research_item_detail_linearLayout1);
        backImg = (ImageView) findViewById(R.id.teacher_researching_item_detail_topTitleLefImg);
        backImg.setOnClickListener(this);

        taListLl = (LinearLayout) findViewById(R.id.teacher_researching_item_bottom_taList);
        taListLl.setOnClickListener(this);
        commentLl = (LinearLayout) findViewById(R.id.teacher_researching_item_bottom_comment);
        commentLl.setOnClickListener(this);
        discussGroupLl = (LinearLayout) findViewById(R.id.teacher_researching_item_bottom_discussGroup);
        discussGroupLl.setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.teacher_researching_item_detail_scrollview);
        // Scrolls to the top so the player and header show first.
        mScrollView.smoothScrollTo(0, 0);

        taListTv = (TextView) findViewById(R.id.teacher_researching_item_bottom_taList_tv);
        commentTv = (TextView) findViewById(R.id.teacher_researching_item_bottom_comment_tv);
        discussGroupTv = (TextView) findViewById(R.id.teacher_researching_item_bottom_discussGroup_tv);

        taListImg = (ImageView) findViewById(R.id.teacher_researching_item_bottom_taList_img);
        commentImg = (ImageView) findViewById(R.id.teacher_researching_item_bottom_comment_img);
        discussGroupImg = (ImageView) findViewById(R.id.teacher_researching_item_bottom_discussGroup_img);

        //定义fragment对象
        taListFragment = new TaListFragment();

        //设置默认界面颜色
        taListImg.setImageResource(R.mipmap.home_press);
        taListTv.setTextColor(Color.RED);
        // The first tab is drawn as selected (red text, pressed icon) from the start.
        currentFragment = taListFragment;

        //点击事件
        emulateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

                // deviceIds is only filled, and the adapter only set, after a successful list
                // load, so row taps never come before it exists.
                titleTv.setText("《"+deviceIds.get(position).getActivityName()+"》");

                String time = deviceIds.get(position).getActivityDate();
                // Removes the "0:00:00" time part, so a date like "yyyy/MM/dd 0:00:00" becomes
                // "yyyy/MM/dd " with a trailing space, ready for a start or end time to be
                // appended.
                time = time.replace("0:00:00","");

                dateTv.setText(time);

                //直播录播信息
                if ("0".equals(deviceIds.get(position).getActivityType())) {

                    //录播
                    Intent intent = new Intent(OnLineStudyActivity.this, MyPlayer.class);
                    // For recorded activities getOnLineList put the sub-item's Url into Deviceid,
                    // so "uri" carries that address and not a camera id.
                    intent.putExtra("isVideo", false);
                    intent.putExtra("uri",deviceIds.get(position).getDeviceid());
                    startActivity(intent);
                } else {

                    //视频
                    Intent intent = new Intent(OnLineStudyActivity.this, MyPlayer.class);
                    intent.putExtra("isVideo", true);
                    //获取当前点击项的结束时间
                    String s = deviceIds.get(position).getActivityDate();
                    s = s.replace("0:00:00","");
                    // Example: an activity date left as "yyyy/MM/dd " plus EndTime "10:30" gives
                    // "yyyy/MM/dd 10:30", which matches the pattern below.
                    String endTime = s + deviceIds.get(position).getEndTime();
                    SimpleDateFormat sim=new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
                    // The current time is formatted and parsed again, so it is cut to whole
                    // minutes before being compared with the end time.
                    String currentTime = sim.format(curDate);

                    Calendar ca1 = Calendar.getInstance();
                    Calendar ca2 = Calendar.getInstance();

                    try {
                        // If either parse fails, the exception is swallowed and the calendar keeps
                        // the moment it was created, so the comparison then runs on the current
                        // time.
                        ca1.setTime(sim.parse(endTime));
                        ca2.setTime(sim.parse(currentTime));
                    } catch (Exception e) {
                    }
                    // Negative means the end minute is already past, which selects replay. Zero
                    // (same minute) or positive opens the live player.
                    int result = ca1.compareTo(ca2);

                    {
                        if (result < 0) {

                            // 当前时间大于看视频结束时间
                            OnLineStudyUrlEntity watchSubList = deviceIds.get(position);
                            String startTime = watchSubList.getActivityDate();
                            startTime = startTime.replace("0:00:00","");
                            // The start and end strings are built the same way, as date plus
                            // HH:mm, from the same sub-item.
                            startTime = startTime + watchSubList.getStartTime();

                            String strEndTime = watchSubList.getActivityDate();
                            strEndTime = strEndTime.replace("0:00:00","");
                            strEndTime = strEndTime + watchSubList.getEndTime();

                            String start = StringUtils.getTime(startTime);

                            String endTimeStr = StringUtils.getTime(strEndTime);
                            long videoLength = 0;
                            try {
                                // Length in milliseconds from the two parsed times. For example, a
                                // start of 09:00 and an end of 09:45 on the same date give 45 × 60
                                // × 1000 = 2,700,000. It stays 0 if either string fails to parse.
                                videoLength = sim.parse(strEndTime).getTime() - sim.parse(startTime).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Builds the video-on-demand request from the static token, this row's
                            // device id and the StringUtils.getTime forms of the start and end,
                            // which are also passed on as extras.
                            String url = "https://api.fenvavel.com/v2/pcs/device?method=vod&access_token=" + TokenUtils.token + "&deviceid=" +
                                    deviceIds.get(position).getDeviceid() + "&st=" + start + "&et=" + endTimeStr ;

                            intent.putExtra("url", url);
                            intent.putExtra("videoLength", videoLength);
                            intent.putExtra("isLive", false);
                            intent.putExtra("startTime", start);
                            intent.putExtra("endTime", endTimeStr);
                            intent.putExtra("deviceId", deviceIds.get(position).getDeviceid());
                            startActivity(intent);
                        } else {

                            // 当前时间小于看视频结束时间
                            Intent liveIntent = new Intent(OnLineStudyActivity.this,MyLivePlayerActivity.class);
                            // The live player gets only the device id and the access token; the
                            // live stream is chosen by that activity.
                            liveIntent.putExtra("isLive",true);
                            liveIntent.putExtra("deviceId",deviceIds.get(position).getDeviceid());
                            liveIntent.putExtra("access_token", TokenUtils.token);
                            startActivity(liveIntent);
                        }
                    }
                }
            }
        });
    }


    /**
     * 获取评论列表
     */
    public void getComment() {

        // Posts WatchMainID with the common user header; the raw response goes to the handler as
        // what 0, where it is parsed into the comment list.
        RequestParams params = new RequestParams("http://www.server.example/video/PublishedList3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        //设置通用头部信息
        RoleJudgeTools.setUserCode(params);
        // Every request in this class reads the password from the shared Instance user, so that
        // user must be set before this activity is opened.
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("WatchMainID",studyMainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                Log.i("TAG", "onSuccess: 当前评论列表：" + s);

                Message msg = new Message();
                msg.obj = s;
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 点赞接口
     */
    public void like() {


        RequestParams params = new RequestParams("http://www.server.example/video/SetWatchLike3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        //设置通用头部信息
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("WatchMainID",studyMainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                Log.i("TAG", "onSuccess: 点赞： " + s);
                Message msg = new Message();

                msg.what = 1;
                msg.obj = s;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 发表评论
     */

    public void setMakeComment() {

        RequestParams params = new RequestParams("http://www.server.example/video/SavePublished3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        //设置通用头部信息
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // Sends the text as typed. The field is cleared only when the handler sees Success "1" in
        // the response.
        params.addBodyParameter("Description", commentEt.getText().toString());
        params.addBodyParameter("WatchMainID",studyMainID);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                Log.i("TAG", "onSuccess: 发表评论：" + s);
                Message msg = new Message();
                msg.obj = s;
                msg.what = 2;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network error only shows this toast. A reply without Success "1" shows the
                // same text from the handler.
                Toast.makeText(OnLineStudyActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * update views directly. The what codes: 0 = comment list, 1 = like result, 2 = comment post
     * result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //更新评论列表
                    String result = (String) msg.obj;

                    // A new adapter is built each time from the parsed PublishedList, replacing
                    // any earlier list.
                    CommentListEntity commentEntity = new Gson().fromJson(result, CommentListEntity.class);
                    CommentFragmentListViewAdapter adapter = new CommentFragmentListViewAdapter(OnLineStudyActivity.this, commentEntity.getPublishedList());
                    myListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    //更新点赞数量
                    String results = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(results);
                        // optString returns "" for a missing key, so a response without Success
                        // leaves the shown count unchanged.
                        String count = json.optString("LikeCount");
                        String success = json.optString("Success");
                        /**
                         * 点赞成功设置数量
                         */

                        if ("1".equals(success)) {
                            likeCount.setText(count);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //发表评论后清空
                    String comment = (String) msg.obj;

                    try {
                        String success = new JSONObject(comment).optString("Success");

                        if ("1".equals(success)) {
                            commentEt.setText("");
                            Toast.makeText(OnLineStudyActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OnLineStudyActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };


    /**
     * 获取在线学习  -- 课程列表
     */
    public void getOnLineList(String studyMainID) {

        String path = "";
        // Two specific user codes are sent to the StudyOL/MaGetOne endpoint; every other code,
        // including "", uses StudyOL/GetOne.
        if (user.equals("10000000001") || user.equals("10000000002")) {
            path = "StudyOL/MaGetOne";
        } else {
            path = "StudyOL/GetOne";
        }
        RequestParams params = new RequestParams("http://www.server.example/" + path);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        //设置通用头部信息
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("StudyMainID", studyMainID);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                Log.i("TAG", "onSuccess: 在线学习列表：" + s);
                // Gson returns null for an empty body, and the null check below then skips all
                // view updates.
                onLineEntity = new Gson().fromJson(s, OnLineStudyEntity.class);

                if (onLineEntity != null) {

                    titleTv.setText("《"+onLineEntity.getStudyOLMain().getStudyTitle()+"》");

                    // The header date comes from the first sub-entry, so this expects the sub-list
                    // to hold at least one item.
                    String day = onLineEntity.getStudyOLSubList().get(0).getActivityDate();
                    day = day.replace("0:00:00","");
                    dateTv.setText(day);

                    deviceIds = new ArrayList<>();

                    //按活动拆分设备ID，直播活动每个摄像头一条
                    for (int i = 0; i < onLineEntity.getStudyOLSubList().size(); i++) {

                        // Activity type "1" has a comma-separated camera list; it becomes one
                        // entry per camera, each copying the same name, times and date. For
                        // example, a camera list "a,b" adds two rows, with device ids "a" and "b".
                        if ("1".equals(onLineEntity.getStudyOLSubList().get(i).getActivityType()))
                        {

                            String[] device = (onLineEntity.getStudyOLSubList().get(i).getCaremaList()).split(",");
                            for (int j = 0; j < device.length; j++) {
                                OnLineStudyUrlEntity entity = new OnLineStudyUrlEntity();
                                entity.setActivityName(onLineEntity.getStudyOLSubList().get(i).getContentTitle());
                                entity.setActivityType(onLineEntity.getStudyOLSubList().get(i).getActivityType());
                                entity.setStartTime(onLineEntity.getStudyOLSubList().get(i).getStartDate());
                                entity.setEndTime(onLineEntity.getStudyOLSubList().get(i).getEndDate());
                                entity.setActivityDate(onLineEntity.getStudyOLSubList().get(i).getActivityDate());
                                entity.setDeviceid(device[j]);
                                deviceIds.add(entity);
                            }
                        } else {

                            // Any other type adds exactly one row, and its Url is stored in the
                            // Deviceid slot that the click handler reads.
                            OnLineStudyUrlEntity entity = new OnLineStudyUrlEntity();
                            entity.setActivityName(onLineEntity.getStudyOLSubList().get(i).getContentTitle());
                            entity.setActivityType(onLineEntity.getStudyOLSubList().get(i).getActivityType());
                            entity.setStartTime(onLineEntity.getStudyOLSubList().get(i).getStartDate());
                            entity.setEndTime(onLineEntity.getStudyOLSubList().get(i).getEndDate());
                            entity.setDeviceid(onLineEntity.getStudyOLSubList().get(i).getUrl());
                            entity.setActivityDate(onLineEntity.getStudyOLSubList().get(i).getActivityDate());
                            deviceIds.add(entity);
                        }
                    }
                    // The adapter receives the same list instance the click handler indexes, so
                    // row positions and deviceIds stay in step.
                    OnLineStudyAdapter adapter = new OnLineStudyAdapter(OnLineStudyActivity.this, deviceIds,onLineEntity.getStudyOLMain().getStudyTitle());
                    emulateListView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                Log.i("TAG", "onError: 在线学习列表 " + throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the back, like, current-course and discussion-group ids have cases here; clicks
        // from other registered views fall through and do nothing.
        int id = v.getId();

        switch (id) {
            case R.id.teacher_researching_item_detail_topTitleLefImg:
                OnLineStudyActivity.this.finish();
                break;

            case R.id.taList_layout_likeImg:

                //点赞
                like();
                break;

            case R.id.activity_teaching_research_item_current_course:

                //立即学习
                if (onLineEntity == null) {
                    break;
                }
                // A static field on Courseend is set before it starts.
                Courseend.type = 2;
                Intent intent1 = new Intent(OnLineStudyActivity.this, Courseend.class);
                // The study title is passed as both ActivityTitle and CurriculumID; CreatePName is
                // forwarded from this activity's own CreaterName extra.
                intent1.putExtra("ActivityTitle",onLineEntity.getStudyOLMain().getStudyTitle());
                intent1.putExtra("CurriculumID",onLineEntity.getStudyOLMain().getStudyTitle());
                intent1.putExtra("CreatePName",getIntent().getStringExtra("CreaterName"));
                startActivity(intent1);
                break;

            case R.id.teacher_researching_item_bottom_discussGroup:

                // The two bottom tabs are reset before CommentActivity opens with the same study
                // ID under the key watchMainId.
                setMenuInit();
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("watchMainId",studyMainID);
                startActivity(intent);
                break;

        }

    }

    /**
     * Sets the first two bottom tabs to the unpressed icon and white text; the discussion-group
     * tab is not changed.
     */
    public void setMenuInit() {

        taListImg.setImageResource(R.mipmap.home);
        commentImg.setImageResource(R.mipmap.home);

        taListTv.setTextColor(getResources().getColor(R.color.white));
        commentTv.setTextColor(getResources().getColor(R.color.white));

    }

}
