/*
 * Plays a picture book's per-page audio clips in page order for the voice ID passed in the intent.
 * onCreate shows the cover image and requests the page list, and each page's voice URL is handed
 * to DownLoadMP3Manager with its page index as id. The getFilePath callback records each finished
 * mp3 in an array indexed by page and adds the page to a list of ready ids. The play/pause,
 * previous and next buttons move mFileId through those ready ids, while the AudioPlayer's Handler
 * messages update the seek bar and time labels and, when a clip ends, start the next consecutive
 * ready page. mPlayOrPause and mIsPause tell resolvePlayRecord whether to start a new file or
 * resume the paused one.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.bean.YouShengBackBean;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnDownMp3Listener;
import com.syvenor.admininstrator.lele8teach.tools.DownLoadMP3Manager;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.shuyu.waveview.AudioPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityPlayYouShengContent extends AppCompatActivity implements OnDownMp3Listener {

    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.activity_jiao_shi_you_sheng_content)
    LinearLayout activityJiaoShiYouShengContent;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_time_now)
    TextView tvTimeNow;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_luyin_lv)
    TextView tvLuyinLv;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_set_car)
    TextView tvSetCar;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    private String filePath;
    AudioPlayer audioPlayer;
    boolean mIsPlay = false;
    /**
     * A value of 1 means the button shows the play icon and a tap starts playback; 2 means it
     * shows pause and a tap pauses.
     */
    private int mPlayOrPause = 1;
    private int duration;
    private int curPosition;
    private boolean mIsPause = false;
    /**
     * Replaced after every download callback by a fixed-size list view of filePathArray, so index
     * i is page i and pages not yet downloaded read as null.
     */
    private List<String> mFilePathList = new ArrayList<>();
    private String mFilePathNow = "";
    /**
     * Page index of the current clip; -1 means none is chosen, and the play button then picks the
     * lowest ready page.
     */
    private int mFileId = -1;
    /**
     * Page ids are added in the order their downloads report back, so the list is not sorted; this
     * is why the first play uses Collections.min.
     */
    private List<Integer> mFilePathId = new ArrayList<>();
    /**
     * Indexed by page number; it starts with 12 slots and getFilePath grows it when a higher page
     * id arrives.
     */
    String[] filePathArray = new String[12];
    private DownLoadMP3Manager downLoadMP3Manager;
    private String mVoiceID;
    private String mImageUrl;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playi_you_sheng_content);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            mVoiceID = intent.getStringExtra("VoiceID");
            mImageUrl = intent.getStringExtra("ImageUrl");

            DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
            ImageLoader.getInstance().displayImage(mImageUrl, ivImg, options);

            getYouShengData(mVoiceID);
        }
        downLoadMP3Manager = new DownLoadMP3Manager();
        // The Handler is created in onCreate on the main thread, so handleMessage runs there and
        // may update the views directly.
        audioPlayer = new AudioPlayer(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // current playback position
                    case 1:
                        curPosition = (Integer) msg.obj;
                        seekBar.setProgress(curPosition);
                        tvTimeNow.setText(toTime(curPosition));
                        tvTimeTotal.setText(toTime(duration));
                        break;
                    // playback finished: move on to the next downloaded file
                    case 0:
                        tvTimeNow.setText("00:00");
                        tvTimeTotal.setText("00:00");
                        seekBar.setProgress(0);
                        // Auto-advance only looks at page mFileId + 1; with ready ids {0, 1, 3},
                        // finishing page 1 stops playback because page 2 is missing, even though
                        // page 3 is ready.
                        if (mFilePathId.contains(mFileId + 1)) {
                            for (int i = 0; i < mFilePathId.size(); i++) {
                                if (mFileId == mFilePathId.get(i)) {
                                    mFilePathNow = mFilePathList.get(++mFileId);
                                    resolvePlayRecord(mFilePathNow);
                                    break;
                                }
                            }
                        } else {
                            // Resets to the stopped state, and mFileId of -1 makes the next play
                            // tap start again from the lowest ready page.
                            ivPlayPause.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.play));
                            mIsPlay = false;
                            mPlayOrPause = 1;
                            mFileId = -1;
                        }
                        break;
                    case -28:
                        resolveResetPlay();
                        break;
                    // total duration
                    case 2:
                        duration = (Integer) msg.obj;
                        seekBar.setMax(duration);
                        // Until the first position message overwrites it, the current-time label
                        // shows both values, for example "00:00 / 01:15".
                        tvTimeNow.setText(toTime(curPosition) + " / " + toTime(duration));
                        break;
                }
            }
        });
    }

    /**
     * Every page reuses the same manager and this activity as its listener, so all results arrive
     * through getFilePath with their page index.
     */
    private void downMp3(String voiceUrl, int index) {
        downLoadMP3Manager.downloadMp3(voiceUrl, index);
        downLoadMP3Manager.setOnDownMp3Listener(this);
    }

    @OnClick({R.id.back_img, R.id.iv_play_pause, R.id.iv_pre, R.id.tv_set_car, R.id.iv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.iv_next:
                // Moves only to the page right after the current one. When mFileId is -1 the loop
                // finds no matching id, so nothing plays.
                if (mFilePathId.contains(mFileId + 1)) {
                    for (int i = 0; i < mFilePathId.size(); i++) {
                        if (mFileId == mFilePathId.get(i)) {
                            mFilePathNow = mFilePathList.get(++mFileId);
                            // Clearing mIsPause makes resolvePlayRecord load the new file instead
                            // of resuming the paused one.
                            mIsPause = false;
                            resolvePlayRecord(mFilePathNow);
                            break;
                        }
                    }
                }
                break;
            case R.id.iv_play_pause:
                if (!(mFilePathList.size() == 0)) {
                    // On the first tap the lowest ready page is chosen; for example, ready ids {3,
                    // 0, 5} give page 0.
                    if (mFileId < 0 && !mFilePathId.isEmpty()) {
                        mFileId = Collections.min(mFilePathId);
                    }
                    Log.i("mFilePathNow", mFilePathNow);

                    if (mPlayOrPause == 1) {
                        // Playback starts and the icon switches only if mFileId is one of the
                        // ready ids; otherwise the state is left as it was.
                        for (int i = 0; i < mFilePathId.size(); i++) {
                            if (mFileId == mFilePathId.get(i)) {
                                mFilePathNow = mFilePathList.get(mFileId);
                                resolvePlayRecord(mFilePathNow);
                                mPlayOrPause = 2;
                                ivPlayPause.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pause));
                            }
                        }
                    } else if (mPlayOrPause == 2) {
                        // Setting mIsPause lets the next play tap resume from the same position
                        // through audioPlayer.play().
                        resolvePause();
                        mPlayOrPause = 1;
                        mIsPause = true;
                        ivPlayPause.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.play));
                    }
                } else {
                    ToastUtils.showToast(this,"暂无有声绘本音频可以播放！");
                }
                break;
            case R.id.iv_pre:
                // Mirrors the next button: it moves only to page mFileId - 1, and only if that
                // page is ready.
                if (mFilePathId.contains(mFileId - 1)) {
                    for (int i = 0; i < mFilePathId.size(); i++) {
                        if (mFileId == mFilePathId.get(i)) {
                            mFilePathNow = mFilePathList.get(--mFileId);
                            mIsPause = false;
                            resolvePlayRecord(mFilePathNow);
                            break;
                        }
                    }
                }

                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped only when mIsPlay is true; a player that is already paused is left
        // as it is.
        if (mIsPlay) {
            audioPlayer.pause();
            audioPlayer.stop();
        }
    }

    /**
     * The file must be a non-empty path that exists on disk. If mIsPause is set, the player
     * resumes where it stopped no matter which file is passed in; otherwise it starts the given
     * path and marks mIsPlay. A missing file only shows a toast and leaves the flags unchanged.
     */
    private void resolvePlayRecord(String file) {
        if (!TextUtils.isEmpty(file) && new File(file).exists()) {
            if (mIsPause) {
                mIsPause = false;
                audioPlayer.play();
            } else {
                mIsPlay = true;
                audioPlayer.playUrl(file);
            }
        } else {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    private void resolvePause() {
        mIsPlay = false;
        audioPlayer.pause();
    }

    /**
     * Treats the value as milliseconds and formats it in UTC so no time-zone offset is added;
     * 75000 gives "01:15", and hours are dropped, so 3661000 gives "01:01".
     */
    private String toTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = formatter.format(time);
        return dateString;
    }

    /**
     * Clears filePath and pauses only while playing; the button icon and mPlayOrPause are not
     * changed here.
     */
    private void resolveResetPlay() {
        filePath = "";
        if (mIsPlay) {
            mIsPlay = false;
            audioPlayer.pause();
        }
    }

    /**
     * Called once per finished download. Only a non-empty path containing "mp3" is stored, and an
     * id beyond the array grows it to id + 1 slots (id 15 gives 16). The list view is rebuilt even
     * when the path is rejected.
     */
    @Override
    public void getFilePath(String filePath, int id) {
        Log.i("jiaoshi-file", filePath + id);
        if (!filePath.isEmpty() && filePath.contains("mp3")) {
            if (id >= filePathArray.length) {
                filePathArray = Arrays.copyOf(filePathArray, id + 1);
            }
            filePathArray[id] = filePath;
            mFilePathId.add(id);
        }
        mFilePathList = Arrays.asList(filePathArray);
    }

    /**
     * Shows a loading dialog, then posts the stored credentials, the voice ID and fixed type code
     * T as a JSON body with a 5-second connect timeout.
     */
    private void getYouShengData(String voiceid) {
        progressDialog = YDiaLogUtils.loadingDialog(this);
        String path = "http://www.picbook-server.example/PB/VoiceGet";
        RequestParams requestParams = new RequestParams(path);
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("VoiceID", voiceid);
        requestParams.addBodyParameter("MCoID", "");
        requestParams.addBodyParameter("TypeCode", "T");
        requestParams.addBodyParameter("AscUserCode", "");
        requestParams.addBodyParameter("ChildCode", "");

        requestParams.setConnectTimeout(5 * 1000);
        requestParams.setAsJsonContent(true);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYouShengData", result);
                List<String> mImaUrlList = new ArrayList<>();
                List<String> mVoiceUrlList = new ArrayList<>();
                List<String> mPageNumList = new ArrayList<>();
                int mVoiceCount = 0;

                YouShengBackBean youShengBackBean = new Gson().fromJson(result, YouShengBackBean.class);
                if (youShengBackBean != null) {
                    List<YouShengBackBean.ListBean> list = youShengBackBean.getList();
                    // Every page is counted for the page total, and only pages with a non-empty
                    // voice URL count as recorded; for example, 10 pages with 7 voices.
                    for (int i = 0; i < list.size(); i++) {
                        mImaUrlList.add(list.get(i).getImageUrl());
                        mVoiceUrlList.add(list.get(i).getVoiceUrl());
                        mPageNumList.add(list.get(i).getPageNo());

                        if (!list.get(i).getVoiceUrl().isEmpty()) {
                            ++mVoiceCount;
                        }
                    }
                }
                tvLuyinLv.setText("绘本页数：" + mImaUrlList.size() + "       录音页数：" + mVoiceCount);


                // Every voice URL, empty ones included, is requested with its list position as the
                // id, so ids line up with page positions in the response.
                for (int i = 0; i < mVoiceUrlList.size(); i++) {
                    downMp3(mVoiceUrlList.get(i), i);
                }
                // The dialog closes once the downloads have been requested, not when they finish.
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYouShengData-err", ex.toString());
                progressDialog.dismiss();
                ToastUtils.showToast(ActivityPlayYouShengContent.this, "网络请求失败");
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
