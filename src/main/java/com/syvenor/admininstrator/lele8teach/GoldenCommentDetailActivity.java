/*
 * Shows one comment entry with its images, praise count and comment thread, and lets the user
 * praise it or add a comment. The entry id arrives as the GMicrID intent extra and is kept in
 * gMicrID, which every request sends. Each of the three POST requests passes its raw reply to the
 * shared handler with its own message code: 0 for the comment page, 1 for a praise, 2 for a new
 * comment. The handler parses the JSON and updates the views; a successful comment clears the
 * input and reloads the page, so the list and count refresh through code 0 again.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.GoldenCommentDetailAdapter;
import com.syvenor.admininstrator.lele8teach.entity.GoldenCommentListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyPagerGalleryView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoldenCommentDetailActivity extends AppCompatActivity implements MyScrollView.OnScrollListener{

    private ImageView backImg;
    private TextView topTitle;
    private TextView activityName;
    private TextView dateTv;
    private ImageView likeImg;
    private TextView likeCountTv;
    private EditText commentDetailEt;
    private ImageView detailImg;
    private TextView publishComment;
    private MyListView listView;
    /**
     * Id of the displayed entry; read once in onCreate and used by getCommentList, like,
     * publishComment and the record screen.
     */
    private String gMicrID;
    private MyPagerGalleryView pager;
    private MyScrollView scrollView;
    private TextView commentCount;
    private LinearLayout linearLayout;

    /**
     * Dispatches network results by message code; msg.obj holds the raw reply string from the
     * matching request.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String jsonStr = (String) msg.obj;
                    Gson gson = new Gson();
                    GoldenCommentListEntity entity = gson.fromJson(jsonStr, GoldenCommentListEntity.class);
                    // A null parse result, as Gson gives for an empty reply body, leaves all views
                    // unchanged.
                    if (entity != null){
                        // The heading is built as 《activity name》-child name和kinship name from the
                        // comment's fields.
                        activityName.setText("《" + entity.getComment().getActivityName() + "》" + "-" +entity.getComment().getChildName() + "和" + entity.getComment().getKinshipTermsName());
                        likeCountTv.setText(entity.getComment().getPraiseCount());
                        // The comment count shown is the size of the returned info list.
                        commentCount.setText(""+entity.getInfoList().size());
                        dateTv.setText(entity.getComment().getActivityTime().replace("0:00:00",""));
                        // The carousel starts only when there is at least one image URL; with none
                        // the pager is left as it was.
                        if (entity.getURLList() != null && entity.getURLList().size() != 0){
                            setData(entity.getURLList());
                        }
                        GoldenCommentDetailAdapter commentAdapter = new GoldenCommentDetailAdapter(GoldenCommentDetailActivity.this,entity.getInfoList());
                        listView.setAdapter(commentAdapter);
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    String result = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(result);
                        // Any Success value other than "1", including a missing key, is treated as
                        // already praised.
                        String suc = json.optString("Success");
                        if ("1".equals(suc)){
                            // On success the shown count is replaced by the server's PraiseCount
                            // rather than incremented locally.
                            String count = json.optString("PraiseCount");
                            likeCountTv.setText(count);
                            Toast.makeText(GoldenCommentDetailActivity.this,"谢谢点赞",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(GoldenCommentDetailActivity.this,"已经点赞",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    String result2 = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(result2);
                        String str = json.optString("Success");
                        if ("1".equals(str)){
                            // Clearing the input and reloading the page refreshes both the comment
                            // list and its count via message 0.
                            commentDetailEt.setText("");
                            getCommentList(gMicrID);
                            Toast.makeText(GoldenCommentDetailActivity.this,"发表成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(GoldenCommentDetailActivity.this,"发表失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_list_detail);

        initView();
        setViewListener();

        gMicrID = getIntent().getStringExtra("GMicrID");
        getCommentList(gMicrID);

        // Returns the scroll position to the top once the views and request are set up.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * @param mList ViewPager轮播图
     */
    private void setData(List<String> mList){
        // Starts the image carousel over the URL list, passing linearLayout and the focused and
        // normal dot drawables; tapping a page shows its index in a toast.
        pager.start(this, mList, null, 3000, linearLayout, R.drawable.dot_focused, R.drawable.dot_normal);
        pager.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                Toast.makeText(GoldenCommentDetailActivity.this, "" + curIndex, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setViewListener(){
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap sends a praise request; whether it counts is decided by the server reply
        // handled as message 1.
        likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(gMicrID);
            }
        });

        publishComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected locally with a toast and no request is sent.
                if (commentDetailEt.getText().toString() == null || commentDetailEt.getText().toString().length() == 0){
                    Toast.makeText(GoldenCommentDetailActivity.this,"评论内容不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    publishComment(gMicrID,commentDetailEt.getText().toString());
                }
            }
        });

        detailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key here is lowercase gMicrID, unlike the GMicrID key this screen
                // reads.
                Intent intent = new Intent(GoldenCommentDetailActivity.this,GoldenRecordActivity.class);
                intent.putExtra("gMicrID",gMicrID);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onScroll(int scrollY) {
        // Hides the top title once the page has scrolled past 50; e.g. scrollY 80 hides it and 30
        // shows it again.
        if (scrollY > 50) {
            topTitle.setVisibility(View.INVISIBLE);
        }else {
            topTitle.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        scrollView = (MyScrollView) findViewById(R.id.golden_list_detail_scroll_view);
        commentCount = (TextView) findViewById(R.id.comment_fragment_layout_comment_count);
        backImg = (ImageView) findViewById(R.id.activity_golden_list_detail_back_img);
        topTitle = (TextView) findViewById(R.id.activity_golden_list_detail_top_title);
        activityName = (TextView) findViewById(R.id.activity_golden_list_detail_activity_name);
        dateTv = (TextView) findViewById(R.id.activity_golden_list_detail_activity_date_tv);
        likeImg = (ImageView) findViewById(R.id.activity_golden_list_detail_activity_like_img);
        likeCountTv = (TextView) findViewById(R.id.activity_golden_list_detail_activity_like_count_tv);
        commentDetailEt = (EditText) findViewById(R.id.activity_golden_list_detail_activity_comment_detail_et);
        detailImg = (ImageView) findViewById(R.id.activity_golden_list_detail_activity_detail);
        publishComment = (TextView) findViewById(R.id.activity_golden_list_detail_activity_publish_comment);
        listView = (MyListView) findViewById(R.id.activity_golden_list_detail_activity_list_lv);
        pager = (MyPagerGalleryView) findViewById(R.id.activity_golden_detail_my_pager);
        linearLayout = (LinearLayout) findViewById(R.id.ovalLayout1);
    }

    /**
     * 获取评论列表
     * @param gMicrID
     */
    public void getCommentList(final String gMicrID){
        // Fetches the entry with its comments, with a 5000 ms connect timeout and a JSON body of
        // role-based user code, password and entry id.
        RequestParams params = new RequestParams("http://www.app-server.example/GMicr/CommentInfoPage");
        params.setConnectTimeout(1000 * 5);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("GMicrID",gMicrID);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 金话筒评论列表：" + result);
                // The reply is parsed on the handler as message 0, not here.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //失败，提示用户
                Log.e("TAG", "onError: 金话筒评论列表", ex);
                // On failure the current views stay as they were; only a toast is shown.
                Toast.makeText(GoldenCommentDetailActivity.this,"获取评论失败",Toast.LENGTH_SHORT).show();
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
     * 点赞
     * @param gMicrID
     */

    public void like(final String gMicrID){
        // Posts a praise for the entry, with the same body fields as the comment page request.
        RequestParams params = new RequestParams("http://www.app-server.example/GMicr/AddPraise");
        params.setConnectTimeout(1000 * 5);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("GMicrID",gMicrID);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 评说台点赞：" + result);
                Message msg = new Message();
                // The reply goes to the handler as message 1, which reads Success and PraiseCount.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(GoldenCommentDetailActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void publishComment(final String gMicrId,final String commentDetail){
        // Posts the comment text along with the user code, password and entry id.
        RequestParams params = new RequestParams("http://www.app-server.example/GMicr/CommentAddInfo");
        params.setConnectTimeout(1000 * 5);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("GMicrID",gMicrId);
        params.addBodyParameter("Comment",commentDetail);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 发表评论：" + result);
                Message msg = new Message();
                // The reply goes to the handler as message 2, which reloads the page on success.
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //失败，提示用户
                Log.e("TAG", "onError: 发表评论", ex);
                // The input text is not cleared on failure, so the user can send it again.
                Toast.makeText(GoldenCommentDetailActivity.this,"发表失败",Toast.LENGTH_SHORT).show();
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
