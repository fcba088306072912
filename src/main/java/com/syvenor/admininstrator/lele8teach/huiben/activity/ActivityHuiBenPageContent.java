/*
 * Shows a picture book's pages in a ViewPager and lets the user record an MP3 narration per page,
 * play back narration, and save the set to the server. onCreate reads the intent extras and,
 * depending on whether a voice ID was passed, loads either the bare book pages (getHuiBenContent)
 * or an existing recording set (getHuiBenLuYin). Both loaders fill three parallel lists (image
 * URLs, voice URLs, page numbers) that the adapter and the page-change listener index by ViewPager
 * position. Stopping a recording uploads the file and records a (page number, URL) pair; pressing
 * back with an unsaved upload opens backDialog, whose save button calls saveVoice to merge the
 * uploads into the server list and post it. A headset receiver is registered in onCreate and
 * unregistered in onDestroy, and typeData remembers which loader the retry dialog should call
 * again.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.PageAdapterHuiBenPage;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenContentBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.MyHuiBenLuYinBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.SaveVioceToSer;
import com.syvenor.admininstrator.lele8teach.huiben.bean.SaveVoiceBean;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnHeadSetStateListener;
import com.syvenor.admininstrator.lele8teach.huiben.receiver.HeadsetStateReceiver;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.shuyu.waveview.AudioPlayer;
import com.shuyu.waveview.AudioWaveView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the headset listener so the receiver registered in getErJiState can call
 * getHeadSetState back whenever a headset is plugged in or removed.
 */
