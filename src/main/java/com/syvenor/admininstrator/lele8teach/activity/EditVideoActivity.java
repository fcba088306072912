/*
 * Lets the user preview one recorded camera session, choose a start and end time inside it, and
 * request a named clip of that span. onCreate binds the views and then calls initDateAndListener.
 * That method takes the session at the intent's "position" from the shared
 * TeachingResearchItemDetail.list, builds a playback address from the session's date and times,
 * and starts the player. It also maps the ScaleView's range onto the video length so a drag seeks
 * the video. Clicking a time text opens a TimePickerDialog that checks the choice against the
 * session bounds and the other chosen time, and the OK button sends both times and the name to the
 * clip request in upData.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeachingResearchItemDetail;
import com.syvenor.admininstrator.lele8teach.entity.EmulateListEntity;
import com.syvenor.admininstrator.lele8teach.tools.DateUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;
import com.syvenor.admininstrator.lele8teach.views.ScaleView.ScaleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * Handles clicks for its own four controls by switching on the view id in onClick.
 */
public class EditVideoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIv_edit_video_finish;
    private VideoView mVideo_edit_video;
    private ScaleView mScale_edit_video;
    private TextView mTv_edit_video_start;
    private TextView mTv_edit_video_end;
    private EditText mEt_edit_video_name;
    private Button mBtn_edit_video_ok;
    private View mPb_edit_video;
    /**
     * Set only when a position other than -1 arrives and the shared list is non-empty; the pickers
     * and upData read it afterwards.
     */
    private EmulateListEntity.WatchSubList watchSubList;
    /**
     * Each picker listener sets its Calendar to the current date with the chosen hour and minute.
     */
    private Calendar startC;
    private Calendar endC;
    /**
     * Bounds of the scale: the integer values from StringUtils.getTime for the start and end, each
     * divided by 60, used to turn a scale number into a percentage.
     */
    private int minNum;
    private int maxNum;
    /**
     * Milliseconds between the parsed session start and end; it stays 0 if parsing fails, so every
     * seek then targets position 0.
     */
    private long videoLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        // bindViews must run first, because initDateAndListener dereferences the view fields.
        bindViews();
        initDateAndListener();
    }

    private void initDateAndListener() {
        // A value of -1 means no position was passed, so the player setup is skipped, but the
        // click and scale listeners below are still attached.
        int position = getIntent().getIntExtra("position", -1);
        List<EmulateListEntity.WatchSubList> list = TeachingResearchItemDetail.list;
        if (position!= -1 && !EmptyUtil.isEmpty(list)){
            watchSubList = list.get(position);
            // Drops the "0:00:00" time part from the activity date and appends the session's start
            // time, giving the string that the yyyy/MM/dd HH:mm parser below reads.
            String startTime = watchSubList.getActivityDate().replace("0:00:00","")+watchSubList.getStartDate();
            String strEndTime = watchSubList.getActivityDate().replace("0:00:00","")+watchSubList.getEndDate();
            String start = StringUtils.getTime(startTime);
            String endTimeStr = StringUtils.getTime(strEndTime);
            SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            try {
                // On a ParseException the stack trace is printed and videoLength keeps its
                // previous value.
                long startTimeMilli = sim.parse(startTime).getTime();
                long endTimeMill = sim.parse(strEndTime).getTime();
                videoLength = endTimeMill - startTimeMilli;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //视频播放地址
            String url = "https://api.fenvavel.com/v2/pcs/device?method=vod&access_token="
                    +TokenUtils.tokenFormKindCode+ "&deviceid=" +list.get(position).getCaremaList()
                    + "&st="
                    + start
                    + "&et=" + endTimeStr;
            //设置视频的地址并播放
            mVideo_edit_video.playVideo(url);
            //r 对播放器进行监听
            mVideo_edit_video.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                // Hides the loading view for codes 3 and 702, shows it for 701, and returns false
                // for every code.
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                    if (what == 3) { //3：视频播放
                        mPb_edit_video.setVisibility(View.INVISIBLE);//隐藏加载框
                    } else if (what == 701) {
                        mPb_edit_video.setVisibility(View.VISIBLE);
                    } else if (what == 702) {
                        mPb_edit_video.setVisibility(View.INVISIBLE);//隐藏加载框
                    }
                    return false;
                }
            });
            //r 拖动刻度改变视频的播放位置
            minNum = Integer.valueOf(start)/60;
            maxNum = Integer.valueOf(endTimeStr)/60;
            // The scale then reports numbers between minNum and maxNum, which onChanged below
            // converts back into a playback position.
            mScale_edit_video.setMinNumber(minNum);
            mScale_edit_video.setMaxNumber(maxNum);

        }
        //r 拖到刻度位置变化
        mScale_edit_video.setNumberListener(new ScaleView.NumberListener() {
            @Override
            public void onChanged(int mCurrentNum) {
                // Whole-percent position on the scale, truncated by integer division; e.g. minNum
                // 480, maxNum 540, mCurrentNum 510 gives 30*100/60 = 50, and with videoLength
                // 3600000 the seek below goes to 50*3600000/100 = 1800000 ms.
                int progress = (mCurrentNum - minNum)*100 / (maxNum - minNum);
                LogUtils.i("跳转到", progress+"%,  视频长度: "+videoLength);
                //r 滑动进度条时暂停
                mVideo_edit_video.pause();
                //r 跳到对应位置再开始
                mVideo_edit_video.seekTo(progress*videoLength/100);
                // The loading view stays visible until the delayed restart runs.
                mPb_edit_video.setVisibility(View.VISIBLE);
                //r 暂停5秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideo_edit_video.start();
                        mPb_edit_video.setVisibility(View.INVISIBLE);
                    }
                },5000);
            }
        });

        //r 事件添加
        mIv_edit_video_finish.setOnClickListener(this);
        mBtn_edit_video_ok.setOnClickListener(this);
        mTv_edit_video_start.setOnClickListener(this);
        mTv_edit_video_end.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id here belongs to a control that initDateAndListener registered with this
        // listener.
        switch (v.getId()){
            case R.id.iv_edit_video_finish:
                finish();
                break;
            case R.id.tv_edit_video_start:
                setStartDate();
                break;
            case R.id.tv_edit_video_end:
                setEndDate();
                break;
            case R.id.btn_edit_video_ok:
                //r 提交
                upData();
                break;
        }
    }

    private void upData() {
        // checkData returns true when a field is empty, so true means the request is not sent.
        if (checkData()) {
            Toast.makeText(getApplicationContext(), "请检查数据", Toast.LENGTH_SHORT).show();
        }else {
            String date = watchSubList.getActivityDate();
            //r 开始时间
            String startTimeStr = date.replace("0:00" , mTv_edit_video_start.getText().toString()).replaceAll("/" , "-");
            long startTimeL = DateUtils.dataToString(startTimeStr);
            //r 结束时间
            String endTimeStr = date.replace("0:00" , mTv_edit_video_end.getText().toString()).replaceAll("/" , "-");
            long endTimeL = DateUtils.dataToString(endTimeStr);
            //r 名字
            String videoName = mEt_edit_video_name.getText().toString();
            // st and et are the millisecond values divided by 1000 plus a fixed 28800. The name is
            // URI-encoded so that spaces and non-ASCII characters survive in the query.
            String uri = "https://api.fenvavel.com/v2/pcs/device?method=clip" +
                    "&deviceid=" + watchSubList.getCaremaList() +
                    "&st=" + (startTimeL / 1000 + 28800) +
                    "&et=" + (endTimeL / 1000 + 28800) +
                    "&name=" + Uri.encode(videoName) +
                    "&access_token=" + TokenUtils.tokenFormKindCode;
            // Logs only the part of the address before the access token.
            LogUtils.i("视频剪辑uri", uri.substring(0, uri.indexOf("&access_token=")));
            //r 获取成功返回信息
            Callback.CommonCallback<String> back = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("剪切结果","result:"+result);
                    Toast.makeText(getApplicationContext(), "剪辑成功", Toast.LENGTH_SHORT).show();
                    // Closing here also pauses the player through the overridden finish.
                    finish();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.i("剪切失败","onError:"+ex.toString());
                    // The activity stays open on failure so the user can change the times and try
                    // again.
                    Toast.makeText(getApplicationContext(), "剪辑失败,请检查视频设置的时间", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            };
            RequestParams params = new RequestParams(uri);
            x.http().get(params, back);
        }
    }

    private boolean checkData() {
        // Returns true when any of the start text, end text or clip name is empty.
        return EmptyUtil.isEmpty(mTv_edit_video_start.getText().toString())
                || EmptyUtil.isEmpty(mTv_edit_video_end.getText().toString())
                || EmptyUtil.isEmpty(mEt_edit_video_name.getText().toString());

    }

    //r  开始时间设置
    private void setStartDate() {
        // The session start "H:mm" is split on ":" so the dialog opens one minute after the
        // session start.
        String time = watchSubList.getStartDate();
        String[] split = time.split(":");
        @SuppressLint("NewApi")
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                startC.setTimeInMillis(System.currentTimeMillis());
                startC.set(Calendar.HOUR_OF_DAY ,hourOfDay);
                startC.set(Calendar.MINUTE ,minute);
                // Concatenates the hour with a two-digit minute, e.g. 9:05 becomes 905 and 14:30
                // becomes 1430, so integer comparison follows clock order within one day.
                Integer startTime = Integer.valueOf(hourOfDay+""+(minute < 10 ?  ("0"+minute) : minute));
                // A start is accepted only if it is after the session start, before the session
                // end and before any chosen end; e.g. a session start of "9:00" gives 900+1 = 901,
                // so 9:00 itself is rejected.
                if ((Integer.valueOf(watchSubList.getStartDate().replace(":", "")))+1 > startTime){
                    Toast.makeText(getApplicationContext(), "您输入的时间比视频开始时间更小", Toast.LENGTH_SHORT).show();
                }else if(( Integer.valueOf(watchSubList.getEndDate().replace(":", ""))-1) < startTime){
                    Toast.makeText(getApplicationContext(), "您输入的时间比视频结束时间更大", Toast.LENGTH_SHORT).show();
                }else if(!EmptyUtil.isEmpty(mTv_edit_video_end.getText().toString()) && Integer.valueOf(mTv_edit_video_end.getText().toString().replace(":", "")) <= startTime){
                    Toast.makeText(getApplicationContext(), "您输入的时间比您选择的结束时间更大", Toast.LENGTH_SHORT).show();
                }else {
                    // Written in the same H:mm form that setEndDate and upData parse back.
                    mTv_edit_video_start.setText(hourOfDay + ":" + (minute < 10 ?  ("0" + minute) : minute));
                }
            }
        }, Integer.valueOf(split[0]), Integer.valueOf(split[1])+1 ,true);
        timePickerDialog.setTitle("选择开始时间");
        //r 设置位置
        Window window = timePickerDialog.getWindow();
        // The dialog window is needed below to set its gravity and animation.
        assert window != null;
        window.setGravity(Gravity.CENTER);
        //r 设置显示动画
        window.setWindowAnimations(R.style.mystyle);
        timePickerDialog.show();
    }

    //r 结束时间设置
    private void setEndDate() {
        // The dialog opens one minute before the session end.
        String time = watchSubList.getEndDate();
        String[] split = time.split(":");
        @SuppressWarnings("deprecation")
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                endC.setTimeInMillis(System.currentTimeMillis());
                endC.set(Calendar.HOUR_OF_DAY ,hourOfDay);
                endC.set(Calendar.MINUTE ,minute);
                // Uses the same hour-and-two-digit-minute encoding as setStartDate, so the two
                // picked times can be compared.
                Integer endTime = Integer.valueOf(hourOfDay+""+(minute < 10 ?  ("0"+minute) : minute));
                if ((Integer.valueOf(watchSubList.getStartDate().replace(":", "")))+1 > endTime){
                    Toast.makeText(getApplicationContext(), "您输入的时间比视频开始时间更小", Toast.LENGTH_SHORT).show();
                }else if(( Integer.valueOf(watchSubList.getEndDate().replace(":", ""))-1) < endTime){
                    Toast.makeText(getApplicationContext(), "您输入的时间比视频结束时间更大", Toast.LENGTH_SHORT).show();
                }else if(!EmptyUtil.isEmpty(mTv_edit_video_start.getText().toString()) && Integer.valueOf(mTv_edit_video_start.getText().toString().replace(":", "")) >= endTime){
                    Toast.makeText(getApplicationContext(), "您输入的时间比您选择的开始时间更小", Toast.LENGTH_SHORT).show();
                }else {
                    mTv_edit_video_end.setText(hourOfDay + ":" + (minute < 10 ?  ("0" + minute) : minute));
                }
            }
        }, Integer.valueOf(split[0]), Integer.valueOf(split[1])-1 ,true);
        timePickerDialog.setTitle("选择结束时间");
        // Unlike setStartDate, this method adjusts the window after show.
        timePickerDialog.show();
        //r 设置位置
        Window window = timePickerDialog.getWindow();
        assert window != null;
        window.setGravity(Gravity.CENTER);
        //r 设置显示动画
        window.setWindowAnimations(R.style.mystyle);
    }

    private void bindViews() {
        mIv_edit_video_finish = (ImageView) findViewById(R.id.iv_edit_video_finish);
        mVideo_edit_video = (VideoView) findViewById(R.id.video_edit_video);
        mScale_edit_video = (ScaleView) findViewById(R.id.scale_edit_video);
        mTv_edit_video_start = (TextView) findViewById(R.id.tv_edit_video_start);
        mTv_edit_video_end = (TextView) findViewById(R.id.tv_edit_video_end);
        mEt_edit_video_name = (EditText) findViewById(R.id.et_edit_video_name);
        mBtn_edit_video_ok = (Button) findViewById(R.id.btn_edit_video_ok);
        mPb_edit_video = findViewById(R.id.pb_edit_video);

        // The Calendars are created here because the picker listeners call setTimeInMillis on
        // them.
        startC = Calendar.getInstance();
        endC = Calendar.getInstance();
    }

    @Override
    public void finish() {
        super.finish();
        // Playback is paused on every exit through finish, both from the back icon and after a
        // successful clip.
        mVideo_edit_video.pause();
    }
}
