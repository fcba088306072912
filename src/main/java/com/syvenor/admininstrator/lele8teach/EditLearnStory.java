/*
 * Edits a learning-story record as rich text. initView reads the title, date, teacher, id and
 * initial story text from the launching Intent. onCreate then sends two POST requests keyed by
 * that id: one loads the saved record text into the HTML editor, and one loads assessment
 * indicators into the list. Picking a local image uploads it and inserts it into the editor as a
 * span. Saving converts the editor text with ImageUtils.sendImgUtil, posts it with the shared
 * child code, and closes the screen once the server reports success.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.LearnStoryIndicatorAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.StoryPlBaseAdapter;
import com.syvenor.admininstrator.lele8teach.entity.GetARecordEntity;
import com.syvenor.admininstrator.lele8teach.entity.GetCAIndexEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.PlEntity;
import com.syvenor.admininstrator.lele8teach.entity.SaveLearnStoryReturn;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One click handler serves the back image, the add-image icon and the save button by switching on
 * the view id.
 */
public class EditLearnStory extends AppCompatActivity implements View.OnClickListener {

    private ImageView backImg;
    private TextView topTitleTv;
    private TextView secondTitleTv;

    private TextView teacherTv;
    private MyScrollView myScrollView;
    private Button saveBtn;
    /**
     * Read from the "id" extra and sent as CurriculumID in all three requests; getStringExtra
     * gives null when the extra is absent.
     */
    private String storyId;
    private GetCAIndexEntity caIndexEntity;
    private HtmlEditText htmlEdTv;
    private GetARecordEntity getARecordEntity;
    /**
     * Starts as the "story" extra and gets the fetched record appended; it only seeds the editor,
     * since saving reads the editor's text instead.
     */
    private String story;
    private TextView storyTitleNameTv;
    private TextView createTimeTv;
    private LearnStoryIndicatorAdapter learnStoryIndicatorAdapter;
    private MyListView mListView;
    private PlEntity plEntity;
    private StoryPlBaseAdapter storyPlBaseAdapter;
    private Bitmap mBitmap;