public class ActivityHuiBenPageContent extends AppCompatActivity implements OnHeadSetStateListener{

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.audioWave)
    AudioWaveView audioWave;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.playText)
    TextView playText;
    @BindView(R.id.tv_luyin)
    TextView tvLuyin;
    @BindView(R.id.rl_tishi)
    RelativeLayout rlTishi;
    /**
     * Cover image URL taken from the intent; it is displayed in ivPhoto only when it is non-empty.
     */
    private String mImageUrl = "";
    @BindView(R.id.rl_seekbar)
    RelativeLayout rlSeekbar;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * This list and the next two are parallel: entry i of each describes ViewPager position i. In
     * listen-and-read mode the voice list stays empty, so playback is disabled on every page.
     */
    private ArrayList<String> mImagUrlList = new ArrayList<>();
    private ArrayList<String> mVioceUrlListSer = new ArrayList<>();
    private ArrayList<String> mPagesNoSerList = new ArrayList<>();//每个页码
    /**
     * Zero-based ViewPager index; uploads store it as mPosition + 1, so the third page (position
     * 2) is saved as page 3.
     */
    private int mPosition = 0;//当前页的位置
    private MP3Recorder mRecorder;
    /**
     * Holds first the recording directory and then the full .mp3 path; resolveError empties it,
     * and resolvePlayRecord plays it when the current page has a fresh upload.
     */
    private String filePath = "";//录音文件路径
    /**
     * mIsRecord and mIsPlay lock each other out: onClick ignores the record button while playing
     * and ignores the play button while recording.
     */
    private boolean mIsRecord;
    private boolean mIsPlay;
    /**
     * Playback position and total length in milliseconds, both delivered by the AudioPlayer
     * handler and formatted by toTime.
     */
    private int curPosition;
    private int duration;
    private AudioPlayer audioPlayer;
    private PageAdapterHuiBenPage pageAdapterHuiBenPage;
    /**
     * Parallel to mPageNoListUpLoad; index i holds the uploaded URL for the 1-based page stored at
     * index i there. Re-recording a page replaces its URL instead of adding a second entry.
     */
    private List<String> mVoiceUrlListUpLoad = new ArrayList<>();//上传的url
    private List<Integer> mPageNoListUpLoad = new ArrayList<>();//上传的页码
    /**
     * URL of the upload made on the page now shown; it is cleared on every page change, so
     * playback then falls back to the server URL for that page.
     */
    private String mVoiceUrl = "";
    private List<MyHuiBenLuYinBean.ListBean> list;
    private String mPbID = "";//传递的绘本id
    /**
     * The caller must always pass this extra: an empty value selects listen-and-read mode, and a
     * non-empty value loads that recording set.
     */
    private String mVoiceID = "";//录音id，听和读时为空
    private String mCoID;//传递的mCoID
    private String mTypeCode = "";
    private String mChildCode = "";
    private String mVoiceID2;
    private String mBuyVoiceList;
    /**
     * Set to true after a successful upload and cleared on page change; when it is true, the back
     * button asks whether to save instead of closing.
     */
    private boolean isLuYin = false;//回退检测判断是否保存录音
    /**
     * getHuiBenLuYin sends its request only while this count is below 1.
     */
    private int mNetCount = 0;//网络请求计数
    @BindView(R.id.playText_total)
    TextView playTextTotal;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; calling it after the content is set
        // throws an exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0 及以上设置状态栏颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.activity_huiben_page);
        // Binding must follow setContentView so the annotated views exist before tvTitle, playText
        // and the others are used below.
        ButterKnife.bind(this);
        // The receiver is registered here and unregistered in onDestroy, so headset prompts can
        // appear as soon as the screen opens.
        getErJiState();

        Intent intent = getIntent();
        if (intent != null) {
            mImageUrl = intent.getStringExtra("ImageUrl");
            mCoID = intent.getStringExtra("mCoID");
            mPbID = intent.getStringExtra("mPbID");
            mVoiceID = intent.getStringExtra("mVoiceID");
            mPbTitle = intent.getStringExtra("mPbTitle");
            tvTitle.setText(mPbTitle);
            Log.i("mVoiceID",mVoiceID);
            // An empty voice ID means there is nothing to play yet, so only the page images are
            // fetched; otherwise the stored recording set is fetched along with its pages.
            if (mVoiceID.isEmpty()) {//代表是听和读，无录音
                getHuiBenContent(mPbID);
            }else{//代表录音读
                getHuiBenLuYin(mVoiceID);
            }
        }

        // Assumes the ImageUrl extra was supplied; the cover is loaded asynchronously with the
        // shared display options.
        if (!mImageUrl.isEmpty()) {
            DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
            ImageLoader.getInstance().displayImage(mImageUrl, ivPhoto, options);
        }

        // Handler for player messages: what 0 resets the labels and mIsPlay, what 1 carries the
        // current position and what 2 the duration, both in milliseconds. For example, curPosition
        // 65000 with duration 120000 displays "01:05/02:00".
        audioPlayer = new AudioPlayer(this, new Handler() {//接收播放器的状态和进度消息
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        playText.setText("00:00");
                        playTextTotal.setText("00:00");
                        mIsPlay = false;
                        tvPlay.setText("播放");
                        break;
                    case 1:
                        curPosition = (int) msg.obj;
                        playText.setText(toTime(curPosition) + "/" + toTime(duration));
                        break;
                    case 2:
                        duration = (int) msg.obj;
                        playText.setText(toTime(curPosition) + "/" + toTime(duration));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fetches an existing recording set and rebuilds the pager from it; each list item supplies
     * one page's image, voice URL and page number.
     */
    private void getHuiBenLuYin(String voiceid) {
        // Recorded so the retry dialog knows to call this method again after a failure.
        typeData = 2;
        if (mNetCount < 1) {
            RequestParams params = new RequestParams("http://www.picbook.example/PB/VoiceGet");
            params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
            params.addBodyParameter("VoiceID", voiceid);
            params.addBodyParameter("MCoID", mCoID);
            params.addBodyParameter("TypeCode", "T");
            params.addBodyParameter("AscUserCode", RoleJudgeTools.mUserCode);
            params.addBodyParameter("ChildCode", "");
            // The body parameters are sent as JSON, with a 5-second connect timeout.
            params.setAsJsonContent(true);
            params.setConnectTimeout(5000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("savevoice-ser", result);
                    // A response counts as successful only when its return flag is the string "1";
                    // any other value leaves the pager unchanged.
                    MyHuiBenLuYinBean myHuiBenLuYinBean = new Gson().fromJson(result, MyHuiBenLuYinBean.class);
                    if (myHuiBenLuYinBean != null) {
                        if ("1".equals(myHuiBenLuYinBean.getReturn().getSuccess())) {
                            list = myHuiBenLuYinBean.getList();
                            if (list != null) {
                                if (list.size() != 0) {
                                    // The lists are replaced with new instances rather than
                                    // cleared, so the adapter created below receives the freshly
                                    // filled lists.
                                    mImagUrlList = new ArrayList<>();
                                    mVioceUrlListSer = new ArrayList<>();
                                    mPagesNoSerList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        mImagUrlList.add(list.get(i).getImageUrl());
                                        mVioceUrlListSer.add(list.get(i).getVoiceUrl());
                                        mPagesNoSerList.add(list.get(i).getPageNo());
                                    }
                                    // The first page's play state is set here because
                                    // onPageSelected does not fire for the page shown initially.
                                    if (mVioceUrlListSer.size() == 0) {
                                        tvPlay.setTextColor(Color.parseColor("#ff0000"));
                                        tvPlay.setEnabled(false);
                                    } else {
                                        if (mVioceUrlListSer.get(0).isEmpty()) {
                                            tvPlay.setTextColor(Color.parseColor("#ff0000"));
                                            tvPlay.setEnabled(false);
                                        }
                                    }
                                    pageAdapterHuiBenPage = new PageAdapterHuiBenPage(mImagUrlList, mVioceUrlListSer, mPagesNoSerList);
                                    viewPager.setAdapter(pageAdapterHuiBenPage);
                                    // Each page change updates the play button from the server
                                    // voice list, which this branch keeps the same length as the
                                    // page list.
                                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                            //positionOffset 滑动程度  0-1 positionOffsetPixels 滑动距离 0 - 屏幕宽
                                        }

                                        @Override
                                        public void onPageSelected(int position) {//保存当前的position
                                            // Switching pages drops the local recording state:
                                            // mVoiceUrl is cleared, so play uses the server URL,
                                            // and isLuYin is reset, so the back-button prompt
                                            // reflects only an upload made on the page now shown.
                                            mPosition = position;
                                            isLuYin = false;
                                            mVoiceUrl = "";
                                            Log.i("mPosition", mPosition + "");
                                            // An empty URL means the page has no narration; the
                                            // button is shown red and disabled.
                                            if (mVioceUrlListSer.get(position).isEmpty()) {
                                                tvPlay.setTextColor(Color.parseColor("#ff0000"));
                                                tvPlay.setEnabled(false);
                                            } else {
                                                tvPlay.setTextColor(Color.parseColor("#ffffff"));
                                                tvPlay.setEnabled(true);
                                            }

                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                            // state    1 开始滑动   2 滑动结束  0 什么都没做
                                        }
                                    });
                                } else {
                                    // The server returned an empty set, so the play button stops
                                    // responding to clicks.
                                    tvPlay.setClickable(false);
                                }
                            }
                        }

                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("getHuiBenLuYin", ex.toString());
                    // Offers a retry; typeData is 2 here, so the dialog calls getHuiBenLuYin
                    // again.
                    getDataFromSerDialog(ActivityHuiBenPageContent.this, "网络错误，请重新加载数据！");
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
     * ButterKnife routes all four buttons here, and each button's text label doubles as its toggle
     * state.
     */
    @OnClick({R.id.back_img, R.id.tv_luyin, R.id.tv_play, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // An upload that has not been saved yet turns the back press into a
                // save-or-discard prompt.
                if (isLuYin) {
                    backDialog(ActivityHuiBenPageContent.this, "请保存录制的有声绘本。");
                } else {
                    finish();
                }

                break;
            case R.id.tv_save:
                break;
            case R.id.tv_luyin://录音
                // Recording is refused while playback runs. The label "录音" means idle, so a press
                // starts recording; any other label means recording is in progress, so a press
                // stops it.
                if (!mIsPlay) {
                    rlTishi.setVisibility(View.VISIBLE);
                    audioWave.setVisibility(View.VISIBLE);
                    playText.setVisibility(View.VISIBLE);
                    rlSeekbar.setVisibility(View.GONE);
                    Log.i("positin", mPosition + "");
                    if (tvLuyin.getText().toString().trim().equals("录音")) {
                        tvLuyin.setText("停止");
                        resolveRecord();
                    } else {
                        tvLuyin.setText("录音");
                        // The recorder is stopped before the upload so that the MP3 file is
                        // complete when it is sent.
                        resolveStopRecord();
                        //上传录音
                        upLoadVoice();
                    }
                }
                break;
            case R.id.tv_play://播放
                // Playback is refused while recording. The label "播放" means idle, so a press
                // starts playback; any other label means playing, so a press stops it.
                if (!mIsRecord) {
                    rlTishi.setVisibility(View.VISIBLE);
                    if (tvPlay.getText().toString().trim().equals("播放")) {
                        tvPlay.setText("停止");
                        audioWave.setVisibility(View.GONE);
                        rlSeekbar.setVisibility(View.VISIBLE);
                        resolvePlayRecord();
                    } else {
                        // Stopping discards the player and builds a new one with the same message
                        // handling, because the stopped instance is not reused.
                        tvPlay.setText("播放");
                        playText.setText("00:00");
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                            audioPlayer = null;
                        }
                        mIsPlay = false;
                        audioPlayer = new AudioPlayer(this, new Handler() {//接收播放器的状态和进度消息
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case 0:
                                        playText.setText("00:00");
                                        playTextTotal.setText("00:00");
                                        mIsPlay = false;
                                        tvPlay.setText("播放");
                                        break;
                                    case 1:
                                        curPosition = (int) msg.obj;
                                        Log.i("play-", curPosition + "");
                                        playText.setText(toTime(curPosition) + "/" + toTime(duration));
                                        break;
                                    case 2:
                                        duration = (int) msg.obj;
                                        Log.i("play-", duration + "");
                                        playText.setText(toTime(curPosition) + "/" + toTime(duration));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Uploads the finished recording and, on success, records the returned URL against the current
     * page. For example, recording position 1 twice adds page 2 after the first upload, then
     * overwrites page 2's URL after the second.
     */
    private void upLoadVoice() {
        FileUtils.upLoadFile(this, filePath, new ImageUtils.UploadSuccess() {
            // A new callback instance is created for each upload, so this flag starts false each
            // time.
            private boolean isHad = false;

            @Override
            public void success(String imgUri) {
                Log.i("imgUri", imgUri);
                // Marks the page as having an unsaved upload and enables play so the user can hear
                // the local file.
                isLuYin = true;
                tvPlay.setTextColor(Color.parseColor("#ffffff"));
                tvPlay.setEnabled(true);
                mVoiceUrl = imgUri;
                if (mPageNoListUpLoad.size() == 0) {
                    mPageNoListUpLoad.add(mPosition + 1);
                    mVoiceUrlListUpLoad.add(mVoiceUrl);
                    Log.i("mVoiceUrl", mVoiceUrl);
                } else {
                    for (int i = 0; i < mPageNoListUpLoad.size(); i++) {
                        // The stored Integer is unboxed, so page numbers are compared by value.
                        if (mPageNoListUpLoad.get(i) == mPosition + 1) {
                            //修改相同位置的url
                            mVoiceUrlListUpLoad.set(i, mVoiceUrl);
                            isHad = true;
                        }
                    }
                    // No entry matched the current page, so a new pair is appended, keeping both
                    // upload lists the same length.
                    if (!isHad) {
                        mPageNoListUpLoad.add(mPosition + 1);
                        mVoiceUrlListUpLoad.add(mVoiceUrl);
                    }
                }
            }
        });
    }

    /**
     * Builds the save request from the session identifiers plus an add list and a delete list of
     * pages, then posts it as a JSON body.
     */
    private void saveVoice() {
        RequestParams params = new RequestParams("http://www.picbook.example/PB/VoiceSet");
        SaveVoiceBean saveVoiceBean = new SaveVoiceBean();
        saveVoiceBean.setUserCode(RoleJudgeTools.mUserCode);
        saveVoiceBean.setPassWord(RoleJudgeTools.mPassWord);
        saveVoiceBean.setMCoID(mCoID);
        saveVoiceBean.setVoiceID(mVoiceID);
        saveVoiceBean.setPbID(mPbID);
        saveVoiceBean.setTypeCode(mTypeCode);
        saveVoiceBean.setChildCode(mChildCode);
        List<SaveVoiceBean.AddPageNoBean> mAddPageNoList = new ArrayList<>();
        List<String> mDelPageNoList = new ArrayList<>();
        // With no server recordings, the add list is exactly the uploads and the delete list stays
        // empty; uploads for pages 1 and 3 give two add entries.
        if (mVioceUrlListSer.size() == 0) {
            for (int i = 0; i < mVoiceUrlListUpLoad.size(); i++) {
                SaveVoiceBean.AddPageNoBean addPageNoBean = new SaveVoiceBean.AddPageNoBean();
                addPageNoBean.setVoiceUrl(mVoiceUrlListUpLoad.get(i));
                addPageNoBean.setPageNo(mPageNoListUpLoad.get(i) + "");
                mAddPageNoList.add(addPageNoBean);
            }
        } else {
            // With server recordings, every server page number is deleted and the full list is
            // re-added. For example, server pages "1","2","3" with a new upload for page 2 give
            // delete 1,2,3 and add 1 (old URL), 2 (new URL), 3 (old URL).
            for (int i = 0; i < mVioceUrlListSer.size(); i++) {
                mDelPageNoList.add(mPagesNoSerList.get(i));//删除服务器上全部旧的url
            }
            for (int i = 0; i < mVioceUrlListSer.size(); i++) {
                for (int j = 0; j < mVoiceUrlListUpLoad.size(); j++) {
                    // Server page numbers must be numeric strings, or parseInt throws. In this
                    // branch, uploads for page numbers absent from the server list do not reach
                    // the request.
                    if (mPageNoListUpLoad.get(j) == Integer.parseInt(mPagesNoSerList.get(i))) {
                        // Replacing the URL in place also changes what resolvePlayRecord plays for
                        // that page afterwards.
                        mVioceUrlListSer.set(i, mVoiceUrlListUpLoad.get(j));
                    }
                }
            }
            for (int i = 0; i < mVioceUrlListSer.size(); i++) {
                SaveVoiceBean.AddPageNoBean addPageNoBean = new SaveVoiceBean.AddPageNoBean();
                addPageNoBean.setVoiceUrl(mVioceUrlListSer.get(i));
                addPageNoBean.setPageNo(mPagesNoSerList.get(i));
                Log.i("savevoice", mPagesNoSerList.get(i));
                mAddPageNoList.add(addPageNoBean);
            }
        }
        saveVoiceBean.setAddPageNo(mAddPageNoList);
        saveVoiceBean.setDelPageNo(mDelPageNoList);
        Log.i("savevoice-up", new Gson().toJson(mAddPageNoList));
        params.setBodyContent(new Gson().toJson(saveVoiceBean));
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("savevoice", result);
                SaveVioceToSer saveVioceToSer = new Gson().fromJson(result, SaveVioceToSer.class);
                if (saveVioceToSer != null) {
                    // Only a "1" success flag shows the confirmation, and both of its buttons
                    // close the activity; any other response gives no message.
                    if ("1".equals(saveVioceToSer.getSuccess())) {
                        okDialog(ActivityHuiBenPageContent.this, "保存绘本录音成功！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("savevoice-error", ex.toString());
                // On a network error the activity stays open, so the user can press back and
                // choose save again.
                ToastUtils.showToast(ActivityHuiBenPageContent.this, "网络错误，保存绘本录音失败！");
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
     * Prepares the app's recording directory, creates a new MP3 file and starts the recorder,
     * wiring its volume samples into the wave view.
     */
    private void resolveRecord() {
        //先把路径搞定
        filePath = com.shuyu.waveview.FileUtils.getAppPath();
        File dir = new File(filePath);
        if (dir.exists()) {

        } else {
            // The recording stops here if the directory cannot be created, leaving mIsRecord
            // false.
            if (!dir.mkdirs()) {
                Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The file name is the calling thread's CPU time in milliseconds, followed by ".mp3".
        filePath = com.shuyu.waveview.FileUtils.getAppPath() + SystemClock.currentThreadTimeMillis() + ".mp3";

        //开始录音
        mRecorder = new MP3Recorder(new File(filePath));
        // The wave view keeps one sample per dp of screen width; for example, 1080 px at density 3
        // gives 1080 / 3 = 360 samples.
        int width = getScreenWidth(this);
        int size = width / dip2px(this, 1);
        mRecorder.setDataList(audioWave.getRecList(), size);

        // A message with what 22 shows the missing-microphone-permission toast, then deletes the
        // partial file and resets the recorder.
        mRecorder.setErrorHandler(new Handler() {//录音出现错误回调
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 22) {
                    Toast.makeText(ActivityHuiBenPageContent.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    //录音出现错误，删除文件，初始化状态
                    resolveError();
                }
            }
        });
        // If start throws, the partial file is removed and the method returns before mIsRecord is
        // set, so the record and play locks stay off.
        try {
            mRecorder.start();
            audioWave.startView();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "录音出现异常", Toast.LENGTH_SHORT).show();
            //录音出现错误，删除文件，初始化状态
            resolveError();
            return;
        }
        mIsRecord = true;
    }

    /**
     * Stops only a recorder that exists and is running, so onDestroy can call this
     * unconditionally; mIsRecord is cleared in all cases.
     */
    private void resolveStopRecord() {
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
            audioWave.stopView();
        }
        mIsRecord = false;
    }

    /**
     * Deletes the partial file and empties filePath, then stops the recorder and wave view if they
     * are still running.
     */
    private void resolveError() {
        com.shuyu.waveview.FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
            audioWave.stopView();
        }
    }

    /**
     * Returns the default display's width in pixels; resolveRecord uses it to size the wave sample
     * list.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 从dip的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel: 1 dp at density 2.75 gives
        // 3.25, which becomes 3.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Plays the local file when the current page has a fresh upload, otherwise that page's server
     * URL. mIsPlay is set before these checks, so it is true even when neither branch starts
     * playback, until the stop press or a what-0 message clears it.
     */
    private void resolvePlayRecord() {
        mIsPlay = true;
        if (!mVoiceUrl.isEmpty()) {//本地录音
            audioPlayer.playUrl(filePath);
        } else {//网络录音
            // The server list can be empty in listen-and-read mode; without this check,
            // get(mPosition) would throw.
            if (mVioceUrlListSer != null && mVioceUrlListSer.size() != 0) {
                if (!mVioceUrlListSer.get(mPosition).isEmpty()) {//当前页有录音时才播放
                    audioPlayer.playUrl(mVioceUrlListSer.get(mPosition));
                }
            }
        }
    }

    /**
     * Formatting in UTC turns a millisecond count into minutes and seconds without a zone offset;
     * minutes wrap past an hour, so 3725000 ms gives "02:05".
     */
    private String toTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = formatter.format(time);
        return dateString;
    }

    private HeadsetStateReceiver receiver;

    /**
     * Listens for ACTION_HEADSET_PLUG broadcasts and forwards each plug change to getHeadSetState.
     */
    private void getErJiState() {
        receiver = new HeadsetStateReceiver();
        receiver.setOnHeadSetStateListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Recording and playback are stopped before teardown so the recorder and player do not
        // keep running after the screen closes; the receiver is unregistered last.
        resolveStopRecord();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public Boolean getHeadSetState(Boolean isTrue) {
        if (isTrue) {
            Log.i("state", "true");
            ToastUtils.showToast(this, "话筒已经准备就绪，请开始录音！");
        } else {
            Log.i("state", "false");
            YDiaLogUtils.okDialog(this, "为保证录音的质量，推荐您使用带有话筒的耳机！");
        }
        return isTrue;
    }

    /**
     * Two-button prompt shown on back with an unsaved upload: discard closes the screen
     * immediately, while save calls saveVoice, whose success dialog then closes it.
     */
    public void backDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        // 获取弹出框布局
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout, null);
        // 获取控件
        TextView content = inflate.findViewById(R.id.c_content_tv);
        TextView title = inflate.findViewById(R.id.c_title_tv);
        Button cancle = inflate.findViewById(R.id.negative_btn);
        Button ok = inflate.findViewById(R.id.positive_btn);
        ok.setText("保存");
        cancle.setText("放弃");
        // 设置提示内容
        content.setText(message);
        title.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        /**
         * 设置监听器
         */
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                activity.finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                saveVoice();
            }
        });
        // The back key can dismiss the dialog, but touches outside it cannot.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);//点击外面区域 不会让dialog消失
        alertDialog.show();
    }

    /**
     * Confirmation dialog in which both buttons dismiss it and finish the given activity.
     */
    public static void okDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        // 获取弹出框布局
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout_ok, null);
        // 获取控件
        TextView content = inflate.findViewById(R.id.c_content_tv);
        TextView title = inflate.findViewById(R.id.c_title_tv);
        Button cancle = inflate.findViewById(R.id.negative_btn);
        Button ok = inflate.findViewById(R.id.positive_btn);
        // 设置提示内容
        content.setText(message);
        title.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        /**
         * 设置监听器
         */
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                activity.finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                activity.finish();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);//点击外面区域 不会让dialog消失
        alertDialog.show();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String mPbTitle;
    /**
     * 0 until a load starts, 1 after getHuiBenContent, 2 after getHuiBenLuYin;
     * getDataFromSerDialog reads it to choose which request to retry.
     */
    private int typeData = 0;

    /**
     * Fetches the page list for a book in listen-and-read mode; only images and page numbers are
     * filled, so the voice list stays empty.
     */
    private void getHuiBenContent(String huiBenCode) {
        typeData = 1;
        RequestParams params = new RequestParams("http://www.picbook.example/PB/PicBooksBill");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("PbID", huiBenCode);
        params.addBodyParameter("AscTypeCode", "K");
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenContent", result);
                huiBenContentBean = new Gson().fromJson(result, HuiBenContentBean.class);
                if (huiBenContentBean != null) {
                    if ("1".equals(huiBenContentBean.getReturn().getSuccess())) {
                        // The voice list is replaced by an empty list, so the page-change listener
                        // below disables play on every page unless saveVoice later fills it.
                        mImagUrlList = new ArrayList<>();
                        mVioceUrlListSer = new ArrayList<>();
                        mPagesNoSerList = new ArrayList<>();
                        List<HuiBenContentBean.PagesBean> pages = huiBenContentBean.getPages();
                        if (pages != null && pages.size() != 0) {
                            for (int i = 0; i < pages.size(); i++) {
                                mImagUrlList.add(pages.get(i).getImageUrl());
                                mPagesNoSerList.add(pages.get(i).getPageNo());
                            }
                            // The adapter receives the empty voice list alongside the page images
                            // and page numbers.
                            pageAdapterHuiBenPage = new PageAdapterHuiBenPage(mImagUrlList, mVioceUrlListSer, mPagesNoSerList);
                            viewPager.setAdapter(pageAdapterHuiBenPage);
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    //positionOffset 滑动程度  0-1 positionOffsetPixels 滑动距离 0 - 屏幕宽
                                }

                                @Override
                                public void onPageSelected(int position) {//保存当前的position
                                    mPosition = position;
                                    isLuYin = false;
                                    mVoiceUrl = "";
                                    Log.i("mPosition", mPosition + "");
                                    if (mVioceUrlListSer.size() != 0) {
                                        // A position past the end of the voice list has no
                                        // narration, so play is disabled there instead of calling
                                        // get with an index out of range.
                                        if (mVioceUrlListSer.size() - 1 < position) {//超出录音列表的页面不能播放
                                            tvPlay.setTextColor(Color.parseColor("#ff0000"));
                                            tvPlay.setEnabled(false);
                                        } else {
                                            if (mVioceUrlListSer.get(position).isEmpty()) {
                                                tvPlay.setTextColor(Color.parseColor("#ff0000"));
                                                tvPlay.setEnabled(false);
                                            } else {
                                                tvPlay.setTextColor(Color.parseColor("#ffffff"));
                                                tvPlay.setEnabled(true);
                                            }
                                        }
                                    } else {
                                        tvPlay.setTextColor(Color.parseColor("#ff0000"));
                                        tvPlay.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    // state    1 开始滑动   2 滑动结束  0 什么都没做
                                }
                            });
                            pages.get(0).getImageUrl();
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHuiBenContent-erro", ex.toString());
                // Offers a retry; typeData is 1 here, so the dialog calls getHuiBenContent again.
                getDataFromSerDialog(ActivityHuiBenPageContent.this, "网络错误，请重新加载数据！");

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private Dialog upFileDialog;

    /**
     * Failure dialog for page loading: cancel only dismisses it and leaves the pager as it was,
     * while the confirm button repeats the last load.
     */
    public void getDataFromSerDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        // 获取弹出框布局
        View inflate = View.inflate(activity, R.layout.getdata_from_ser_dialog_layout, null);
        // 获取控件
        TextView content = inflate.findViewById(R.id.c_content_tv);
        TextView title = inflate.findViewById(R.id.c_title_tv);
        Button cancle = inflate.findViewById(R.id.negative_btn);
        Button ok = inflate.findViewById(R.id.positive_btn);
        // 设置提示内容
        content.setText(message);
        title.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        /**
         * 设置监听器
         */
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // typeData selects the loader that failed last; while it is still 0, the confirm
                // button only dismisses the dialog.
                if (typeData == 1) {
                    getHuiBenContent(mPbID);
                } else if (typeData == 2) {
                    getHuiBenLuYin(mVoiceID);
                }
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);//点击外面区域 不会让dialog消失
        alertDialog.show();
    }

    /**
     * Holds the last parsed page-list response from getHuiBenContent.
     */
    private HuiBenContentBean huiBenContentBean;

}
