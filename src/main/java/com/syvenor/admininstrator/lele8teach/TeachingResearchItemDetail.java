/*
 * Shows one observation-lesson activity and plays its recordings. onCreate hands the KindCode
 * extra to TokenUtils.getToken, finds the views in initView and then calls getEmulateList, whose
 * callback fills the static list that the click, long-click and dismiss handlers all index by row
 * position. A tapped row plays in one of two players. Type "0" rows play a direct URL in the
 * platform VideoView; other rows are camera rows played by the ijk VideoView, as a recording or as
 * a live stream. A Handler polls the visible player every 500 ms to move the seek bar, and the
 * message code says which player to read; startOrHalt and onDestroy cancel that polling.
 * Long-click deletion animates the row out, then sends either a delete or a camera-list update
 * request, while switchingDirection and onBackPressed share the crossScreen flag to swap between
 * portrait and landscape layouts.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;
import cn.schope.gys.listviewitemdeleteanimationlib.MyListViewWrapper;
import cn.schope.gys.listviewitemdeleteanimationlib.OnDismissCallback;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.TaListFragmentChildListViewAdapter;
import com.syvenor.admininstrator.lele8teach.course.utils.UIUtils;
import com.syvenor.admininstrator.lele8teach.entity.EmulateListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.LocalSchoolFragment;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;
import com.syvenor.admininstrator.lele8teach.utils.TimeUtils;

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

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 享听课列表条目详情界面
 */