    /**
     * Parsed result of the last save; only its success flag is read.
     */
    private SaveLearnStoryReturn mReturn;
    private TextView stuNameTv;
    private TextView classNameTv;
    /**
     * Created fresh for each picked image and dismissed inside that upload's callback.
     */
    private Dialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_learn_story);
        initView();
        getARecord();
        getIndaciate();
    }

    public void initView() {
        String title = getIntent().getStringExtra("title");
        String date = getIntent().getStringExtra("date");
        String teacher = getIntent().getStringExtra("teacher");
        storyId = getIntent().getStringExtra("id");
        story = getIntent().getStringExtra("story");



        htmlEdTv = (HtmlEditText) findViewById(R.id.htmlEdTv);

        if (!EmptyUtil.isEmpty(story)) {


        }


        backImg = (ImageView) findViewById(R.id.back_img);
        backImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.top_title_tv);
        secondTitleTv = (TextView) findViewById(R.id.second_title_tv);

        storyTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        createTimeTv = (TextView) findViewById(R.id.date_tv);
        teacherTv = (TextView) findViewById(R.id.teacher_name_tv);
        storyTitleNameTv.setText("主题活动名称：" + title);
        // Only hides the date row; the text below is still set, so the label stays filled but
        // invisible.
        if (TextUtils.isEmpty(date)) {
            createTimeTv.setVisibility(View.GONE);
        }
        createTimeTv.setText("活动时间：" + date);
        teacherTv.setText("观察教师：" + teacher);

        mListView = (MyListView) findViewById(R.id.list_view);
        myScrollView = ((MyScrollView) findViewById(R.id.scroll_view));
        saveBtn = (Button) findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(this);
        // The add-image icon has no field; its click is matched by id in onClick.
        findViewById(R.id.iv_add_img).setOnClickListener(this);

    }

    //获取学习故事配置
    public void getIndaciate() {

        // Body is sent as JSON, carrying the role-based user code, the stored password and the
        // story id as CurriculumID.
        RequestParams params = new RequestParams("https://www.school-app.example/NEndC/GetCAIndex");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", storyId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                caIndexEntity = gson.fromJson(result, GetCAIndexEntity.class);
                // The server reports success as the string "1"; any other value is handled like a
                // failure.
                if (caIndexEntity.getReturn().getSuccess().equals("1")) {
                    if (caIndexEntity.getAssIndex().size() > 0) {
                        learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(EditLearnStory.this, caIndexEntity.getAssIndex());
                        mListView.setAdapter(learnStoryIndicatorAdapter);
                    } else {
                        //隐藏
                        learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(EditLearnStory.this, null);
                        mListView.setAdapter(learnStoryIndicatorAdapter);
                    }

                } else {
                    //出现错误 不显示分类
                    //隐藏
                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(EditLearnStory.this, null);
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(EditLearnStory.this, null);
                mListView.setAdapter(learnStoryIndicatorAdapter);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void getARecord() {

        RequestParams params = new RequestParams("https://www.school-app.example/NEndC/GetARecord");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", storyId);
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("请求成功 GetARecord", result);

                Gson g = new Gson();
                getARecordEntity = g.fromJson(result, GetARecordEntity.class);

                // Appends the server record to the intent text: story "A" plus record "B" gives
                // "AB". A null story is replaced by "" first, so the result is "B" rather than
                // "nullB".
                if (!EmptyUtil.isEmpty(getARecordEntity.toString())) {
                    if (!EmptyUtil.isEmpty(getARecordEntity.getActivityRecord())) {
                        story = (story == null ? "" : story) + getARecordEntity.getActivityRecord();
                    }
                }
                if (!EmptyUtil.isEmpty(story)) {
                    //讲内容转化为图片并显示
                    LogUtils.i("回显内容", story);
                    // ImgUtil renders the combined text into htmlEdTv, turning the content into
                    // images as the comment above says. Nothing is rendered when both the intent
                    // text and the record are empty.
                    ImgUtil img = new ImgUtil(EditLearnStory.this, htmlEdTv, story);
                    img.initEditText();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(EditLearnStory.this, "加载失败", Toast.LENGTH_SHORT);
                // On a network error, the intent-supplied text is still shown, so the editor is
                // not left blank when the caller passed content.
                if (!EmptyUtil.isEmpty(story)) {
                    new ImgUtil(EditLearnStory.this, htmlEdTv, story).initEditText();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void saveContent() {
        // Save request; the same id and credentials as the loads, plus the child and the converted
        // story text.
        RequestParams params = new RequestParams("https://www.school-app.example/Story/SetOne");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", storyId);
        // ChildCode comes from a static field on LearningStories, so it must be set there before
        // this screen saves.
        params.addBodyParameter("ChildCode", LearningStories.childCode);
        // The editor's plain text is converted by the same call that onClick logs, so the logged
        // value matches what is posted.
        params.addBodyParameter("Story", ImageUtils.sendImgUtil(htmlEdTv.getText().toString()));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("新建学习故事", result);
                Gson g = new Gson();
                mReturn = g.fromJson(result, SaveLearnStoryReturn.class);
                if (mReturn != null) {
                    // The screen closes only on "1"; any other flag or a null parse keeps the
                    // screen open with the text intact, so the user can retry.
                    if (mReturn.getSuccess().equals("1")) {
                        ToastTool.Show(EditLearnStory.this, "保存成功", Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        ToastTool.Show(EditLearnStory.this, "保存失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastTool.Show(EditLearnStory.this, "保存失败", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(EditLearnStory.this, "保存失败", Toast.LENGTH_SHORT);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result shows the image-selection failure toast, whatever the request code
        // was.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                // Declared final so the upload callback can reuse it for decoding the local
                // bitmap.
                final String path = ImageUtils.getImgPath(this, data);
                mProgressDialog = LoadingDialog.createUpFileDialog(this, "图片正在上传中……");
                ImageUtils.upLoadImage(EditLearnStory.this, path, new ImageUtils.UploadSuccess() {

                    @Override
                    public void success(String imgUri) {
                        // The dialog is dismissed before branching, so it closes on both the empty
                        // and the non-empty result.
                        mProgressDialog.dismiss();
                        // An empty URI from the upload is treated as a failed upload, and nothing
                        // is inserted.
                        if (imgUri.isEmpty()) {
                            Toast.makeText(getApplicationContext(),
                                    "上传图片失败", Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.i("t图片地址", imgUri);
                            // The picked file is decoded from its local path and scaled to the
                            // editor's current width. It is then paired with the uploaded image's
                            // URI, so the span shows local pixels while carrying the server
                            // address.
                            android.text.SpannableString bitmap = ImageUtils.getBitmapMime(ImageUtils.reSizeBitmap(ImageUtils.decodeSampledBitmapFromResource(path, 0, 0), htmlEdTv.getWidth()),
                                    imgUri, EditLearnStory.this);
                            ImageUtils.insertSpannableStringToEditText(bitmap, htmlEdTv);
                            // Moves the cursor past the inserted image so further typing continues
                            // after it.
                            htmlEdTv.setSelection(htmlEdTv.getText().length());
                        }
                    }
                });
            }
        } else {
            ToastTool.Show(EditLearnStory.this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.iv_add_img:
                // Opens the image picker; its result arrives in onActivityResult under
                // ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE.
                ImageUtils.toLocalImage(EditLearnStory.this);
                break;
            case R.id.save_btn:
                // Logs only; saveContent performs the same conversion again for the request body.
                LogUtils.i(this, "提交内容 : " + ImageUtils.sendImgUtil(htmlEdTv.getText().toString()));
                saveContent();
                break;
        }
    }
}