public class TeachingResearchItemDetail extends FragmentActivity implements View.OnClickListener,
        OnDismissCallback {
    /**
     * Player for camera rows, both recorded and live. It is shown in turn with mVideoView, and the
     * seek and play handlers act on whichever of the two is VISIBLE.
     */
    private VideoView mIjkVideoView;
    private ListView emulateListView;
    /**
     * Animates a row out of emulateListView and then calls onDismiss on this activity; it is built
     * in initView around the list.
     */
    public FlingDismissListener flingDismissListener;
    /**
     * 观摩课列表
     */
    public static List<EmulateListEntity.WatchSubList> list;

    private View mProgressBar;
    private TextView titleTv;
    private TextView dateTv;
    /**
     * Read from the "WatchMainID" extra in onCreate. It is sent with the list, like and delete
     * requests and passed to the comment screen.
     */
    public String watchMainID;
    private TextView likeCount;
    private ImageView currentCourse;
    private EmulateListEntity emulateEntity;
    private TaListFragmentChildListViewAdapter adapter;
    private android.widget.VideoView mVideoView;
    private ImageView mVideoPlay;
    private SeekBar mVideoSeekBar;
    /**
     * Length in milliseconds of the current video, used as the seek bar's max and in the handler's
     * end-of-play test. For mp4 rows the prepared player supplies it; for recorded camera rows
     * playNoLiveVideo computes it from the start and end times.
     */
    private int mDuration;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private View mTopBar;
    private View mbottomBar;
    /**
     * Flipped by operatorPanl and false at start; while it is true the bottom bar is hidden.
     */
    private boolean isShowControlPanl;
    private RelativeLayout mVidep_gv;
    private ImageView mFullscreen;
    /**
     * Message codes that tell the handler which player to poll.
     */
    private static final int UPDATEMP4 = 100;
    private static final int UPDATEIJK = 101;
    /**
     * Set by playLiveVideo; operatorPanl reads it to hide the seek bar and play button for live
     * streams.
     */
    private boolean isLive;

    /**
     * Polling loop on the main thread. Each message reads the visible player's position into the
     * seek bar and posts itself again 500 ms later, until playback is within 500 ms of mDuration.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == UPDATEMP4) {
                // Clears any queued poll first, so a second sendEmptyMessage from startOrHalt or a
                // new row click doesn't leave two loops running.
                handler.removeCallbacksAndMessages(null);
                int currentPosition = mVideoView.getCurrentPosition();
                LogUtils.i("mp4当前进度", currentPosition);
                mVideoSeekBar.setProgress(currentPosition);
                // Worked example with mDuration 60000: at position 59400 the test 60000 > 59900
                // holds and the poll repeats. At 59600 the test 60000 > 60100 fails, so the loop
                // stops, the bar snaps to its max and the play icon returns.
                if (mDuration > currentPosition + 500) {
                    handler.sendEmptyMessageDelayed(UPDATEMP4, 500);
                    mVideoPlay.setImageResource(R.drawable.simple_player_icon_media_pause);
                } else {
                    mVideoPlay.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                    mVideoSeekBar.setProgress(mDuration);
                }
            } else if (msg.what == UPDATEIJK) {
                // Same loop as the mp4 branch but reading the ijk player; for recorded camera rows
                // mDuration is the span computed in playNoLiveVideo.
                handler.removeCallbacksAndMessages(null);
                int currentPosition = mIjkVideoView.getCurrentPosition();
                LogUtils.i("ijk当前进度", currentPosition);

                mVideoSeekBar.setProgress(currentPosition);
                if (mDuration > currentPosition + 500) {
                    handler.sendEmptyMessageDelayed(UPDATEIJK, 500);
                    mVideoPlay.setImageResource(R.drawable.simple_player_icon_media_pause);
                } else {
                    mVideoPlay.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                    mVideoSeekBar.setProgress(mDuration);
                }
            }
            return false;
        }
    });
    /**
     * True while the screen is in its portrait layout with the 200dp player; switchingDirection
     * flips it and onBackPressed checks it.
     */
    private boolean crossScreen = true;
    /**
     * Row index saved by removeItem; onDismiss reads it rather than the positions it is handed.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_research_item_detail);
        watchMainID = getIntent().getStringExtra("WatchMainID");
        String kindCodes = getIntent().getStringExtra("KindCode");
        TokenUtils.getToken(kindCodes);
        initView();
        getEmulateList();
    }

    /**
     * Looks up every view and makes this activity the click listener for the back, like,
     * current-course, discussion, video-area, play and fullscreen views. It builds the dismiss
     * listener around the list, then initListener attaches the remaining listeners.
     */
    public void initView() {
        mVideoSeekBar = (SeekBar) findViewById(R.id.app_video_seekBar);
        mTopBar = findViewById(R.id.teacher_researching_item_detail_bar);
        mbottomBar = findViewById(R.id.teacher_researching_item_detail_bottom_bar);
        mVideoView = (android.widget.VideoView) findViewById(R.id.teacher_researching_item_detail_videoView);

        mVidep_gv = (RelativeLayout) findViewById(R.id.videp_gv);
        mVidep_gv.setOnClickListener(this);

        mIjkVideoView = (VideoView) findViewById(R.id.teacher_researching_item_detail_videoView1);
        emulateListView = (ListView) findViewById(R.id.teaching_research_item_detail_listView);

        mProgressBar = findViewById(R.id.teacher_researching_item_detail_pb);
        // When a row's removal animation ends, the listener calls onDismiss on this activity.
        flingDismissListener = new FlingDismissListener(
                new MyListViewWrapper(emulateListView), this);
        titleTv = (TextView) findViewById(R.id.taList_layout_titleTv);
        dateTv = (TextView) findViewById(R.id.taList_layout_dateTv);
        findViewById(R.id.taList_layout_likeImg).setOnClickListener(this);
        likeCount = (TextView) findViewById(R.id.taList_layout_likeTv);
        currentCourse = (ImageView) findViewById(R.id.activity_teaching_research_item_current_course);
        currentCourse.setOnClickListener(this);
        findViewById(R.id.teacher_researching_item_detail_topTitleLefImg).setOnClickListener(this);
        findViewById(R.id.teacher_researching_item_bottom_discussGroup).setOnClickListener(this);
        mFullscreen = (ImageView) findViewById(R.id.app_video_fullscreen);

        mVideoPlay = (ImageView) findViewById(R.id.app_video_play);
        mVideoPlay.setOnClickListener(this);
        mCurrentTime = (TextView) findViewById(R.id.app_video_currentTime);
        mEndTime = (TextView) findViewById(R.id.app_video_endTime);

        mFullscreen.setOnClickListener(this);

        initListener();
    }

    private void initListener() {
        mVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and handler updates, so the current-time label follows
                // playback as well as scrubbing.
                mCurrentTime.setText(TimeUtils.formatTime(Long.valueOf(progress)));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only once the finger lifts, and only on the player that is VISIBLE, since one
            // bar serves both players.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();


                if (mIjkVideoView.getVisibility() == View.VISIBLE) {
                    mIjkVideoView.seekTo(progress);
                } else if (mVideoView.getVisibility() == View.VISIBLE) {
                    mVideoView.seekTo(progress);

                }
            }
        });

        // The platform player reports buffering start and end, and the spinner follows them;
        // returning true marks the event as handled.
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mProgressBar.setVisibility(View.GONE);
                }
                return true;
            }
        });

        // Any info event from the ijk player hides the spinner, whatever its code.
        mIjkVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                mProgressBar.setVisibility(View.GONE);
                return false;
            }
        });

        // Shows a toast on any playback error from the ijk player.
        mIjkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                Toast.makeText(getApplicationContext(), "未收录此视频", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // Plays the tapped row. A camera row plays as a recording if its end time has passed,
        // otherwise as a live stream. Every tap that gets past the token check ends by calling
        // operatorPanl.
        emulateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final EmulateListEntity.WatchSubList watchSubList = list.get(position);
                // Camera rows put the access token in their URLs, so while it is still empty the
                // tap is refused and getToken is called again; a later tap may then succeed. Type
                // "0" rows skip this check.
                if (EmptyUtil.isEmpty(TokenUtils.tokenFormKindCode)
                        && !"0".equals(watchSubList.getActivityType())) {
                    Toast.makeText(getApplicationContext(), "服务器异常,未获取到Token,请稍后重试", Toast.LENGTH_SHORT).show();
                    TokenUtils.getToken(getIntent().getStringExtra("KindCode"));
                    return;
                }
                mProgressBar.setVisibility(View.VISIBLE);
                titleTv.setText(emulateEntity.getWatchMain().getActivityName());
                // Strips the "0:00:00" part of the activity date, so only the day is shown and the
                // same day can be joined with a time of day below.
                dateTv.setText(watchSubList.getActivityDate().replace("0:00:00", ""));
                if ("0".equals(watchSubList.getActivityType())) {
                    mIjkVideoView.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    String url = watchSubList.getUrl();
                    LogUtils.i("mp4文件", url);
                    // Playback starts at once; the prepared listener fills in the duration and
                    // starts the poll when the player reports it is ready.
                    mVideoView.setVideoURI(Uri.parse(url));
                    mVideoView.start();
                    mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {


                            mDuration = mVideoView.getDuration();
                            mVideoSeekBar.setMax(mDuration);
                            mEndTime.setText(TimeUtils.formatTime((long) mDuration));
                            mProgressBar.setVisibility(View.GONE);
                            handler.sendEmptyMessage(UPDATEMP4);
                        }
                    });


                } else {
                    mIjkVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.GONE);
                    // Despite its name, this holds the row's end time: the activity day joined
                    // with getEndDate, in the "yyyy/MM/dd HH:mm" form parsed below.
                    String strStartTime = watchSubList.getActivityDate().replace("0:00:00", "") + watchSubList.getEndDate();


                    SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());
                    // Formats the current time and parses it back, so both sides are cut to whole
                    // minutes before comparing.
                    String currentTime = sim.format(curDate);
                    Calendar end = Calendar.getInstance();
                    Calendar current = Calendar.getInstance();
                    try {
                        end.setTime(sim.parse(strStartTime));
                        current.setTime(sim.parse(currentTime));
                    } catch (Exception e) {
                    }
                    // compareTo gives zero or less when the end time is at or before now (recorded
                    // playback) and more than zero when it is still ahead (live stream).
                    int result = end.compareTo(current);


                    // 结束时间已过则播放录像，否则播放直播
                    if (result <= 0) {
                        playNoLiveVideo(watchSubList, sim);
                    } else if (result > 0) {
                        playLiveVideo(watchSubList.getCaremaList());
                    }

                }
                operatorPanl();
            }

        });

        // Deleting is offered only when the intent carries a non-empty "Type" extra and
        // LocalSchoolFragment.del is set. In that case returning true consumes the long press, so
        // the row's normal click doesn't also fire.
        emulateListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                boolean isSchool = false;
                if (!EmptyUtil.isEmpty(getIntent().getStringExtra("Type")) && LocalSchoolFragment.del) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeachingResearchItemDetail.this);
                    builder.setTitle("是否确认删除？");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming only starts the removal animation; onDismiss sends the
                            // server request afterwards.
                            removeItem(position);
                        }
                    });
                    builder.setNegativeButton("暂不", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    isSchool = true;
                }
                return isSchool;
            }
        });
    }

    /**
     * Recorded playback for a camera row. The row's start and end times, each joined to the
     * activity day, become the request's st and et values and also give the seek bar's duration.
     */
    private void playNoLiveVideo(EmulateListEntity.WatchSubList watchSubList, SimpleDateFormat sim) {
        String startTime = watchSubList.getActivityDate().replace("0:00:00", "") + watchSubList.getStartDate();
        String strEndTime = watchSubList.getActivityDate().replace("0:00:00", "") + watchSubList.getEndDate();

        String start = StringUtils.getTime(startTime);
        String endTimeStr = StringUtils.getTime(strEndTime);

        // Worked example: a start of 09:00 and an end of 09:45 on the same day parse 45 minutes
        // apart, so videoLength is 2,700,000 ms. If either string fails to parse, it stays 0.
        long videoLength = 0;
        try {
            videoLength = sim.parse(strEndTime).getTime() - sim.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The vod request carries the token, this row's single camera as deviceid, and the
        // converted start and end.
        String url = "https://api.fenvavel.com/v2/pcs/device?method=vod&access_token=" + TokenUtils.tokenFormKindCode + "&deviceid=" + watchSubList.getCaremaList() + "&st=" + start + "&et=" + endTimeStr;
        LogUtils.i("录播", "deviceid=" + watchSubList.getCaremaList() + "&st=" + start + "&et=" + endTimeStr);
        mIjkVideoView.playVideo(url);
        // The int cast holds spans below Integer.MAX_VALUE ms, about 24.8 days.
        mDuration = (int) videoLength;
        mVideoSeekBar.setMax((int) videoLength);
        mEndTime.setText(TimeUtils.formatTime(videoLength));
        // Polling starts right after playVideo, reading the ijk player's position against the
        // computed length.
        handler.sendEmptyMessage(UPDATEIJK);
    }

    /**
     * Live playback: the two time labels get fixed text, isLive is set, and a request for the
     * device and token asks for the stream. A non-empty reply's "url" field goes to the ijk view.
     * No poll is started here, so the seek bar does not move.
     */
    private void playLiveVideo(String deviceid) {

        mCurrentTime.setText("视频");
        mEndTime.setText("直播");
        isLive = true;
        RequestParams para = new RequestParams("https://api.fenvavel.com/v2/pcs/device");
        para.setConnectTimeout(5000);
        para.setAsJsonContent(true);
        para.addQueryStringParameter("method", "liveplay");
        para.addQueryStringParameter("deviceid", deviceid);
        para.addQueryStringParameter("access_token", TokenUtils.tokenFormKindCode);
        x.http().post(para, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        String url = new JSONObject(result).optString("url");
                        LogUtils.i("直播", url);
                        mIjkVideoView.playVideo(url);

                    } catch (Exception e) {
                    }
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

    /**
     * 点赞功能
     */
    public void like() {
        // Posts a like for this activity with the user code, kind code and password. The shown
        // count changes only when the reply's Success field is "1", and it takes LikeCount from
        // the same reply.
        RequestParams params = new RequestParams("https://www.teachvideo.example/video/SetWatchLike3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("WatchMainID", watchMainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG", "onSuccess: 点赞： " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String count = json.optString("LikeCount");
                    String success = json.optString("Success");
                    if ("1".equals(success)) {
                        likeCount.setText(count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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


    /**
     * 请求观摩课列表
     */
    public void getEmulateList() {
        // Fetches the record for watchMainID, fills the header, splits each sub-entry into one row
        // per camera and attaches the adapter. If the request fails, list is set to an empty list
        // instead.
        RequestParams params = new RequestParams("https://www.teachvideo.example/Video/GetOneWatch3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("WatchMainID", watchMainID);
        LogUtils.i(this, "getEmulateList:当前观摩课请求参数：WatchMainID=" + watchMainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TeachingResearchItemDetail.this, "onSuccess: 观摩课列表请求成功 ：" + result);
                //将json转换为javaBean对象
                emulateEntity = new Gson().fromJson(result, EmulateListEntity.class);
                if (null == emulateEntity) {
                    return;
                }
                // The current-course button appears only when the record has a CurriculumID; its
                // click handler passes that ID on.
                if (!emulateEntity.getWatchMain().getCurriculumID().isEmpty()) {
                    currentCourse.setVisibility(View.VISIBLE);
                }
                likeCount.setText(emulateEntity.getWatchMain().getLikeCount());
                if (null != emulateEntity) {
                    titleTv.setText(emulateEntity.getWatchMain().getActivityName());
                    // The header date comes from the first sub-entry.
                    String day = emulateEntity.getWatchSubList().get(0).getActivityDate().replace("0:00:00", "");
                    dateTv.setText(day);
                    list = new ArrayList<EmulateListEntity.WatchSubList>();
                    //每个摄像头拆分为单独的条目
                    for (int i = 0; i < emulateEntity.getWatchSubList().size(); i++) {
                        EmulateListEntity.WatchSubList wa = emulateEntity.getWatchSubList().get(i);
                        String[] s = emulateEntity.getWatchSubList().get(i).getCaremaList().split(",");
                        for (String value : s) {
                            EmulateListEntity.WatchSubList entity1 = new EmulateListEntity.WatchSubList();
                            entity1.setActivityDate(wa.getActivityDate());
                            entity1.setActivityType(wa.getActivityType());
                            entity1.setCaremaList(value);
                            entity1.setEndDate(wa.getEndDate());
                            entity1.setRoomID(wa.getRoomID());
                            entity1.setStartDate(wa.getStartDate());
                            entity1.setUrl(wa.getUrl());
                            entity1.setWatchSubID(wa.getWatchSubID());
                            list.add(entity1);
                        }
                    }
                    // The hidden section is made visible only once the rows are built.
                    adapter = new TaListFragmentChildListViewAdapter(TeachingResearchItemDetail.this,
                            list, emulateEntity.getWatchMain().getActivityName());
                    findViewById(R.id.activity_teaching_research_item_dex).setVisibility(View.VISIBLE);
                    emulateListView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Replaces list with an empty one so the handlers that index it still find a list.
                list = new ArrayList<EmulateListEntity.WatchSubList>();
                Toast.makeText(TeachingResearchItemDetail.this, "加载失败,网络错误", Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_researching_item_detail_topTitleLefImg:
                finish();
                break;
            case R.id.taList_layout_likeImg:
                like();
                break;
            case R.id.activity_teaching_research_item_current_course:
                // Sets Courseend.type to 2 before launching it, then passes the title, the
                // curriculum ID and this screen's own extras through.
                Courseend.type = 2;
                Intent intent1 = new Intent(TeachingResearchItemDetail.this, Courseend.class);
                intent1.putExtra("ActivityTitle", emulateEntity.getWatchMain().getActivityName());
                intent1.putExtra("CurriculumID", emulateEntity.getWatchMain().getCurriculumID());
                intent1.putExtra("CreatePName", getIntent().getStringExtra("CreaterName"));
                intent1.putExtra("KindCode", getIntent().getStringExtra("KindCode"));
                intent1.putExtra("ClassName", getIntent().getStringExtra("ClassName"));
                startActivity(intent1);
                break;
            case R.id.teacher_researching_item_bottom_discussGroup:
                Intent intent = new Intent(TeachingResearchItemDetail.this, CommentActivity.class);
                intent.putExtra("watchMainId", watchMainID);
                startActivity(intent);
                break;
            case R.id.videp_gv:
                operatorPanl();
                break;
            case R.id.app_video_play:
                startOrHalt();
                break;
            case R.id.app_video_fullscreen:
                switchingDirection();
                break;
            default:

                break;
        }
    }

    /**
     * Toggles play on whichever player is visible. Pausing drops the pending poll so the seek bar
     * stops; resuming queues the matching poll again and swaps the icon.
     */
    private void startOrHalt() {
        if (mIjkVideoView.getVisibility() == View.VISIBLE) {
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.pause();
                handler.removeCallbacksAndMessages(null);
                mVideoPlay.setImageResource(R.drawable.simple_player_arrow_white_24dp);
            } else {
                mIjkVideoView.start();
                handler.sendEmptyMessage(UPDATEIJK);
                mVideoPlay.setImageResource(R.drawable.simple_player_icon_media_pause);
            }
        } else if (mVideoView.getVisibility() == View.VISIBLE) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                handler.removeCallbacksAndMessages(null);
                mVideoPlay.setImageResource(R.drawable.simple_player_arrow_white_24dp);

            } else {
                // The poll is only queued here and runs on a later loop turn, after start has been
                // called below.
                handler.sendEmptyMessage(UPDATEMP4);
                mVideoView.start();
                mVideoPlay.setImageResource(R.drawable.simple_player_icon_media_pause);

            }
        }
    }


    /**
     * Runs the dismiss animation for one row and records its index for onDismiss.
     */
    private void removeItem(int position) {
        flingDismissListener.dismissOne(position, position);
        this.position = position;
    }

    /**
     * After the row animates out, removes it from list and tells the server. A type "0" row, the
     * only remaining row, or a row whose WatchSubID no other row shares has its whole sub-entry
     * deleted. Otherwise a type "1" row leaves its sibling rows, and the server gets the new
     * camera list for that sub-entry. Both paths change the local list before the request, and a
     * failed request only shows a toast.
     */
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        if ("0".equals(list.get(position).getActivityType()) || list.size() == 1 || detection(list, position)) {
            //type 0 为视频 1为摄像头
            RequestParams params = new RequestParams("https://www.teachvideo.example/Video/DelVideoOne");
            params.setConnectTimeout(10000);
            params.setAsJsonContent(true);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
            params.addBodyParameter("WatchMainID", watchMainID);
            // The WatchSubID is read before the row is removed, because removal shifts the
            // indexes.
            params.addBodyParameter("WatchSubID", list.get(position).getWatchSubID());
            list.remove(position);
            adapter.notifyDataSetChanged();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("Video/DelVideoOne ActivityType为O 为视频 删除条目网络请求成功,返回 : ", result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(TeachingResearchItemDetail.this, "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else if ("1".equals(list.get(position).getActivityType())) {
            // Camera-list update: the sub-entry stays on the server but loses this row's camera.
            RequestParams params = new RequestParams("https://www.teachvideo.example/Video/UpdateVide3");
            params.setConnectTimeout(10000);
            params.setAsJsonContent(true);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
            params.addBodyParameter("WatchMainID", watchMainID);
            params.addBodyParameter("WatchSubID", list.get(position).getWatchSubID());
            params.addBodyParameter("ActivityType", "1");
            // Saved before removal so the remaining sibling rows can be matched afterwards.
            String subID = list.get(position).getWatchSubID();
            list.remove(position);
            // Example: rows c1, c2 and c3 share one WatchSubID; deleting c2 leaves c1 and c3, so
            // CaremaList is sent as "c1,c3," with a trailing comma.
            String str = "";
            for (EmulateListEntity.WatchSubList watchSubList : list) {
                if (subID.equals(watchSubList.getWatchSubID())) {
                    str += watchSubList.getCaremaList() + ",";
                }
            }
            params.addBodyParameter("CaremaList", str);
            LogUtils.i("Video/DelVideoOne ActivityType为1 为摄像头 更新摄像列表 更新请求参数 : 剩余条目     " + list.size(), str);
            adapter.notifyDataSetChanged();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("Video/DelVideoOne ActivityType为1 为摄像头 更新摄像列表 请求成功返回 : ", result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(TeachingResearchItemDetail.this, "删除失败,网络错误", Toast.LENGTH_SHORT).show();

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

    /**
     * Returns true when no other row shares the WatchSubID of the row at position. It works on a
     * copy, so the caller's list is left as it was. Example: with rows A, A, B, the B row gives
     * true and either A row gives false.
     */
    private boolean detection(List<EmulateListEntity.WatchSubList> list, int position) {
        boolean isUniqe = true;
        List<EmulateListEntity.WatchSubList> objects = new ArrayList<>();
        objects.addAll(list);
        String watchSubID = objects.get(position).getWatchSubID();
        objects.remove(position);
        for (EmulateListEntity.WatchSubList watchSubList : objects) {
            if (watchSubID.equals(watchSubList.getWatchSubID())) {
                isUniqe = false;
                break;
            }
        }
        return isUniqe;
    }

    /**
     * Switches between portrait, with the top bar and a 200dp player, and landscape, with the top
     * bar hidden and the player filling the height.
     */
    public void switchingDirection() {
        if (!crossScreen) {
            mFullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
            mTopBar.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup.LayoutParams layoutParams = mVidep_gv.getLayoutParams();
            layoutParams.height = UIUtils.dip2px(200);
            mVidep_gv.setLayoutParams(layoutParams);
        } else {
            mFullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_shrink);
            mTopBar.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ViewGroup.LayoutParams layoutParams = mVidep_gv.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVidep_gv.setLayoutParams(layoutParams);

        }

        // Flipped after the layout change, so true means the next call goes to landscape.
        crossScreen = !crossScreen;
    }


    /**
     * Flips isShowControlPanl; the bottom bar is hidden while it is true. In that state the seek
     * bar and play button are hidden for live streams and shown otherwise. Row taps call this too,
     * so each row tap flips the bottom bar.
     */
    public void operatorPanl() {
        isShowControlPanl = !isShowControlPanl;
        mbottomBar.setVisibility(isShowControlPanl ? View.GONE : View.VISIBLE);
        if (isShowControlPanl) {
            mVideoSeekBar.setVisibility(isLive ? View.GONE : View.VISIBLE);
            mVideoPlay.setVisibility(isLive ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Removes queued polls before stopping both players, so no handler message reads a stopped
     * player.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        mIjkVideoView.stopPlayback(true);
        super.onDestroy();
    }

    /**
     * In landscape, back returns to portrait instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (crossScreen) {
            super.onBackPressed();
        } else {
            switchingDirection();
        }
    }
}
